package classifieds.yalla.features.messenger.data.socket

import app.logging.AppLogger
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.features.messenger.send_message.SendMessageOperations
import classifieds.yalla.features.messenger.shared.MessengerEventsDispatcher
import classifieds.yalla.features.messenger.unread_counter.UnreadCounterOperations
import classifieds.yalla.features.profile.UserStorage
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Keeps the messenger socket connected while the app is in the foreground. It listens to the
 * socket client, the process lifecycle and the profile's auth callbacks through one
 * SocketEventListener, and hands every incoming "message" payload to the message listener.
 */
class SocketEngine(
    private val connection: SocketClient,
    private val userStorage: UserStorage,
    private val unreadCounterOperations: UnreadCounterOperations,
    private val eventsDispatcher: MessengerEventsDispatcher,
    private val session: SocketLifecycleBinder,
    private val userHandler: UserEventsBridge,
    private val sendMessageOperations: SendMessageOperations,
    private val eventBus: EventBus,
    private val flagResolver: CompositeFlagStateResolver,
    private val dispatchers: CoroutineDispatchers
) {

    private val scope = CoroutineScope(SupervisorJob() + dispatchers.io())

    private var messageListener: ((Any) -> Unit)? = null

    private val eventListener = SocketEventListener { event ->
        when (event) {
            is SocketEvent.MessageReceived -> messageListener?.invoke(event.message)
            // The first foreground and every auth change open a fresh socket (connect replaces
            // the old one, so the new user's token is used).
            SocketEvent.ForegroundReconnect, SocketEvent.LoggedIn, SocketEvent.LoggedOut,
            SocketEvent.ProfileUpdated -> connect()
            SocketEvent.AppForeground -> if (!isConnected()) connect()
            SocketEvent.AppBackground -> scope.launch { connection.disconnect() }
            // Messages sent while the socket was down are not replayed: counters and chats reload.
            SocketEvent.Reconnected -> scope.launch {
                unreadCounterOperations.syncUnreadCounter()
                eventsDispatcher.sendEventsToReloadAllChatsScreen()
            }
            SocketEvent.Disconnected -> AppLogger.logDebug("Socket disconnected")
        }
    }

    /**
     * Registers the listener everywhere. Subscribing to the process lifecycle replays its current
     * state, so a visible app connects right away; calling init again re-subscribes and connects
     * if the socket is down.
     */
    fun init() {
        connection.addListener(eventListener)
        userHandler.attach(eventListener)
        session.subscribe(eventListener)
    }

    fun connect() {
        scope.launch { connection.connect() }
    }

    fun isConnected(): Boolean = connection.isConnected()

    fun setMessageListener(listener: (Any) -> Unit) {
        messageListener = listener
    }

    fun setOnMessageListener(listener: (Any) -> Unit) = setMessageListener(listener)
}
