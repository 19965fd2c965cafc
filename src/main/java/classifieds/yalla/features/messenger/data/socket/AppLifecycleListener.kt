/*
 * Relays process-wide foreground and background changes from ProcessLifecycleOwner to a single
 * registered AppLifecycleEventListener. Registration and removal both run through
 * BaseApp.runOnMainThread. The first onStart this singleton sees is reported as FirstForeground,
 * later ones as Foreground, and each onStop as Background.
 */
package classifieds.yalla.features.messenger.data.socket

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import classifieds.yalla.app.BaseApp
import logging.ErrorLog
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppLifecycleListener @Inject constructor() {

    private var lifecycleListener: AppLifecycleEventListener? = null
    private var firstStart = true

    private val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            ErrorLog.log("App goes foreground")
            if (firstStart) {
                firstStart = false
                lifecycleListener?.onLifecycleEvent(AppLifecycleEvent.FirstForeground)
            } else
                lifecycleListener?.onLifecycleEvent(AppLifecycleEvent.Foreground)
        }

        override fun onStop(owner: LifecycleOwner) {
            ErrorLog.log("App goes background")
            lifecycleListener?.onLifecycleEvent(AppLifecycleEvent.Background)
        }
    }

    fun registerLifecycleListener(listener: AppLifecycleEventListener) {
        BaseApp.runOnMainThread {
            unregisterLifecycleListener()
            lifecycleListener = listener
            // Adding an observer to a lifecycle that is already started replays events up to its
            // current state, so onStart fires at once if the app is in the foreground. After the
            // first such start, this yields Foreground, not FirstForeground.
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        }
    }

    fun unregisterLifecycleListener() {
        BaseApp.runOnMainThread {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
            lifecycleListener = null
        }
    }
}
