/*
 * Screen bound to AttachImagePostingController, passing null as ControllerScreen's second
 * argument.
 */
package classifieds.yalla.features.ad.postingv2.firstpage

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class AttachImagePostingScreen : ControllerScreen(AttachImagePostingController::class, null)
