/*
 * Pairs the city-choosing controller class with its bundle as a navigable screen.
 */
package classifieds.yalla.features.ad.page.my.edit.city

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class AdChooseCityScreen(private val args: AdChooseCityBundle) : ControllerScreen(AdChooseCityController::class, args)
