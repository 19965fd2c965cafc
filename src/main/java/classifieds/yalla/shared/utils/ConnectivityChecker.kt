package classifieds.yalla.shared.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/** Told whenever a network comes, goes or changes its capabilities. */
fun interface ConnectivityCallback {
    fun onConnectivityChanged()
}

/** Whether the device is online, and registration of callbacks for connectivity changes. */
class ConnectivityChecker(private val context: Context) {

    private val registered = HashMap<ConnectivityCallback, ConnectivityManager.NetworkCallback>()

    private fun manager(): ConnectivityManager? =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    @Suppress("DEPRECATION")
    fun isOnline(): Boolean {
        val manager = manager() ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun addCallback(callback: ConnectivityCallback) {
        val manager = manager() ?: return
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = callback.onConnectivityChanged()
            override fun onLost(network: Network) = callback.onConnectivityChanged()
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) =
                callback.onConnectivityChanged()
        }
        synchronized(registered) { registered[callback] = networkCallback }
        manager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
    }

    fun removeCallback(callback: ConnectivityCallback) {
        val networkCallback = synchronized(registered) { registered.remove(callback) } ?: return
        manager()?.unregisterNetworkCallback(networkCallback)
    }
}
