/*
 * Event-bus payload carrying an edited location's optional coordinates, name, city and request
 * code.
 */
package classifieds.yalla.features.ad.postingv2.edit.location

import classifieds.yalla.event_bus.EventTarget
import com.google.android.gms.maps.model.LatLng

data class EditLocationEvent(
    val lat: Double? = null,
    val lng: Double? = null,
    val locationName: String?,
    val requestCode: Int,
    val isCurrentCountryLocation: Boolean,
    val city: String? = null
) : EventTarget {
    /**
     * Missing coordinates default to 0.0, so a null lat gives LatLng(0.0, lng).
     */
    val location: LatLng
        get() = LatLng(lat ?: .0, lng ?: .0)
}
