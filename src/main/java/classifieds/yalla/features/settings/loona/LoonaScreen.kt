/*
 * Exposes LoonaController as a screen that the app router can open.
 */
package classifieds.yalla.features.settings.loona

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class LoonaScreen : ControllerScreen(LoonaController::class)
