/*
 * Turns process-wide app foreground and background transitions into SocketEvent values for one
 * listener. subscribe and unsubscribe run through runOnUiThreadInteractor, where the shared
 * observer is added to or removed from ProcessLifecycleOwner's lifecycle.
 */
package classifieds.yalla.features.messenger.data.socket

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import classifieds.yalla.app.RunOnUIThreadInteractor
import app.logging.AppLogger

class SocketLifecycleBinder(
    private val runOnUiThreadInteractor: RunOnUIThreadInteractor
) {

    private var lifecycleListener: SocketEventListener? = null

    // Only the first foreground transition reports ForegroundReconnect
    private var connectOnForeground = true

    /**
     * onStart sends ForegroundReconnect the first time and AppForeground afterwards, since the
     * flag is never set back to true. onStop always sends AppBackground.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            AppLogger.logDebug("App goes foreground")
            if (connectOnForeground) {
                connectOnForeground = false
                lifecycleListener?.onEvent(SocketEvent.ForegroundReconnect)
            } else {
                lifecycleListener?.onEvent(SocketEvent.AppForeground)
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            AppLogger.logDebug("App goes background")
            lifecycleListener?.onEvent(SocketEvent.AppBackground)
        }
    }

    fun subscribe(lifecycleListener: SocketEventListener) {
        runOnUiThreadInteractor.run {
            attachListener(lifecycleListener)
        }
    }

    fun unsubscribe() {
        runOnUiThreadInteractor.run {
            detachListener()
        }
    }

    private fun attachListener(lifecycleListener: SocketEventListener) {
        unsubscribe()

        this.lifecycleListener = lifecycleListener

        // A newly added observer is brought up to the current lifecycle state. Subscribing while
        // the app is already visible therefore fires onStart at once.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    private fun detachListener() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)

        lifecycleListener = null
    }
}
