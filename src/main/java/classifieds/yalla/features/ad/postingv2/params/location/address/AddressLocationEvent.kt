/*
 * Event carrying an optional map location and an address text, both empty by default.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address

import classifieds.yalla.shared.eventbus.Event

import com.google.android.gms.maps.model.LatLng

data class AddressLocationEvent(
    val location: LatLng? = null,
    val address: String = ""
) : Event
