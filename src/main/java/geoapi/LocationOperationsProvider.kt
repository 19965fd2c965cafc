package geoapi

import android.location.Address
import com.google.android.gms.maps.model.LatLng

/**
 * Geocoding: coordinates to an address and a place name to an address.
 */
interface LocationOperationsProvider {
    suspend fun reverseGeocodeAt(latitude: Double, longitude: Double): Address

    suspend fun getGeocodeByLocationName(locationName: String): Address?

    suspend fun reverseGeocode(latLng: LatLng): Address
}
