/*
 * Reports network state as a stream of NetworkStatus snapshots and separately reads a lowercase
 * two-letter country code from telephony. Subscribing pushes one snapshot at once, then registers
 * a callback with the injected AdSkeletonRenderer that pushes a fresh snapshot each time it fires,
 * and unregisters that same callback when the subscription is cancelled. Each snapshot comes from
 * network capabilities on API 28 and above, or from the active NetworkInfo below that. With no
 * ConnectivityManager, every flag is false.
 */
package classifieds.yalla.platform

import rx.PermissionObservable
import rx.SuggestionsView
import rxandroid.Schedulers
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import java.util.Locale

class ConnectivityWatcher(private val context: Context, private val connectivity: AdSkeletonRenderer) {
    fun getConnectivityStatusStream(): PermissionObservable<NetworkStatus> =
        PermissionObservable.create<NetworkStatus> { emitter ->
            emitConnectivityStatus(emitter)
        }.subscribeOn(
            Schedulers.defaultScheduler()
        )

    val countryIso: String?
        get() {
            // The SIM country wins when it is exactly two characters. Otherwise a CDMA phone gives
            // null, and any other phone falls back to the network country, also only when it is
            // two characters. Any exception yields null. Example: SIM "KG" gives "kg"; an empty
            // SIM value on a non-CDMA phone with network "kz" gives "kz".
            var str = try {
                val telephonyManager = context.getSystemService("phone") as TelephonyManager
                val simCountryIso = telephonyManager.simCountryIso
                if (simCountryIso != null && simCountryIso.length == 2) {
                    val locale = Locale.getDefault()
                    simCountryIso.toLowerCase(locale)
                }
                // 2 = PHONE_TYPE_CDMA
                else if (telephonyManager.phoneType == 2) {
                    null
                }
                else {
                    val networkCountryIso = telephonyManager.networkCountryIso
                    if (networkCountryIso == null || networkCountryIso.length != 2) {
                        null
                    }
                    else {
                        val locale2 = Locale.getDefault()
                        networkCountryIso.toLowerCase(locale2)
                    }
                }
            }
            catch (e: Exception) {
                null
            }
            return str
        }

    private val readNetworkStatus: NetworkStatus
        get() {
            val systemService: Any? = context.getSystemService("connectivity")
            val connectivityManager = systemService as? ConnectivityManager

            // A missing service or a failed cast both land here.
            return if (connectivityManager == null) {
                NetworkStatus(false, false, false, false, false, false)
            }
            else if (Build.VERSION.SDK_INT >= 28) {
                statusFromCapabilities(connectivityManager)
            }
            else {
                statusFromLegacyInfo(connectivityManager)
            }
        }

    private fun emitConnectivityStatus(emitter: SuggestionsView<NetworkStatus>) {
        // The first snapshot is emitted before the callback is registered, so subscribers get the
        // current state without waiting for a change. Unlike reads inside the callback, this first
        // read is not wrapped in try/catch.
        emitter.onNext(readNetworkStatus)

        // Each invocation re-reads the whole status from the system instead of using anything
        // passed to the callback. A failed read is handed to onError.
        val callback = ImageCropOperations {
            try {
                emitter.onNext(this.readNetworkStatus)
            }
            catch (ex: Throwable) {
                emitter.onError(ex)
            }
        }

        connectivity.registerCallback(callback)

        // Cancellation removes the exact callback instance registered above, tying the callback's
        // lifetime to the subscription.
        emitter.setCancellable {
            this.unregisterCallback(callback)
        }
    }

    private fun unregisterCallback(callback: ImageCropOperations) {
        connectivity.unregisterCallback(callback)
    }

    private fun statusFromLegacyInfo(connectivityManager: ConnectivityManager): NetworkStatus {
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        // With no active network, all NetworkInfo-derived flags are false, and only type 0 counts
        // as mobile.
        val isConnectedToNetwork = activeNetworkInfo?.isConnectedOrConnecting?: false
        val isUsingMobile =activeNetworkInfo?.type == 0
        val isConnectionFast = if (activeNetworkInfo != null) isFastConnection(activeNetworkInfo.type, activeNetworkInfo.subtype
        ) else false

        // 3 = RESTRICT_BACKGROUND_STATUS_ENABLED
        val isDataSaverEnabled = if (Build.VERSION.SDK_INT < 24) false else connectivityManager.restrictBackgroundStatus == 3
        // Metered is read from the manager itself, so it is filled in even when there is no active
        // network.
        val isNetworkMetered = connectivityManager.isActiveNetworkMetered
        val isUsingRoaming = activeNetworkInfo?.isRoaming ?: false

        return NetworkStatus(
            connectedToNetwork = isConnectedToNetwork,
            usingMobile = isUsingMobile,
            connectionFast = isConnectionFast,
            dataSaverEnabled = isDataSaverEnabled,
            networkMetered = isNetworkMetered,
            usingRoaming = isUsingRoaming
        )
    }

    private fun statusFromCapabilities(connectivityManager: ConnectivityManager): NetworkStatus {
        // If there are no capabilities, isWifi, isCellular and isUsingRoaming are all false.
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Transport 1 = Wi-Fi, 0 = cellular
        val isWifi = networkCapabilities != null && networkCapabilities.hasTransport(1)
        val isCellular = networkCapabilities != null && networkCapabilities.hasTransport(0)
        // Only Wi-Fi or cellular counts as connected on this path, and speed equals Wi-Fi, so a
        // cellular-only link always reports slow.
        val available = isWifi || isCellular

        // No API-24 guard is needed because this path only runs on API 28 and above.
        val isDataSaverEnabled = connectivityManager.restrictBackgroundStatus == 3
        val isNetworkMetered = connectivityManager.isActiveNetworkMetered

        // 18 = NET_CAPABILITY_NOT_ROAMING
        val isUsingRoaming = networkCapabilities != null && !networkCapabilities.hasCapability(18)

        return NetworkStatus(
            connectedToNetwork = available,
            usingMobile = isCellular,
            connectionFast = isWifi,
            dataSaverEnabled = isDataSaverEnabled,
            networkMetered = isNetworkMetered,
            usingRoaming = isUsingRoaming
        )
    }

    // Wi-Fi is always fast; mobile only for the listed network subtypes
    private fun isFastConnection(type: Int, subtype: Int): Boolean {
        // Example: type 0 with subtype 13 returns true, but with subtype 1 returns false. Type 1
        // returns true for any subtype, and any other type returns false.
        return when(type) {
            0 -> setOf(3, 5, 6, 8, 9, 10, 12, 13, 14, 15).contains(subtype)
            1 -> true
            else -> false
        }
    }

    /**
     * As a data class, two snapshots compare equal field by field, so identical consecutive
     * readings are equal values.
     */
    data class NetworkStatus(
        val connectedToNetwork: Boolean,
        val usingMobile: Boolean,
        val connectionFast: Boolean,
        val dataSaverEnabled: Boolean,
        val networkMetered: Boolean,
        val usingRoaming: Boolean
    )
}
