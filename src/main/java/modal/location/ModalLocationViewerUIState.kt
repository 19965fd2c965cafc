/*
 * Location viewer modal state: an address string and a map coordinate, both given defaults.
 */
package modal.location

import com.google.android.gms.maps.model.LatLng

data class ModalLocationViewerUIState(
    val address: String = "",
    val location: LatLng = LatLng(0.0, 0.0)
)
