/*
 * Turns raw socket messages into typed packet streams. A listener registered on the socket engine
 * at construction reads each JSON object's ref field, parses the whole object into the matching
 * packet class and emits the result on that type's shared flow. Every result is wrapped in
 * ParseResult: Success with the packet or Failure with the error, and both carry the original
 * JSONObject. The public methods hand these flows out as read-only SharedFlow. Because no flow
 * replays, a collector only sees packets that arrive after it subscribes.
 */
package classifieds.yalla.features.messenger.data.socket

import classifieds.yalla.features.messenger.data.socket.receive_packets.CallConfirmedPacket
import classifieds.yalla.features.messenger.data.socket.receive_packets.ConnectionPacket
import classifieds.yalla.features.messenger.data.socket.receive_packets.MessageDeletedPacket
import classifieds.yalla.features.messenger.data.socket.receive_packets.MessagePacket
import classifieds.yalla.features.messenger.data.socket.receive_packets.ModalFormPacket
import classifieds.yalla.features.messenger.data.socket.receive_packets.PointerPacket
import classifieds.yalla.features.messenger.data.socket.receive_packets.TypingPacket
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONObject

class SocketServiceImpl(
    socketEngine: SocketEngine,
    private val mapper: PacketMapper
) : SocketService {

    /**
     * All eight flows share this setup. With replay 0, packets that arrive while nobody collects
     * are lost. One extra buffer slot with DROP_OLDEST makes tryEmit succeed without suspending,
     * and the older buffered packet is replaced when a collector falls behind.
     */
    private val typingFlow = MutableSharedFlow<ParseResult<TypingPacket>>(
        replay = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 1
    )
    private val messageFlow = MutableSharedFlow<ParseResult<MessagePacket>>(
        replay = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 1
    )
    private val connectionFlow = MutableSharedFlow<ParseResult<ConnectionPacket>>(
        replay = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 1
    )
    private val pointerFlow = MutableSharedFlow<ParseResult<PointerPacket>>(
        replay = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 1
    )
    private val userModalFlow = MutableSharedFlow<ParseResult<ModalFormPacket>>(
        replay = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 1

    )
    private val messageUpdateFlow = MutableSharedFlow<ParseResult<MessagePacket>>(
        replay = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 1
    )

    private val messageDeletedFlow = MutableSharedFlow<ParseResult<MessageDeletedPacket>>(
        replay = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 1
    )
    private val callConfirmedFlow = MutableSharedFlow<ParseResult<CallConfirmedPacket>>(
        replay = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 1
    )

    init {
        // The listener runs once for each incoming socket message, on whichever thread the engine
        // calls it from.
        socketEngine.setOnMessageListener {
            // Payloads that are not a JSONObject are ignored.
            if (it is JSONObject) {
                // getString throws when ref is missing, and this call sits outside the per-type
                // try blocks, so that error is not wrapped in a Failure. Any ref not listed below
                // matches no branch and is dropped.
                when (it.getString("ref")) {
                    "MessageReceived" -> messageFlow.tryEmit(
                        try {
                            // The object is turned back into a JSON string and parsed with a
                            // lenient adapter; a null parse result becomes a Failure holding a
                            // fresh IllegalArgumentException.
                            mapper.mapper.adapter(MessagePacket::class.java)
                                .serializeNulls()
                                .lenient()
                                .fromJson(it.toString())
                                ?.let { pack -> ParseResult.Success(pack, it) }
                                ?: ParseResult.Failure(IllegalArgumentException(), it)
                        } catch (parseException: Throwable) {
                            // Any Throwable from building the adapter or parsing is caught, so a
                            // bad packet reaches subscribers as a Failure instead of escaping the
                            // listener.
                            ParseResult.Failure(parseException, it)
                        }
                    )
                    "SocketConnection" -> connectionFlow.tryEmit(
                        try {
                            // Connection packets follow the same parse and wrap steps as message
                            // packets.
                            mapper.mapper.adapter(ConnectionPacket::class.java)
                                .serializeNulls()
                                .lenient()
                                .fromJson(it.toString())
                                ?.let { pack -> ParseResult.Success(pack, it) }
                                ?: ParseResult.Failure(IllegalArgumentException(), it)
                        } catch (parseException: Throwable) {
                            ParseResult.Failure(parseException, it)
                        }
                    )
                    "PointerReceived" -> pointerFlow.tryEmit(
                        try {
                            // Pointer packets go to pointerFlow through the same steps.
                            mapper.mapper.adapter(PointerPacket::class.java)
                                .serializeNulls()
                                .lenient()
                                .fromJson(it.toString())
                                ?.let { pack -> ParseResult.Success(pack, it) }
                                ?: ParseResult.Failure(IllegalArgumentException(), it)
                        } catch (parseException: Throwable) {
                            ParseResult.Failure(parseException, it)
                        }
                    )
                    "TypingReceived" -> typingFlow.tryEmit(
                        try {
                            // Typing events use the same steps; with the one-slot buffer, a burst
                            // of them can leave a slow collector with only the newest.
                            mapper.mapper.adapter(TypingPacket::class.java)
                                .serializeNulls()
                                .lenient()
                                .fromJson(it.toString())
                                ?.let { pack -> ParseResult.Success(pack, it) }
                                ?: ParseResult.Failure(IllegalArgumentException(), it)
                        } catch (parseException: Throwable) {
                            ParseResult.Failure(parseException, it)
                        }
                    )
                    "UserModalReceived" -> userModalFlow.tryEmit(
                        try {
                            // Modal form packets parse the same way onto userModalFlow.
                            mapper.mapper.adapter(ModalFormPacket::class.java)
                                .serializeNulls()
                                .lenient()
                                .fromJson(it.toString())
                                ?.let { pack -> ParseResult.Success(pack, it) }
                                ?: ParseResult.Failure(IllegalArgumentException(), it)
                        } catch (parseException: Throwable) {
                            ParseResult.Failure(parseException, it)
                        }
                    )
                    "MessageUpdateReceived" -> messageUpdateFlow.tryEmit(
                        try {
                            // Updates parse into the same MessagePacket class as new messages but
                            // go to their own flow, so collectors tell the two apart by which flow
                            // they read.
                            mapper.mapper.adapter(MessagePacket::class.java)
                                .serializeNulls()
                                .lenient()
                                .fromJson(it.toString())
                                ?.let { pack -> ParseResult.Success(pack, it) }
                                ?: ParseResult.Failure(IllegalArgumentException(), it)
                        } catch (parseException: Throwable) {
                            ParseResult.Failure(parseException, it)
                        }
                    )
                    "MessageDeleted" -> messageDeletedFlow.tryEmit(
                        try {
                            // Deletion notices parse into their own MessageDeletedPacket class.
                            mapper.mapper.adapter(MessageDeletedPacket::class.java)
                                .serializeNulls()
                                .lenient()
                                .fromJson(it.toString())
                                ?.let { pack -> ParseResult.Success(pack, it) }
                                ?: ParseResult.Failure(IllegalArgumentException(), it)
                        } catch (parseException: Throwable) {
                            ParseResult.Failure(parseException, it)
                        }
                    )
                    "CallConfirmed" -> callConfirmedFlow.tryEmit(
                        try {
                            // Call confirmations are the last branch; a ref with different
                            // spelling or case falls through silently.
                            mapper.mapper.adapter(CallConfirmedPacket::class.java)
                                .serializeNulls()
                                .lenient()
                                .fromJson(it.toString())
                                ?.let { pack -> ParseResult.Success(pack, it) }
                                ?: ParseResult.Failure(IllegalArgumentException(), it)
                        } catch (parseException: Throwable) {
                            ParseResult.Failure(parseException, it)
                        }
                    )
                }
            }
        }
    }

    /**
     * Each accessor returns its backing mutable flow typed as SharedFlow, so callers see a
     * read-only view they can collect.
     */
    override fun messageUpdates(): SharedFlow<ParseResult<MessagePacket>> {
        return messageUpdateFlow
    }

    override fun messageDeletions(): SharedFlow<ParseResult<MessageDeletedPacket>> {
        return messageDeletedFlow
    }

    override fun pointers(): SharedFlow<ParseResult<PointerPacket>> {
        return pointerFlow
    }

    override fun callConfirmations(): SharedFlow<ParseResult<CallConfirmedPacket>> {
        return callConfirmedFlow
    }

    override fun userModals(): SharedFlow<ParseResult<ModalFormPacket>> {
        return userModalFlow
    }

    override fun connections(): SharedFlow<ParseResult<ConnectionPacket>> {
        return connectionFlow
    }

    /**
     * Carries only MessageReceived packets; edits to messages arrive through messageUpdates().
     */
    override fun messages(): SharedFlow<ParseResult<MessagePacket>> {
        return messageFlow
    }

    override fun typingEvents(): SharedFlow<ParseResult<TypingPacket>> {
        return typingFlow
    }
}
