/*
 * Pairs DefaultMapShowLocationController's class with its bundle as a screen; being a data class,
 * two screens with equal bundles compare equal.
 */
package map.location

import classifieds.yalla.map_presentation.ui.controller.show_location.MapShowLocationBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

internal data class MapShowLocationScreen(val args: MapShowLocationBundle) :
    ControllerScreen(DefaultMapShowLocationController::class, args)
