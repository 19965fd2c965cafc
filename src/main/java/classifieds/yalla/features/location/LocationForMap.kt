/*
 * Parcelable pairing of a map coordinate with a flag that defaults to false.
 */
package classifieds.yalla.features.location

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationForMap(
    val isDefaultCapitalLocation: Boolean = false,
    val location: LatLng,
) : Parcelable
