/*
 * Forwards profile lifecycle callbacks from UserOperations to a SocketEventListener as LoggedOut,
 * LoggedIn and ProfileUpdated events.
 */
package classifieds.yalla.features.messenger.data.socket

import classifieds.yalla.features.profile.ProfileLifecycleListener
import classifieds.yalla.features.profile.UserOperations

class UserEventsBridge(private val userOperations: UserOperations) {

    /**
     * lateinit: attach must run before any profile callback fires, or reading this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleListener: SocketEventListener

    private val userListener = object : ProfileLifecycleListener {
        override fun onStart() {
            lifecycleListener.onEvent(SocketEvent.LoggedOut)
        }

        override fun onStop() {
            lifecycleListener.onEvent(SocketEvent.LoggedIn)
        }

        override fun onDestroy() {
            lifecycleListener.onEvent(SocketEvent.ProfileUpdated)
        }
    }

    fun attach(lifecycleListener: SocketEventListener) {
        this.lifecycleListener = lifecycleListener
        // The listener is assigned before registering, so a callback during registration finds it
        // initialized.
        userOperations.addAuthListener(userListener)
    }
}
