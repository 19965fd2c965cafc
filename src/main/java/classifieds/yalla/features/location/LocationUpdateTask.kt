/*
 * Turns fused location provider callbacks into a cold Flow of Location values. Each collection
 * registers its own callback, sends every delivered location into the flow, and unregisters when
 * the collector stops or the flow closes. The flow also ends when the provider reports that
 * location is unavailable or when the registration request fails.
 */
package classifieds.yalla.features.location

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class LocationUpdateTask(private val context: Context) {

    fun locationUpdates(request: LocationRequest): Flow<Location> {
        // A new provider client is obtained on each call.
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        return fusedLocationProviderClient.locationFlow(request)
    }

    fun FusedLocationProviderClient.locationFlow(
        request: LocationRequest,
    ): Flow<Location> = callbackFlow {
        val callback = object : LocationCallback() {
            override fun onLocationAvailability(result: LocationAvailability) {
                // Unavailability ends the flow normally, so collectors finish without an
                // exception.
                if (!result.isLocationAvailable) {
                    close()
                }
            }

            override fun onLocationResult(result: LocationResult) {
                for (location in result.locations) {
                    // A failed send, such as after the channel has closed, is swallowed and that
                    // location is dropped.
                    runCatching {
                        trySend(location).getOrThrow()
                    }
                }
            }
        }
        // Callbacks run on the main looper. A failed request closes the flow with that exception.
        this@locationFlow.requestLocationUpdates(request, callback, Looper.getMainLooper())
            .addOnFailureListener { e -> close(e) }
        // Keeps the producer suspended until cancellation or close. Without removal here, the
        // provider would keep calling a dead callback.
        awaitClose { this@locationFlow.removeLocationUpdates(callback) }
    }
}
