/*
 * Resolves a coordinate for location features. getLastLocation turns the fused provider's cached
 * last fix into a suspend call that yields a LatLng or null. getKnownLocation skips the device and
 * prefers the stored posting location, falling back to the current country's coordinate.
 */
package classifieds.yalla.features.location

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import mapper.mapToLatLngVO

class LastKnownLocationTask constructor(
    private val context: Context,
    private val countryManager: CountryManager,
    private val locationStorage: LocationStorage
) {

    suspend fun getLastLocation() =
        LocationServices.getFusedLocationProviderClient(context)
            .awaitLastLocation()

    @SuppressLint("MissingPermission")
    suspend fun FusedLocationProviderClient.awaitLastLocation(): LatLng? {
        return suspendCancellableCoroutine { continuation ->
            lastLocation.addOnCompleteListener { task ->
                try {
                    // The result is read inside the try, so any exception it raises also fails the
                    // coroutine instead of leaving it suspended.
                    val result = task.result
                    if (task.isSuccessful) {
                        result?.let { latLng ->
                            continuation.resume(latLng.mapToLatLngVO())
                        } ?: run {
                            // No last known location: null, so callers take their own fallback
                            continuation.resume(null)
                        }
                    } else {
                        // A failed task resumes the caller with its exception, so getLastLocation
                        // throws rather than returning null.
                        continuation.resumeWithException(task.exception!!)
                    }
                } catch (ex: Exception) {
                    continuation.resumeWithException(ex)
                }
            }
        }
    }

    suspend fun getKnownLocation(): LatLng {
        // Storage is decoded once for this check and again for the returned value.
        return if (locationStorage.isLocationForPostingAvailable())
            locationStorage.getLocationForPosting().mapToLatLngVO()
        else
            countryManager.getCurrentCountryLatLng()
    }
}
