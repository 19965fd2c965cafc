/*
 * Writes a picked address and map coordinates into the UI item list, leaving items other than
 * MapItem unchanged.
 */
package classifieds.yalla.features.profile.my.business.edit

import app.blocks.MapItem
import com.google.android.gms.maps.model.LatLng
import common.model.Identifiable

internal fun EditBusinessProfileReducer.reduceLocation(
    uiParams: List<Identifiable>,
    address: String,
    location: LatLng
): List<Identifiable> {
    // Every MapItem in the list receives the same address and location.
    return uiParams.map { identifiable ->
        when (identifiable) {
            is MapItem -> identifiable.copy(address = address, location = location)
            else -> identifiable
        }
    }
}
