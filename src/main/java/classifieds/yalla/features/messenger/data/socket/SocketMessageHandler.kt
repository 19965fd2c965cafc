/*
 * Listens to eight socket streams from SocketFlows and sends each successful packet to the
 * messenger, event bus, modal or typing component that handles it, while every failed result goes
 * through one shared reporting path. start launches one collector coroutine per stream on the
 * application scope, so the streams run independently of each other, and within one stream packets
 * are handled in arrival order. Message, deletion, typing and pointer packets first get a chat key
 * built from their feed id and feed type.
 */
package classifieds.yalla.features.messenger.data.socket

import app.logging.AppLogger
import app.messenger.typing.TypingInteractor
import app.messenger.typing.TypingTask
import app.scope.AppCoroutineScope
import classifieds.yalla.domain.use_case.SocketIssueAnalytics
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.messenger.chats.viewmodels.ChatIdHolder
import classifieds.yalla.features.messenger.data.socket.receive_packets.CallConfirmedPacket
import classifieds.yalla.features.messenger.data.socket.receive_packets.ConnectionPacket
import classifieds.yalla.features.messenger.data.socket.receive_packets.MessageDeletedPacket
import classifieds.yalla.features.messenger.data.socket.receive_packets.MessagePacket
import classifieds.yalla.features.messenger.data.socket.receive_packets.ModalFormPacket
import classifieds.yalla.features.messenger.data.socket.receive_packets.PointerPacket
import classifieds.yalla.features.messenger.data.socket.receive_packets.TypingPacket
import classifieds.yalla.features.messenger.send_message.SendMessageOperations
import classifieds.yalla.features.messenger.statuses.StatusOperations
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.profile.UserStorage
import auth.confirmation.data.CallConfirmedEvent
import kotlinx.coroutines.launch

/**
 * Holds no mutable state of its own, since all effects go through the injected collaborators, and
 * nothing is collected until start is called.
 */
