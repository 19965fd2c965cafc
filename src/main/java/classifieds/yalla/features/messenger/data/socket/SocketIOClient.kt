/*
 * Wraps a Socket.IO client for the messenger. connect builds the socket URL from the stored
 * session, country and language, registers handlers, then opens the connection. Incoming "message"
 * payloads and reconnects become SocketEvent values for one optional listener. Errors, disconnects
 * and reconnects go to issue analytics and the log through reportError. Each connect tears down
 * the previous socket first, so calling it again rebuilds the connection.
 */
package classifieds.yalla.features.messenger.data.socket

import classifieds.yalla.domain.use_case.SocketIssueAnalytics
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.platform.Connectivity
import classifieds.yalla.shared.data.network.ApiEndpoints
import classifieds.yalla.shared.data.storage.LocaleStorage
import extensions.orFalse
import io.socket.client.IO
import io.socket.client.Socket
import app.logging.AppLogger

class SocketIOClient(
    private val userStorage: UserStorage,
    private val countryManager: CountryManager,
    private val localeStorage: LocaleStorage,
    private val urlManager: ApiEndpoints,
    private val trackSocketIssueUseCase: SocketIssueAnalytics,
    private val socketOptions: IO.Options,
    private val connectivity: Connectivity
) : SocketClient {

    /**
     * Replaced on every connect. It stays set after disconnect, so isConnected still reads the old
     * socket's state.
     */
    private var socket: Socket? = null

    /**
     * Single slot: addListener overwrites any earlier listener, and removeListener clears it,
     * after which events are dropped.
     */
    private var lifecycleListener: SocketEventListener? = null

    override fun removeListener() {
        lifecycleListener = null
    }

    override fun addListener(lifecycleListener: SocketEventListener) {
        this.lifecycleListener = lifecycleListener
    }

    override suspend fun connect() {
        // Closes the previous socket first. This also sends Disconnected to the listener, even on
        // the first call when no socket exists yet.
        disconnect()

        // The access token goes into the URL only when userStorage.loadTop() is true; otherwise
        // null is passed.
        val token = if (userStorage.loadTop()) userStorage.extractAccessToken() else null
        val url = urlManager.buildSocketUrl(
            token,
            userStorage.getUserHash(),
            countryManager.currentCountrySuspend()?.id,
            localeStorage.getServerLanguageCode()
        )
        socket = IO.socket(url, socketOptions)
        socket?.apply {
            // All handlers are registered before the connect call below, so no early connect or
            // error event is missed.
            on(
                MESSAGE_EVENT
            ) { args ->
                if (args.isNotEmpty()) {
                    // Only the first argument is forwarded, and a message with no arguments is
                    // ignored.
                    val message = args[0]
                    lifecycleListener?.onEvent(SocketEvent.MessageReceived(message))
                    AppLogger.logDebug("${MESSAGE_TAG}_$MESSAGE_EVENT $message")
                }
            }

            on(
                CONNECT_ERROR_TAG
            ) { args ->
                onConnectError(args)
            }

            on(
                ERROR_TAG
            ) { args ->
                onEventError(args)
            }
            on(
                RECONNECT_ERROR_TAG
            ) { args ->
                onReconnectError(args)
            }

            on(
                DISCONNECT_TAG
            ) { args ->
                onDisconnect(args)
            }

            on(
                CONNECT_TAG
            ) {
                onConnect()
            }

            on(
                RECONNECT_TAG
            ) { args ->
                onReconnect(args)
            }

            // Inside apply this resolves to Socket.connect, not this class's suspend connect, so
            // there is no recursion.
            connect()
        }
    }

    private fun onReconnectError(args: Array<Any>) {
        reportError(
            args,
            "${MESSAGE_TAG}_$RECONNECT_ERROR_TAG"
        )
    }

    private fun onConnectError(args: Array<Any>) {
        reportError(
            args,
            "${SOCKET_TAG}_$CONNECT_ERROR_TAG"
        )
    }

    private fun onEventError(args: Array<Any>) {
        reportError(
            args,
            "${MESSAGE_TAG}_$ERROR_TAG"
        )
    }

    private fun onConnect() {
        AppLogger.logDebug("${SOCKET_TAG}_$CONNECT_TAG")
    }

    private fun onDisconnect(args: Array<Any>) {
        reportError(
            args,
            "${SOCKET_TAG}_$DISCONNECT_TAG"
        )
    }

    private fun onReconnect(args: Array<Any>) {
        reportError(
            args,
            "${SOCKET_TAG}_$RECONNECT_TAG"
        )
        // The listener hears Reconnected only after the reconnect has been reported as a socket
        // issue.
        lifecycleListener?.onEvent(SocketEvent.Reconnected)
    }

    override fun disconnect() {
        socket?.disconnect()

        // Sent whether or not a socket existed or was connected.
        lifecycleListener?.onEvent(SocketEvent.Disconnected)
    }

    override fun isConnected(): Boolean {
        return socket?.connected().orFalse()
    }

    /**
     * Reports to analytics and the log according to the first argument's type. For example, a
     * connect_error carrying a Throwable while the device is online is logged as
     * "Socket_connect_error_connectivity_exist". A String argument "x" instead gives
     * "Socket_connect_error_connectivity_exist x". Empty args report nothing.
     */
    private fun reportError(
        args: Array<Any>,
        prefix: String
    ) {
        // The connectivity postfix is only added while a connection is available
        val connectPrefix = if (connectivity.isConnected()) {
            "${prefix}_$CONNECTIVITY_POSTFIX"
        } else {
            prefix
        }

        if (args.isNotEmpty()) args[0].let { if (it is Throwable) {
            trackSocketIssueUseCase.logSocketIssue(e = it,
                msg = connectPrefix)
            AppLogger.logException(it,
                connectPrefix)
        } else if (it is String) {
            trackSocketIssueUseCase.logSocketIssue(e = null,
                msg = "$connectPrefix $it")
            AppLogger.logDebug(it)
        }else {
            trackSocketIssueUseCase.logSocketIssue(msg = connectPrefix,
                e = null)
        } }
    }

    companion object {
        private const val SOCKET_TAG = "Socket"

        /**
         * Used as the prefix for reconnect_error and error reports; connect_error, disconnect and
         * reconnect use SOCKET_TAG.
         */
        private const val MESSAGE_TAG = "Socket_event"

        private const val MESSAGE_EVENT = "message"

        private const val CONNECT_TAG = "connect"

        private const val RECONNECT_ERROR_TAG = "reconnect_error"

        private const val CONNECT_ERROR_TAG = "connect_error"

        private const val ERROR_TAG = "error"

        private const val DISCONNECT_TAG =  "disconnect"

        private const val RECONNECT_TAG =  "reconnect"

        private const val CONNECTIVITY_POSTFIX = "connectivity_exist"
    }
}
