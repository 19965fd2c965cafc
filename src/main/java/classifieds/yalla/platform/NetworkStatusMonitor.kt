/*
 * Turns ConnectivityManager data into NetworkStatus snapshots and reads a country code from
 * TelephonyManager. observe() emits one snapshot on subscription and another on each
 * default-network callback, each built fresh by readNetworkStatus from the active network's
 * capabilities plus the Connectivity internet check. Disposing the stream unregisters the
 * callback. getCountryCode is a separate one-shot query that shares no state with the stream.
 */
package classifieds.yalla.platform

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import io.reactivex.Observable
import java.util.Locale

/** Reports the device's network status and the country of its SIM or mobile network. */
class NetworkStatusMonitor(private val context: Context, private val connectivity: Connectivity) {

    /**
     * Emits the current status right away, then again whenever the default network changes.
     * Disposing unregisters the callback.
     */
    fun observe(): Observable<NetworkStatus> = Observable.create { emitter ->
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Emitting before registering gives a subscriber a value even if no callback fires for a
        // while.
        emitter.onNext(readNetworkStatus(manager))
        val callback = object : ConnectivityManager.NetworkCallback() {
            // Every callback ignores the network it is handed and rereads the active network
            // through the manager.
            override fun onAvailable(network: Network) = emitter.onNext(readNetworkStatus(manager))
            override fun onLost(network: Network) = emitter.onNext(readNetworkStatus(manager))
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) =
                emitter.onNext(readNetworkStatus(manager))
        }
        manager.registerDefaultNetworkCallback(callback)
        emitter.setCancellable { manager.unregisterNetworkCallback(callback) }
    }

    /** The two-letter SIM country, else the mobile network country (not on CDMA), lowercased; null if unknown. */
    fun getCountryCode(): String? = try {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simCountryIso = telephonyManager.simCountryIso
        when {
            // A two-letter SIM country wins, so "KG" becomes "kg" without looking at the network.
            simCountryIso != null && simCountryIso.length == 2 -> simCountryIso.lowercase(Locale.getDefault())
            // A CDMA phone without a usable SIM country yields null instead of the network
            // country.
            telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_CDMA -> null
            else -> telephonyManager.networkCountryIso
                ?.takeIf { it.length == 2 }
                ?.lowercase(Locale.getDefault())
        }
    } catch (e: Exception) {
        // Any failure, including a missing telephony service that makes the cast throw, yields
        // null.
        null
    }

    private fun readNetworkStatus(manager: ConnectivityManager): NetworkStatus {
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        val isWifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        val isCellular = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        // connectedToNetwork needs Wi-Fi or cellular transport as well as internet capability, so
        // an Ethernet-only link counts as disconnected. With no capabilities, roaming is false,
        // and data saver is false below API 24.
        return NetworkStatus(
            connectedToNetwork = (isWifi || isCellular) && connectivity.isConnected(),
            usingMobile = isCellular,
            connectionFast = isWifi,
            dataSaverEnabled = Build.VERSION.SDK_INT >= 24 &&
                manager.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED,
            networkMetered = manager.isActiveNetworkMetered,
            usingRoaming = capabilities != null &&
                !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING),
        )
    }

    data class NetworkStatus(
        val connectedToNetwork: Boolean,
        val usingMobile: Boolean,
        val connectionFast: Boolean,
        val dataSaverEnabled: Boolean,
        val networkMetered: Boolean,
        val usingRoaming: Boolean,
    )
}
