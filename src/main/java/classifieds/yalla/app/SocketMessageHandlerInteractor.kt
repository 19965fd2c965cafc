/*
 * Starts the socket message handler once the current thread's message queue first goes idle.
 */
package classifieds.yalla.app

import android.os.Looper
import classifieds.yalla.features.messenger.data.socket.SocketMessageHandler

class SocketMessageHandlerInteractor(private val handler: SocketMessageHandler) {
    fun startWhenIdle() {
        Looper.myQueue().addIdleHandler {
            handler.start()
            // Returning false removes the idle handler, so start runs only once.
            false
        }
    }
}
