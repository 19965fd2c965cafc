/*
 * Opens SelectCountryController; equal to another screen whenever their bundles are equal.
 */
package classifieds.yalla.features.settings.location.country

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class SelectCountryScreen(
    private val args: SelectCountryBundle
) : ControllerScreen(SelectCountryController::class, args)
