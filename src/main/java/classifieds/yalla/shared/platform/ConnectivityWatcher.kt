/*
 * Reports the device's network state as a snapshot of six flags through an RxJava stream, and
 * separately looks up the country code from the telephony service. getConnectivityStatusStream
 * emits one snapshot when subscribed, then another each time the ConnectivityChecker invokes the
 * registered callback, and unregisters that callback when the subscription ends. Each snapshot
 * comes from queryStatus, which uses modernStatus on API 28 and above and legacyStatus below it.
 * legacyStatus passes its speed judgement to isFastConnection.
 */
package classifieds.yalla.shared.platform

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import classifieds.yalla.shared.utils.ConnectivityCallback
import classifieds.yalla.shared.utils.ConnectivityChecker
import java.util.Locale

class ConnectivityWatcher(private val context: Context, private val connectivity: ConnectivityChecker) {

    /**
     * Both builders pass these flags by position, so the argument order in their constructor calls
     * must match this declaration order.
     */
    data class NetworkStatus(
            val connectedToNetwork: Boolean,
            val usingMobile: Boolean,
            val connectionFast: Boolean,
            val dataSaverEnabled: Boolean,
            val networkMetered: Boolean,
            val usingRoaming: Boolean
    )

    /**
     * Each subscriber gets its own callback registration, and subscribeOn makes the first query
     * and addCallback run on the Android main thread.
     */
    fun getConnectivityStatusStream(): Observable<NetworkStatus> {

        return Observable.create<NetworkStatus> { emitter ->
            emitter.onNext(queryStatus(context))

            val callback = ConnectivityCallback {
                // A failed query ends the stream with onError instead of throwing inside the
                // checker's callback; the emitter then disposes itself, which runs the cancellable
                // below.
                try {
                    emitter.onNext(queryStatus(context))
                } catch (e: Throwable) {
                    emitter.onError(e)
                }
            }
            connectivity.addCallback(callback)
            // Removing the callback on dispose stops the checker from holding the emitter and
            // pushing values after the subscriber has gone.
            emitter.setCancellable { connectivity.removeCallback(callback) }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * If the system service is not a ConnectivityManager, the safe cast yields null and the result
     * is a snapshot with every flag false.
     */
    private fun queryStatus(context: Context): NetworkStatus {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as? ConnectivityManager ?: return NetworkStatus(false, false,
                false, false, false, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return modernStatus(connectivityManager)
        } else {
            return legacyStatus(connectivityManager)
        }
    }

    /**
     * With no active NetworkInfo, connected, mobile, fast and roaming are all false, but data
     * saver and metered are still read from the manager; data saver counts only on API 24 and
     * above.
     */
    private fun legacyStatus(connectivityManager: ConnectivityManager): NetworkStatus {
        val activeNetwork = connectivityManager.activeNetworkInfo
        val connected = activeNetwork?.isConnectedOrConnecting == true
        val usingMobile = activeNetwork?.type == ConnectivityManager.TYPE_MOBILE
        val connectionFast = activeNetwork?.let { isFastConnection(activeNetwork.type, activeNetwork.subtype) } ?: false
        val dataSaverEnabled =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                        connectivityManager.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
        val metered = connectivityManager.isActiveNetworkMetered
        val usingRoaming = activeNetwork?.isRoaming ?: false
        return NetworkStatus(connected, usingMobile, connectionFast, dataSaverEnabled, metered, usingRoaming)
    }

    /**
     * Only Wi-Fi or cellular transport counts as connected, so other transports report false.
     * connectionFast is set to usingWifi, so cellular is never fast on this path. Roaming is true
     * only when capabilities exist and lack NOT_ROAMING; null capabilities give false.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    private fun modernStatus(connectivityManager: ConnectivityManager): NetworkStatus {
        val caps = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        val usingWifi = caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        val usingCellular = caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        val connected = usingWifi || usingCellular
        val dataSaverEnabled = connectivityManager.restrictBackgroundStatus ==
                ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
        val metered = connectivityManager.isActiveNetworkMetered
        val usingRoaming = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING) == false
        return NetworkStatus(connected, usingCellular, usingWifi, dataSaverEnabled, metered, usingRoaming)
    }

    /**
     * Wi-Fi is always fast and any type other than Wi-Fi or mobile is slow. For mobile, the listed
     * 3G and 4G subtypes are fast, while 2G and any unlisted subtype are slow: TYPE_MOBILE with
     * NETWORK_TYPE_UMTS gives true, and with NETWORK_TYPE_NR (not listed) gives false.
     */
    private fun isFastConnection(networkType: Int, networkSubtype: Int): Boolean {
        when (networkType) {
            ConnectivityManager.TYPE_WIFI -> return true;
            ConnectivityManager.TYPE_MOBILE -> return when (networkSubtype) {
                // 2G
                TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_GPRS -> false

                // 3G
                TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_UMTS -> true

                // 4G
                TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_LTE -> true

                // Assume the worst
                else -> {
                    false
                }
            }
            else -> return false
        }
    }

    /**
     * Returns a lowercase two-letter code or null; a failed cast of the service or any other
     * exception from the telephony calls also yields null.
     */
    fun getCountryCode(): String? {
        return try {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            var countryCode: String? = null
            val simCountry: String? = manager.simCountryIso
            // The length check rejects null, empty or malformed values, so "AE" becomes "ae" and
            // "" falls through to the network lookup.
            if (simCountry != null && simCountry.length == 2) { // SIM country code is available

                countryCode = simCountry.lowercase(Locale.getDefault())
            } else if (manager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) { // not a CDMA phone
                val networkCountry = manager.networkCountryIso

                if (networkCountry != null && networkCountry.length == 2) {

                    countryCode = networkCountry.lowercase(Locale.getDefault())
                }
            }
            countryCode
        } catch (e: Exception) {
            null
        }
    }
}
