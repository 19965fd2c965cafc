package mapper

import android.location.Location
import classifieds.yalla.features.location.PostingLocation
import com.google.android.gms.maps.model.LatLng

fun Location.mapToLatLngVO(): LatLng = LatLng(latitude, longitude)

// No stored posting location gives (0, 0), as CountryManager does for a country without coordinates.
fun PostingLocation?.mapToLatLngVO(): LatLng = LatLng(this?.lat ?: 0.0, this?.lng ?: 0.0)
