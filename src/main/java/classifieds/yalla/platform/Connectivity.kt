package classifieds.yalla.platform

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the device has a network connection right now. */
class Connectivity(private val context: Context) {

    /** The same check in property form; the getter is renamed so it does not clash with isConnected(). */
    @get:JvmName("isConnectedNow")
    val isConnected: Boolean
        get() = isConnected()

    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
