/*
 * Positions the camera when the map emits a coordinate, which itself goes unused: with no saved
 * filter map box it emits false on cameraResetFlow, otherwise it fits that box.
 */
package classifieds.yalla.features.search.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.FlowCollector

internal class MapInitCollector(
    private val presenter: MapSearchPresenter,
) : FlowCollector<LatLng> {
    override suspend fun emit(value: LatLng) = fitMapBounds(value)

    suspend fun fitMapBounds(latLng: LatLng) = with(presenter) {
        if (searchParams().filter.mapBox == null) {
            cameraResetFlow.tryEmit(false)
        } else {
            // Zero padding fits the bounds edge to edge; a null mapView skips the move.
            mapView?.moveCamera(
                CameraUpdateFactory.newLatLngBounds(searchParams().filter.mapBox!!.latLngBounds, 0)
            )
        }
    }
}
