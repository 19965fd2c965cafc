/*
 * Holds a chosen address with optional coordinates; its id is the address text's hash.
 */
package classifieds.yalla.features.ad.postingv2.params.models

import com.google.android.gms.maps.model.LatLng

data class AddressValue(
    val address: String = "",
    val location: LatLng? = null
) : SelectedValue {
    override fun id(): Long = address.hashCode().toLong()
    override fun valueForUi() = address
}