class SocketMessageHandler(
    private val appCoroutineScope: AppCoroutineScope,
    private val socketService: SocketFlows,
    private val eventBus: EventBus,
    private val typingOperations: TypingInteractor,
    private val chatPointerOperations: StatusOperations,
    private val sendMessageOperations: SendMessageOperations,
    private val userStorage: UserStorage,
    private val trackSocketIssueUseCase: SocketIssueAnalytics,
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val flagResolver: CompositeFlagStateResolver
) {

    /**
     * Sends the same throwable and the same text of the incoming message both to the app log and
     * to socket issue analytics. It returns normally, so the calling collector keeps receiving
     * later results.
     */
    private fun reportSocketIssue(socketResult: SocketResult.Error) {
        AppLogger.logExceptionWithMessage(socketResult.t, socketResult.incomingMessage.toString())
        trackSocketIssueUseCase.logSocketIssue(socketResult.t, socketResult.incomingMessage.toString())
    }

    /**
     * Each call launches eight new collectors, so a second call would handle every packet twice.
     * The coroutines live as long as appCoroutineScope.
     */
    fun start() {
        appCoroutineScope.launch {
            socketService
                .unreadCounts()
                .collect { socketResult ->
                    when (socketResult) {
                        is SocketResult.Success -> {
                            // With the flag off, the modal form packet is dropped rather than
                            // saved or held, so turning the flag on affects only packets that
                            // arrive afterwards.
                            if (flagResolver.isEnabled(FeatureFlag.IS_MODAL_COMMUNICATION_ENABLED)) {
                                val data = socketResult.value as ModalFormPacket
                                modalCommunicationOperations.saveModalForm(data.modal)
                            }
                        }
                        is SocketResult.Error -> reportSocketIssue(socketResult)
                    }
                }
        }
        appCoroutineScope.launch {
            socketService
                .connectionState()
                .collect { socketResult ->
                    when (socketResult) {
                        is SocketResult.Success -> {
                            val data = socketResult.value as CallConfirmedPacket
                            val event = CallConfirmedEvent(data.profile)
                            // The queue is looked up by a fixed name and the CallConfirmedEvent
                            // class, so a listener must use the same name and type to receive the
                            // profile carried by the packet.
                            val queue = QueueRegistry.getQueue(
                                "PHONE_CALL_CONFIRMATION_EVENT",
                                CallConfirmedEvent::class.java,
                                true
                            )
                            eventBus.register(queue, event)
                        }
                        is SocketResult.Error -> reportSocketIssue(socketResult)
                    }
                }
        }
        appCoroutineScope.launch {
            socketService
                .userUpdates()
                .collect { socketResult ->
                    when (socketResult) {
                        is SocketResult.Success -> {
                            val data = socketResult.value as ConnectionPacket
                            // Each packet on this stream passes its own socket id, so the latest
                            // packet gives the last value handed over.
                            sendMessageOperations.setAccessTokenValue(data.socketId)
                        }

                        is SocketResult.Error -> reportSocketIssue(socketResult)
                    }
                }
        }
        appCoroutineScope.launch {
            socketService
                .messages()
                .collect { socketResult ->
                    when (socketResult) {
                        is SocketResult.Success -> {
                            val data = socketResult.value as MessagePacket
                            // Builds the thread id from the ad id, both user ids and the feed
                            // type, then wraps it in a ChatIdHolder with null as the second
                            // argument and the thread id last. The deletion and new-message
                            // streams repeat this exact construction, so all three address a chat
                            // the same way.
                            val chatKey = data.feedId.run { ChatIdHolder.buildThreadId(adId, userId1, userId2, data.feedType) }
                                .let { packetChatKey -> packetChatKey.run { ChatIdHolder(data.feedId.adId, null, data.feedId.userId1, data.feedId.userId2, data.feedType, packetChatKey) } }
                            sendMessageOperations.handleReceivedMessageUpdated(data, chatKey)
                        }
                        is SocketResult.Error -> reportSocketIssue(socketResult)
                    }
                }
        }
        appCoroutineScope.launch {
            socketService
                .statuses()
                .collect { socketResult ->
                    when (socketResult) {
                        is SocketResult.Success -> {
                            val data = socketResult.value as MessageDeletedPacket
                            val chatKey = data.feedId.run { ChatIdHolder.buildThreadId(adId, userId1, userId2, data.feedType) }
                                .let { packetChatKey -> packetChatKey.run { ChatIdHolder(data.feedId.adId, null, data.feedId.userId1, data.feedId.userId2, data.feedType, packetChatKey) } }
                            // Only the deleted message id and the chat key are passed on, and the
                            // rest of the packet is unused.
                            sendMessageOperations.handleMessageWasDeleted(data.messageId, chatKey)
                        }
                        is SocketResult.Error -> reportSocketIssue(socketResult)
                    }
                }
        }
        appCoroutineScope.launch {
            socketService
                .modalEvents()
                .collect { socketResult ->
                    when (socketResult) {
                        is SocketResult.Success -> {
                            val data = socketResult.value as MessagePacket
                            val chatKey = data.feedId.run { ChatIdHolder.buildThreadId(adId, userId1, userId2, data.feedType) }
                                .let { packetChatKey -> packetChatKey.run { ChatIdHolder(data.feedId.adId, null, data.feedId.userId1, data.feedId.userId2, data.feedType, packetChatKey) } }
                            // After the message is handed on, the chat's typing flag is set to
                            // false. An indicator raised by the typing stream therefore clears as
                            // soon as a message arrives, without waiting for its scheduled task.
                            sendMessageOperations.handleReceivedMessage(data, chatKey)
                            typingOperations.updateThreadFlag(chatKey, false)
                        }
                        is SocketResult.Error -> reportSocketIssue(socketResult)
                    }
                }
        }
        appCoroutineScope.launch {
            socketService
                .errors()
                .collect { socketResult ->
                    when (socketResult) {
                        is SocketResult.Success -> {
                            val data = socketResult.value as TypingPacket
                            val chatId = data.feedId.run { ChatIdHolder.buildThreadId(adId, userId1, userId2, data.feedType) }
                            val chatKey = ChatIdHolder(data.feedId.adId, null, data.feedId.userId1, data.feedId.userId2, data.feedType, chatId)
                            // For example, a packet at time T sets the chat's flag to true and
                            // schedules a TypingTask tagged with that thread id and T. When the
                            // task runs, its lambda sets the flag for the same chatKey back to
                            // false.
                            typingOperations.updateThreadFlag(chatKey, true)
                            // Typing indicator is cleared again when the scheduled task fires
                            typingOperations.scheduleTyping(
                                TypingTask(chatId, System.currentTimeMillis()) {
                                    typingOperations.updateThreadFlag(chatKey, false)
                                }
                            )
                        }
                        is SocketResult.Error -> reportSocketIssue(socketResult)
                    }
                }
        }
        appCoroutineScope.launch {
            socketService
                .typingEvents()
                .collect { socketResult ->
                    when (socketResult) {
                        is SocketResult.Success -> {
                            val data = socketResult.value as PointerPacket
                            val currentUserId = userStorage.loadFeatured()
                            // Pointer packets whose user id equals the value from loadFeatured are
                            // skipped, so only other participants' seen state is written. When the
                            // two values differ, including when only one of them is null, the
                            // update goes through.
                            if (currentUserId != data.userId) {
                                val chatKey = data.feedId.run { ChatIdHolder.buildThreadId(adId, userId1, userId2, data.feedType) }
                                // Only the thread id string is needed here, so unlike the other
                                // chat streams no ChatIdHolder is built.
                                chatPointerOperations.updateSeenField(chatKey, data.seen)
                            }
                        }
                        is SocketResult.Error -> reportSocketIssue(socketResult)
                    }
                }
        }
    }
}
