/*
 * Turns device positions into addresses, country choices and starting locations for the map and
 * posting screens. Several lookups first try the cached last location and only request one fresh
 * update when that lookup throws. They then reverse geocode the point in the current locale on the
 * IO dispatcher. The geocoded country code is checked against or pushed into countryManager, and a
 * real device fix for posting is written to locationStorage so that later reads treat it as saved.
 */
package classifieds.yalla.features.location

import android.location.Address
import android.location.Location
import classifieds.yalla.shared.navigation.BaseAppRouter
import classifieds.yalla.shared.data.storage.LocaleStorage
import classifieds.yalla.shared.toLatLng
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.LatLng
import dispatchers.CoroutineDispatchers
import geoapi.LocationOperationsProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own; everything persistent lives in the injected storages and
 * country manager.
 */
class LocationOperationsImpl(
    private val countryManager: CountryManager,
    private val locationStorage: LocationStorage,
    private val checkLocationSettingsTask: CheckLocationSettingsTask,
    private val lastKnownLocationTask: LastKnownLocationTask,
    private val locationUpdateTask: LocationUpdateTask,
    private val reverseGeocodeTask: AddressGeocoder,
    private val localeStorage: LocaleStorage,
    private val coroutineDispatchers: CoroutineDispatchers
): LocationOperationsProvider {

    /**
     * Always yields an Address, because reverseGeocode builds a placeholder when the geocoder
     * finds nothing.
     */
    override suspend fun reverseGeocodeAt(latitude: Double, longitude: Double): Address {
        val latLng = LatLng(latitude, longitude)
        return reverseGeocode(latLng)
    }

    fun checkLocationSettings(router: BaseAppRouter, showSettingsIfNeeded: Boolean): Flow<Boolean> {
        val locationRequest = createLocationRequest()
        return checkLocationSettingsTask.observeLocationSettings(router, locationRequest, showSettingsIfNeeded)
    }

    private suspend fun findCachedLocation(): LatLng? {
        return lastKnownLocationTask.getLastLocation()
    }

    /**
     * A new request is built on every call; the 100 ms minimum interval lets updates arrive faster
     * than the 1 s target.
     */
    private fun createLocationRequest(): LocationRequest {
        // priority 100 (high accuracy), 1 s interval
        return LocationRequest.Builder(100, 1000L)
            .setMinUpdateIntervalMillis(100L)
            .build()
    }

    private suspend fun getReverseGeocode(latitude: Double, longitude: Double): List<Address> {
        val currentLocale = localeStorage.getCurrentLocalSuspend()
        // Asks for at most one address, so callers only ever see the best match.
        return reverseGeocodeTask.getAddressesByLocation(currentLocale, latitude, longitude, 1)
    }

    /**
     * receive updated location
     */
    private suspend fun getUpdatedLocation(): LatLng? {
        val locationRequest = createLocationRequest()
        // Takes just the first emitted fix and then stops collecting; an empty flow gives null.
        val location = locationUpdateTask.locationUpdates(locationRequest).firstOrNull()
        return location?.toLatLng()
    }

    private suspend fun isInsideCurCountry(countryCode: String?): Boolean {
        // A missing country code counts as outside the current country.
        countryCode ?: return false
        val curCountry = countryManager.getCountryCodeSuspend()
        return countryCode.equals(curCountry, ignoreCase = true)
    }

    override suspend fun reverseGeocode(latLng: LatLng): Address {
        return withContext(coroutineDispatchers.io()) {
            val addressList = getReverseGeocode(latitude = latLng.latitude, longitude = latLng.longitude)
            if (addressList.isNotEmpty()) {
                val address = addressList.first()
                // The geocoder's own coordinates are replaced with the queried point, so the
                // caller gets back exactly the position it asked about.
                address.latitude = latLng.latitude
                address.longitude = latLng.longitude
                address
            } else {
                // No match gives an Address with an empty country code but the requested
                // coordinates, which country checks treat as no country.
                val currentLocale = localeStorage.getCurrentLocalSuspend()
                Address(currentLocale)
                    .apply {
                        countryCode = ""
                        latitude = latLng.latitude
                        longitude = latLng.longitude
                    }
            }
        }
    }

    suspend fun findCountryFromLocation(): Boolean {
        return withContext(coroutineDispatchers.io()) {
            // Only an exception triggers the fresh update; a null cached location falls straight
            // through to return false below.
            val location = try {
                findCachedLocation()
            } catch (ex: Throwable) {
                getUpdatedLocation()
            }
            location ?: return@withContext false
            val reverseGeocode = reverseGeocode(location)
            var countryCode = reverseGeocode.countryCode
            // Normalises the code, e.g. "DE" becomes "de" and null becomes "".
            countryCode = if (countryCode.isNullOrEmpty()) "" else countryCode.lowercase()

            // An empty code or "ua" returns false without touching countryManager; otherwise the
            // result is whatever setCountryIfAvailable reports.
            val isUASupported = countryCode.isNotEmpty() && !"ua".equals(countryCode, ignoreCase = true)
            if (isUASupported) {
                val isCountrySupported = countryManager.setCountryIfAvailable(countryCode)
                isCountrySupported
            } else false
        }
    }

    override suspend fun getGeocodeByLocationName(name: String): Address? {
        val currentLocale = localeStorage.getCurrentLocalSuspend()
        val addresses = reverseGeocodeTask.getAddressesByName(name, currentLocale, 1)
        return addresses.firstOrNull()
    }

    suspend fun getLocationForMap(): LocationForMap {
        return withContext(coroutineDispatchers.io()) {
            val location = lastKnownLocationTask.getKnownLocation()
            val isLocationSaved = locationStorage.isLocationForPostingAvailable()
            // The flag is true only when no posting location has been stored; the known location
            // is returned either way.
            if (isLocationSaved) LocationForMap(false, location) else LocationForMap(true, location)
        }
    }

    suspend fun getLocationForMapScreen(): LocationForMap {
        return withContext(coroutineDispatchers.io()) {
            val location = try {
                findCachedLocation()
            } catch (ex: Throwable) {
                getUpdatedLocation()
            }
            // A device fix wins with the flag false; otherwise this falls back to
            // getLocationForMap, nesting another IO context.
            if (location != null) {
                LocationForMap(false, location)
            } else {
                getLocationForMap()
            }
        }
    }

    suspend fun getLocationForPosting(): CountryLocation {
        return withContext(coroutineDispatchers.io()) {
            val location = lastKnownLocationTask.getKnownLocation()
            val isLocationSaved = locationStorage.isLocationForPostingAvailable()
            if (isLocationSaved) CountryLocation(false, location) else CountryLocation(true, location)
        }
    }

    suspend fun getPostingLocation(): CountryLocation {
        return withContext(coroutineDispatchers.io()) {
            val location = try {
                findCachedLocation()
            } catch (ex: Throwable) {
                getUpdatedLocation()
            }
            // Without a device fix, the known location is geocoded and the copy's first field is
            // set to whether that point is in the current country, e.g. "UA" against current "ua"
            // gives true.
            if (location == null) {
                val countryLocation = getLocationForPosting()
                val reverseGeocode = reverseGeocode(countryLocation.location)
                val insideCurCountry = reverseGeocode.countryCode
                return@withContext countryLocation.copy(isInsideCurCountry(insideCurCountry))
            } else {
                // Persisting the fix makes later getLocationForPosting calls report the flag as
                // false.
                locationStorage.saveLocationForPosting(location.latitude, location.longitude)
                CountryLocation(false, location)
            }
        }
    }

    companion object
}
