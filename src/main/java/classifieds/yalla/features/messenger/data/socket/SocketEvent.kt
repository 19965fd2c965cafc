/*
 * Signals that the socket client, the app lifecycle binder and the user bridge send to a
 * SocketEventListener. All are singletons except MessageReceived, which carries the raw payload.
 */
package classifieds.yalla.features.messenger.data.socket

sealed class SocketEvent {

    object AppBackground : SocketEvent()

    object AppForeground : SocketEvent()

    object ForegroundReconnect : SocketEvent()

    object Disconnected : SocketEvent()

    object LoggedIn : SocketEvent()

    object LoggedOut : SocketEvent()

    data class MessageReceived(val message: Any) : SocketEvent()

    object ProfileUpdated : SocketEvent()

    object Reconnected : SocketEvent()
}
