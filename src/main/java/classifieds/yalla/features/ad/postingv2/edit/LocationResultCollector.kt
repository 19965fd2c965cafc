/*
 * Stores a location chosen on the edit location screen in the presenter's posting storage and asks
 * the presenter to reload parameters.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationEvent
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.FlowCollector

class LocationResultCollector(
        private val presenter: EditPostingPresenter,
) : FlowCollector<EditLocationEvent> {

    override suspend fun emit(value: EditLocationEvent) {
        with(presenter) {
            // Read before overwriting so reloadParams can compare the previous location, which may
            // be null, with the new one.
            val oldLocation: LatLng? = postingStorage.location
            postingStorage.location = value.location
            postingStorage.isCurCountryLocation = value.isCurrentCountryLocation
            reloadParams(oldLocation, value.location)
        }
    }

}
