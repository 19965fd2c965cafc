/*
 * Pairs an incoming message with either a result value or a Throwable.
 */
package classifieds.yalla.features.messenger.data.socket

sealed class SocketResult {
    data class Success(
        val value: Any?,
        val incomingMessage: Any
    ) : SocketResult()

    data class Error(
        val t: Throwable,
        val incomingMessage: Any
    ) : SocketResult()
}
