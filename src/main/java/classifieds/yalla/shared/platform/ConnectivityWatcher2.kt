/*
 * Reports the device's current connection as a ConnectionType through a Kotlin Flow.
 * getNetworkStream sends the current type when collection starts and again each time the
 * ConnectivityChecker callback fires, and unregisters the callback when the flow closes.
 * currentType reads NetworkCapabilities on API 28 and above. Below that it uses
 * legacyConnectionType, which maps the NetworkInfo type and mobile subtype to a network
 * generation.
 */
package classifieds.yalla.shared.platform

import dispatchers.CoroutineDispatchers
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import classifieds.yalla.shared.models.ConnectionType
import classifieds.yalla.shared.utils.ConnectivityCallback
import classifieds.yalla.shared.utils.ConnectivityChecker
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class ConnectivityWatcher2(
        private val context: Context,
        private val coroutineDispatchers: CoroutineDispatchers,
        private val connectivity: ConnectivityChecker
) {
    /**
     * No active NetworkInfo, a type other than Wi-Fi or mobile, and any unlisted mobile subtype
     * all give Unknown. For example, TYPE_MOBILE with NETWORK_TYPE_HSPA maps to Type3G, and
     * NETWORK_TYPE_NR maps to Type5G.
     */
    private fun legacyConnectionType(connectivityManager: ConnectivityManager): ConnectionType {
        val activeNetwork = connectivityManager.activeNetworkInfo
        val connectionFast = activeNetwork?.let {
            when (activeNetwork.type) {
                ConnectivityManager.TYPE_WIFI -> ConnectionType.WiFi

                ConnectivityManager.TYPE_MOBILE -> when (activeNetwork.subtype) {
                    // 2G
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_IDEN,
                    TelephonyManager.NETWORK_TYPE_GSM,
                    TelephonyManager.NETWORK_TYPE_GPRS -> ConnectionType.Type2G

                    // 3G
                    TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_EVDO_0 ,
                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_UMTS,
                    TelephonyManager.NETWORK_TYPE_TD_SCDMA,
                    TelephonyManager.NETWORK_TYPE_HSPAP -> ConnectionType.Type3G

                    // 4G
                    TelephonyManager.NETWORK_TYPE_LTE,
                    TelephonyManager.NETWORK_TYPE_IWLAN -> ConnectionType.Type4G

                    // 5G
                    TelephonyManager.NETWORK_TYPE_NR -> ConnectionType.Type5G

                    // Assume the worst
                    else -> ConnectionType.Unknown
                }

                else -> ConnectionType.Unknown
            }
        } ?: ConnectionType.Unknown

        return connectionFast
    }

    /**
     * A missing ConnectivityManager, active network or capabilities object each return Unknown
     * early.
     */
    private fun currentType(): ConnectionType {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as? ConnectivityManager ?: return ConnectionType.Unknown

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val activeNetwork = connectivityManager.activeNetwork
                    ?: return ConnectionType.Unknown

            val networkCapability = connectivityManager.getNetworkCapabilities(activeNetwork)
                    ?: return ConnectionType.Unknown

            // Wi-Fi is tested first, so a network reporting both transports counts as WiFi;
            // cellular gives Mobile without a generation, so Type2G to Type5G come only from the
            // legacy path.
            return when {
                networkCapability.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    ConnectionType.WiFi
                }
                networkCapability.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    ConnectionType.Mobile
                }
                else -> ConnectionType.Unknown
            }
        } else {
            return legacyConnectionType(connectivityManager)
        }
    }

    /**
     * flowOn moves the initial query and callback registration to the IO dispatcher. trySend never
     * suspends, so a value that cannot be buffered is dropped instead of blocking the checker's
     * callback.
     */
    fun getNetworkStream(): Flow<ConnectionType> = callbackFlow {
        trySend(currentType())

        val callback = ConnectivityCallback {
            try {
                trySend(currentType())
            } catch (e: Throwable) {
                // close(e) completes the flow with the exception for the collector, which also
                // releases awaitClose and triggers unregistration.
                close(e)
            }
        }

        connectivity.addCallback(callback)

        // awaitClose keeps the producer suspended until the collector cancels or the flow is
        // closed; callbackFlow throws IllegalStateException if the block returns without it.
        awaitClose {
            connectivity.removeCallback(callback)
        }
    }.flowOn(coroutineDispatchers.io())
}
