package classifieds.yalla.features.messenger.data.socket

/**
 * The messenger's socket connection. One listener at a time receives its events.
 */
interface SocketClient {

    suspend fun connect()

    fun disconnect()

    fun addListener(listener: SocketEventListener)

    fun removeListener()

    fun isConnected(): Boolean
}
