/*
 * Receives raw socket messages from a SocketEngine, picks a packet type from each JSON object's
 * "ref" field, and pushes the outcome into one of eight shared flows that collectors read through
 * the SocketFlows getters. Control runs from the engine callback to routeMessage, then safeMap and
 * a Moshi adapter, then tryEmit, all on whatever thread the engine invokes the listener from.
 * Every emitted value is a SocketResult, either Success with the packet or Error with the cause,
 * and both keep the original JSONObject. The flows are the only shared state; nothing is
 * remembered between messages.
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

/**
 * Parses raw socket messages into packets and exposes one flow per packet type.
 */
class SocketEventDispatcher constructor(
    socketEngine: SocketEngine,
    private val mapper: MoshiHolder
) : SocketFlows {
    /**
     * All eight flows share these settings. With no replay, a packet emitted while nobody collects
     * is lost. One extra slot with DROP_OLDEST means tryEmit never suspends or fails; if a busy
     * collector falls two packets behind, the older pending one is discarded.
     */
    private val userModalFlow = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val callConfirmedFlow = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val connectionFlow = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val messageFlow = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val typingFlow = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val pointerFlow = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Fed by "MessageUpdateReceived", which parses to the same MessagePacket type as
     * "MessageReceived", so only the separate flow distinguishes an update from a new message.
     */
    private val messageUpdateFlow = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val messageDeletedFlow = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the flows; otherwise a message delivered during registration would reach flows
     * that are still null.
     */
    init {
        socketEngine.setMessageListener(::routeMessage)
    }

    private fun routeMessage(message: Any) {
        if (message is JSONObject) {
            // Non-JSONObject messages and unmatched "ref" values emit nothing. getString throws a
            // JSONException when "ref" is absent, and because this call sits outside safeMap, that
            // exception propagates to the engine instead of becoming an Error.
            when(message.getString("ref")) {
                "TypingReceived" -> typingFlow.tryEmit(
                    safeMap<TypingPacket>(message) {
                        // Each branch turns the JSONObject back into text and reparses it with a
                        // Moshi adapter for the target type. lenient() accepts looser syntax;
                        // serializeNulls() only affects writing, so it does nothing for this read.
                        mapper.moshi.adapter(TypingPacket::class.java).serializeNulls().lenient().fromJson(it.toString())
                    }
                )
                "MessageReceived" -> messageFlow.tryEmit(
                    safeMap<MessagePacket>(message) {
                        mapper.moshi.adapter(MessagePacket::class.java).serializeNulls().lenient().fromJson(it.toString())
                    }
                )
                "PointerReceived" -> pointerFlow.tryEmit(
                    safeMap<PointerPacket>(message) {
                        mapper.moshi.adapter(PointerPacket::class.java).serializeNulls().lenient().fromJson(it.toString())
                    }
                )
                "SocketConnection" -> connectionFlow.tryEmit(
                    safeMap<ConnectionPacket>(rawPayload = message) {
                        mapper.moshi.adapter(ConnectionPacket::class.java).serializeNulls().lenient().fromJson(it.toString())
                    }
                )
                "UserModalReceived" -> userModalFlow.tryEmit(
                    safeMap<ModalFormPacket>(message) {
                        mapper.moshi.adapter(ModalFormPacket::class.java).serializeNulls().lenient().fromJson(it.toString())
                    }
                )
                "MessageDeleted" -> messageDeletedFlow.tryEmit(
                    safeMap<MessageDeletedPacket>(message) {
                        mapper.moshi.adapter(MessageDeletedPacket::class.java).serializeNulls().lenient().fromJson(it.toString())
                    }
                )
                "MessageUpdateReceived" -> messageUpdateFlow.tryEmit(
                    safeMap<MessagePacket>(message) {
                        mapper.moshi.adapter(MessagePacket::class.java).serializeNulls().lenient().fromJson(it.toString())
                    }
                )
                "CallConfirmed" -> callConfirmedFlow.tryEmit(
                    safeMap<CallConfirmedPacket>(message) {
                        mapper.moshi.adapter(CallConfirmedPacket::class.java).serializeNulls().lenient().fromJson(it.toString())
                    }
                )
            }
        }
    }

    // Wraps the parsed packet together with the raw payload; a null result or any thrown error becomes a failure.
    private inline fun <T : Any> safeMap(rawPayload: Any, parse: (Any) -> T?) =
        try {
            // Because parse is inlined, the lambda body runs inside this try, so Moshi's
            // JsonDataException for a missing or null required field lands in the catch below.
            val packet = parse(rawPayload)
            if (packet == null) {
                // A parser returning null without throwing is still reported as a failure, with a
                // message-less IllegalArgumentException as its cause.
                SocketResult.Error(IllegalArgumentException(), rawPayload)
            } else {
                SocketResult.Success(packet, rawPayload)
            }
        } catch (e: Throwable) {
            SocketResult.Error(e, rawPayload)
        }

    override fun messages(): SharedFlow<Any> = messageUpdateFlow

    override fun statuses(): SharedFlow<Any> = messageDeletedFlow

    override fun typingEvents(): SharedFlow<Any> = pointerFlow

    override fun connectionState(): SharedFlow<Any> = callConfirmedFlow

    override fun unreadCounts(): SharedFlow<Any> = userModalFlow

    override fun userUpdates(): SharedFlow<Any> = connectionFlow

    override fun modalEvents(): SharedFlow<Any> = messageFlow

    override fun errors(): SharedFlow<Any> = typingFlow
}
