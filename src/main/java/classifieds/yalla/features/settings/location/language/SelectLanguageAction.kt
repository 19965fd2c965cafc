/*
 * Opens SelectLanguageController with its bundle; equality follows the bundle, as a data class.
 */
package classifieds.yalla.features.settings.location.language

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class SelectLanguageAction(
    private val args: SelectLanguageBundle
) : ControllerScreen(SelectLanguageController::class, args)
