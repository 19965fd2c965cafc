/*
 * Wraps the platform Geocoder's forward lookup (place name to addresses) and reverse lookup
 * (coordinates to addresses) as suspend functions. Each call builds a fresh Geocoder for the
 * requested locale and returns an empty list instead of null.
 */
package classifieds.yalla.features.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AddressGeocoder(private val context: Context) {

    suspend fun getAddressesByName(
        name: String,
        locale: Locale,
        maxResults: Int
    ): List<Address> {
        // The blocking lookup runs synchronously inside this block, on the calling coroutine's
        // thread, so the caller decides the dispatcher.
        return suspendCancellableCoroutine { cont ->
            try {
                val addresses = Geocoder(context, locale).getFromLocationName(name, maxResults)
                // A null result from Geocoder becomes an empty list, so callers never receive
                // null.
                cont.resume(addresses.orEmpty())
            } catch (e: IOException) {
                // Only IOException is routed through the continuation; any other exception thrown
                // by the lookup escapes the block directly.
                cont.resumeWithException(e)
            }
        }
    }

    suspend fun getAddressesByLocation(
        locale: Locale,
        latitude: Double,
        longitude: Double,
        maxResults: Int
    ): List<Address> {
        return suspendCancellableCoroutine { coroutine ->
            try {
                val addresses = Geocoder(context, locale).getFromLocation(latitude, longitude, maxResults)
                coroutine.resume(addresses.orEmpty())
            } catch (e: IOException) {
                // No fallback geocoding service is configured, so like name lookups the
                // IOException reaches the caller.
                coroutine.resumeWithException(e)
            }
        }
    }
}
