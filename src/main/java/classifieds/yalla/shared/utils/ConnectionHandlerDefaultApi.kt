/*
 * Listens for Wi-Fi state, network state and connectivity broadcasts, and calls onConnected each
 * time isConnected reports the given ConnectivityManager as connected. start registers the
 * receiver and stop calls super.stop before unregistering it, so start has to run before stop.
 */
package classifieds.yalla.shared.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.CONNECTIVITY_ACTION
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import logging.Logger

class ConnectionHandlerDefaultApi(private val context: Context,
                                  val connectivityManager: ConnectivityManager?) : ConnectionHandler() {

    /**
     * Created on the first start and reused by later starts, so stop unregisters the same instance
     * that start registered.
     */
    private var receiver: BroadcastReceiver? = null

    override fun start() {
        if (receiver == null) {
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    Logger.log("Connectivity changed")
                    if (isConnected(connectivityManager)) {
                        onConnected()
                    }
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        // The receiver does not tell these three actions apart; each of them leads to the same
        // isConnected check.
        filter.addAction(CONNECTIVITY_ACTION)
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    override fun stop() {
        super.stop()
        context.unregisterReceiver(receiver)
    }
}
