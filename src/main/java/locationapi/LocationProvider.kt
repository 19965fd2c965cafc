package locationapi

import com.google.android.gms.maps.model.LatLng

/**
 * The device location for the map, or null when none can be had.
 */
interface LocationProvider {
    suspend fun getLocation(): LatLng?
}
