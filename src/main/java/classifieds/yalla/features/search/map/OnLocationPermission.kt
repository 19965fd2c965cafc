/*
 * Awaits location support and permissions, emits that result to a collector, and when the result
 * is false moves the camera to a location fetched by blocking.
 */
package classifieds.yalla.features.search.map

import classifieds.yalla.shared.awaitLocationSupportAndPermissions
import kotlinx.coroutines.flow.FlowCollector

private suspend fun MapSearchPresenter.emitLocationPermission(collector: FlowCollector<Boolean>) {
    rxPermissions.awaitLocationSupportAndPermissions().let { granted ->
        collector.emit(granted)
    }
}

private fun MapSearchPresenter.onLocationSupported(granted: Boolean) {
    when (granted) {
        // Only false moves the camera, and true does nothing; the location fetch here blocks the
        // calling thread until it returns.
        false -> blockingLocation().getLocationCameraUpdate().invokeMoveCamera()
    }
}
