/*
 * Moves the presenter's camera to each location a flow emits; emit simply delegates to
 * collectLocation, which can also be called directly.
 */
package classifieds.yalla.features.search.map

import classifieds.yalla.features.location.LocationForMap

import kotlinx.coroutines.flow.FlowCollector

internal class LocationCollector(
    private val presenter: MapSearchPresenter,
) : FlowCollector<LocationForMap> {
    override suspend fun emit(value: LocationForMap) = collectLocation(value)

    suspend fun collectLocation(map: LocationForMap) = with(presenter) {
        invokeMoveCameraToLocation(map)
    }
}
