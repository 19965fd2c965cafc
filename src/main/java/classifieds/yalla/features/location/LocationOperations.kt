/*
 * Resolves the device position into coordinates, addresses and a country, serving both the
 * location and geocoding interfaces it implements. A position comes from the last known fix, or
 * from one fresh high-accuracy update when reading that fix throws. Positions are reverse-geocoded
 * with the stored locale into a single Address. findCountryFromLocation passes the resulting
 * country code to CountryManager, while the posting methods combine the fix with the flag and
 * coordinates kept in LocationStorage. Most public methods run their work on the injected
 * dispatcher, either directly or through reverseGeocode.
 */
package classifieds.yalla.features.location

import android.location.Address
import classifieds.yalla.shared.data.storage.LocaleStorage
import classifieds.yalla.shared.navigation.BaseAppRouter
import classifieds.yalla.shared.toLatLng
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import geoapi.LocationOperationsProvider
import locationapi.LocationProvider

class LocationOperations(
    private val countryManager: CountryManager,
    private val locationStorage: LocationStorage,
    private val checkLocationSettingsTask: CheckLocationSettingsTask,
    private val lastKnownLocationTask: LastKnownLocationTask,
    private val locationUpdateTask: LocationUpdateTask,
    private val reverseGeocodeTask: AddressGeocoder,
    private val localeStorage: LocaleStorage,
    private val coroutineDispatchers: CoroutineDispatchers
) : LocationProvider, LocationOperationsProvider {

    private suspend fun getLastKnownLocation() = lastKnownLocationTask.getLastLocation()

    /**
     * One request serves both the settings check and one-off updates, so both ask for the same
     * thing: high accuracy, a 1000 ms interval and a 100 ms fastest interval.
     */
    private fun createLocationRequest() = LocationRequest.Builder(
        Priority.PRIORITY_HIGH_ACCURACY,
        1000
    )
        .setMinUpdateIntervalMillis(100)
        .build()

    private suspend fun getReverseGeocode(latitude: Double, longitude: Double): List<Address> {
        val locale = localeStorage.getCurrentLocalSuspend()
        // Asks for at most one address, since reverseGeocode only reads the first entry.
        return reverseGeocodeTask.getAddressesByLocation(locale, latitude, longitude, 1)
    }

    private suspend fun getUpdatedLocation(): LatLng? {
        // firstOrNull suspends until the first update arrives and then stops collecting; a flow
        // that completes without emitting gives null.
        return locationUpdateTask.locationUpdates(createLocationRequest()).firstOrNull()?.toLatLng()
    }

    private suspend fun isInsideCurCountry(countryCode: String?): Boolean {
        // The match ignores case, so "DE" equals "de"; a null code gives false instead of
        // throwing.
        return countryCode?.equals(countryManager.getCountryCodeSuspend(), true) == true
    }

    fun checkLocationSettings(router: BaseAppRouter, alwaysShow: Boolean) =
        checkLocationSettingsTask.observeLocationSettings(
            router,
            createLocationRequest(),
            alwaysShow
        )

    suspend fun findCountryFromLocation(): Boolean {
        return withContext(coroutineDispatchers.dispatcher) {
            // Fall back to a fresh location update when the last known location can't be read
            val latLng = try {
                // The elvis covers the whole try, so a null returned without an exception skips
                // the update request and the method returns false.
                getLastKnownLocation()
            } catch (ex: Throwable) {
                getUpdatedLocation()
            } ?: return@withContext false

            val address = reverseGeocode(latLng)
            val code = address.countryCode.orEmpty().lowercase()
            // An empty code, which reverseGeocode produces when no address is found, takes the
            // false branch, as does "ua" in any letter case.
            if (code.isNotEmpty() && !code.equals("ua", true)) {
                // The result is whatever setCountryIfAvailable reports.
                countryManager.setCountryIfAvailable(code)
            } else {
                false
            }
        }
    }

    suspend fun getLocationForMap(): LocationForMap {
        return withContext(coroutineDispatchers.dispatcher) {
            val location = lastKnownLocationTask.getKnownLocation()
            val isSet = locationStorage.isLocationForPostingAvailable()
            // The first flag is the inverse of the stored availability, so it is true when no
            // posting location is available.
            LocationForMap(!isSet, location)
        }
    }

    suspend fun getLocationForPosting(): CountryLocation {
        return withContext(coroutineDispatchers.dispatcher) {
            val location = lastKnownLocationTask.getKnownLocation()
            val isSet = locationStorage.isLocationForPostingAvailable()
            // Same inversion as getLocationForMap, wrapped as a CountryLocation instead.
            CountryLocation(!isSet, location)
        }
    }

    suspend fun getPostingLocation(): CountryLocation {
        return withContext(coroutineDispatchers.dispatcher) {
            val latLng = try {
                getLastKnownLocation()
            } catch (ex: Throwable) {
                getUpdatedLocation()
            }

            // With no fix, the known location from getLocationForPosting is reverse-geocoded, and
            // its flag is replaced by whether that address lies in the current country.
            if (latLng == null) {
                val locationInfo = getLocationForPosting()
                val address = reverseGeocode(locationInfo.location)
                locationInfo.copy(isInsideCurCountry(address.countryCode))
            } else {
                // The fresh fix is stored before being returned with the flag false.
                locationStorage.saveLocationForPosting(latLng.latitude, latLng.longitude)
                CountryLocation(false, latLng)
            }
        }
    }

    override suspend fun reverseGeocodeAt(latitude: Double, longitude: Double): Address {
        return reverseGeocode(LatLng(latitude, longitude))
    }

    override suspend fun getLocation(): LatLng? {
        // Drops the flag and keeps only the known location.
        return getLocationForMap().location
    }

    override suspend fun getGeocodeByLocationName(locationName: String): Address? {
        val locale = localeStorage.getCurrentLocalSuspend()
        // This is a forward lookup by name in the current locale; it gives null when nothing
        // matches.
        return reverseGeocodeTask.getAddressesByName(locationName, locale, 1).firstOrNull()
    }

    override suspend fun reverseGeocode(latLng: LatLng): Address {
        return withContext(coroutineDispatchers.dispatcher) {
            val addresses = getReverseGeocode(latLng.latitude, latLng.longitude)
            if (!addresses.isNullOrEmpty()) {
                // The address's coordinates are overwritten with the queried point, so callers get
                // back exactly the position they asked about.
                addresses.first().apply {
                    latitude = latLng.latitude
                    longitude = latLng.longitude
                }
            } else {
                // An empty result gives a placeholder in the current locale with an empty country
                // code, so this method never returns null.
                val locale = localeStorage.getCurrentLocalSuspend()
                Address(locale).apply {
                    countryCode = ""
                    latitude = latLng.latitude
                    longitude = latLng.longitude
                }
            }
        }
    }

    companion object
}
