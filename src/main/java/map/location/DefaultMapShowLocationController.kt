/*
 * Subclasses MapShowLocationController without adding behaviour, passing the bundle and router
 * straight to its constructor.
 */
package map.location

import classifieds.yalla.map_presentation.ui.controller.show_location.MapShowLocationBundle
import classifieds.yalla.map_presentation.ui.controller.show_location.MapShowLocationController
import classifieds.yalla.shared.navigation.AppRouter

class DefaultMapShowLocationController(bundle: MapShowLocationBundle, router: AppRouter) :
    MapShowLocationController(bundle, router)
