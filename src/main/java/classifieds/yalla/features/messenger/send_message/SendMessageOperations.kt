/*
 * Sends chat messages through the API and keeps local chat and message storage in step with
 * outgoing messages and with socket packets about incoming, updated or deleted ones. Each send
 * path builds a SendMessageRequest and calls api.sendMessage with the token set through
 * setAccessTokenValue. It then maps the returned message to a MessageVM and, for in-chat sends,
 * saves it and posts a NewMessageEvent on the event bus. newMessageStream and messageUpdatedStream
 * let a screen observe those bus events for one thread on the main thread. When a packet refers to
 * a thread not found in chatStorage, the handlers resync the unread counter and ask the chat list
 * screens to reload.
 */
package classifieds.yalla.features.messenger.send_message

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.messenger.chats.viewmodels.ChatIdHolder
import classifieds.yalla.features.messenger.chats.viewmodels.ChatType
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.messenger.data.api.requests.IdBody
import classifieds.yalla.features.messenger.data.api.requests.SendMessage
import classifieds.yalla.features.messenger.data.api.requests.SendMessageRequest
import classifieds.yalla.features.messenger.data.api.responses.Media
import classifieds.yalla.features.messenger.data.api.responses.MessageSentResponse
import classifieds.yalla.features.messenger.data.api.responses.UploadedImageResponse
import classifieds.yalla.features.messenger.data.socket.receive_packets.MessagePacket
import classifieds.yalla.features.messenger.messages.MessagesMapper
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import classifieds.yalla.features.messenger.shared.MessengerEventsDispatcher
import classifieds.yalla.features.messenger.unread_counter.ChatUnreadCounterStorage
import classifieds.yalla.features.messenger.unread_counter.UnreadCounterOperations
import classifieds.yalla.features.profile.UserStorage
import dispatchers.CoroutineDispatchers
import events.MessageUpdatedEvent
import events.NewMessageEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.withContext
import storage.ChatStorage
import storage.MessageStorage

/**
 * Public send methods switch to coroutineDispatchers.io, while the socket handlers at the bottom
 * run on whatever context their caller uses.
 */
class SendMessageOperations(
    private val api: APIManagerType,
    private val messagesMapper: MessagesMapper,
    private val messageStorage: MessageStorage,
    private val eventBus: EventBus,
    private val unreadMessagesCounterStorage: ChatUnreadCounterStorage,
    private val userStorage: UserStorage,
    private val chatStorage: ChatStorage,
    private val messengerEventsDispatcher: MessengerEventsDispatcher,
    private val unreadCounterOperations: UnreadCounterOperations,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * Null until setAccessTokenValue is called, and passed unchanged to every api.sendMessage
     * call, so sends made before then go out with a null token.
     */
    private var accessToken: String? = null

    /**
     * Posts the message on the new-message queue that newMessageStream observes, so an open chat
     * screen for that thread receives it.
     */
    private fun notifyNewMessage(vm: MessageVM) {
        eventBus.register(
            QueueRegistry.getQueue(
                "CHAT_NEW_MESSAGE_EVENT",
                NewMessageEvent::class.java,
                true
            ),
            NewMessageEvent(vm)
        )
    }

    /**
     * The event is posted only after both the chat entry and the message under ChatType.All have
     * been saved.
     */
    private fun storeMessage(vm: MessageVM) {
        chatStorage.saveChat(vm)
        messageStorage.save(vm, ChatType.All)
        notifyNewMessage(vm)
    }

    /**
     * Turns the bus Flow into an Rx Observable that emits only messages whose threadId matches the
     * given chat, delivered on the Android main thread. After each matching event, publish is
     * called on the same queue before the message is mapped out.
     */
    fun newMessageStream(chat: ChatVM): Observable<MessageVM> {
        return eventBus.observe(
            QueueRegistry.getQueue(
                "CHAT_NEW_MESSAGE_EVENT",
                NewMessageEvent::class.java
            )
        )
            .filterIsInstance<NewMessageEvent>()
            .filter { it.message.threadId == chat.chatIdHolder.threadId }
            .asObservable()
            .doOnNext {
                eventBus.publish(
                    QueueRegistry.getQueue(
                        "CHAT_NEW_MESSAGE_EVENT", NewMessageEvent::class.java
                    )
                )
            }
            .map { it.message }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same pipeline as newMessageStream, but on the updated-message queue that
     * handleReceivedMessageUpdated feeds.
     */
    fun messageUpdatedStream(chat: ChatVM): Observable<MessageVM> {
        return eventBus.observe(
            QueueRegistry.getQueue<MessageUpdatedEvent>(
                "CHAT_MESSAGE_UPDATED_EVENT",
                MessageUpdatedEvent::class.java
            )
        )
            .filterIsInstance<MessageUpdatedEvent>()
            .filter { it.message.threadId == chat.chatIdHolder.threadId }
            .asObservable()
            .doOnNext {
                eventBus.publish(
                    QueueRegistry.getQueue(
                        "CHAT_MESSAGE_UPDATED_EVENT", MessageUpdatedEvent::class.java
                    )
                )
            }
            .map { it.message }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends an image that was already uploaded. The upload response supplies the media links and
     * size, while oldMessage, the local placeholder, supplies the payload and created time. The
     * server's message is mapped with the local media kept and replaces the placeholder's id in
     * storage, so the list holds one entry rather than two.
     */
    suspend fun sendImageMessage(
        oldMessage: MessageVM,
        chat: ChatVM,
        response: UploadedImageResponse
    ): MessageSentResponse {
        return withContext(coroutineDispatchers.io) {
            val userFromId = chat.userFromId
            val userToId = chat.opponentId
            val created = oldMessage.created
            // The same value serves as both the media type and the message type.
            val messageType = 1
            val media = listOf(
                Media(
                    thumbnail = response.thumbnail, origin = response.link,
                    height = response.height, width = response.width, type = messageType
                )
            )

            val sendMessage = SendMessage(
                payload = oldMessage.payload.toString(),
                created = created, origin = userFromId, recipient = userToId, media = media,
                type = messageType, kind = 2, messageDetails = mapOf()
            )
            val feedId = chat.chatIdHolder.feedId
            val feedType = chat.chatIdHolder.feedType
            val sendMessageRequest =
                SendMessageRequest(feedId = feedId, feedType = feedType, message = sendMessage)
            // If this call throws, nothing below runs and the placeholder stays in storage
            // unchanged.
            val messageSentResponse = api.sendMessage(sendMessageRequest, accessToken)
            val messageVM =
                messagesMapper.mapToVmWithLocalMedia(messageSentResponse.message, chat, oldMessage)

            chatStorage.saveChat(messageVM)
            messageStorage.replace(messageVM, oldMessage.id, ChatType.All)
            notifyNewMessage(messageVM)
            return@withContext messageSentResponse
        }
    }

    /**
     * Builds and sends a text message without touching local storage, so each caller decides what
     * to save.
     */
    private suspend fun sendMessage(
        chatIdHolder: ChatIdHolder,
        msg: String,
        generated: Boolean,
        messageType: Int? = null,
        messageDetails: Map<String, String>? = null
    ): MessageSentResponse {
        // An explicit messageType wins. Otherwise generated gives 3 and a plain send gives 1, so
        // messageType = null with generated = true yields 3.
        val type = messageType ?: if (generated) 3 else 1
        // Creation time is in whole seconds and truncated, so 5_999 ms becomes 5.
        val created = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        val status = 1
        val media = emptyList<Media>()
        val message = SendMessage(
            payload = msg, created = created,
            origin = chatIdHolder.userFromId, recipient = chatIdHolder.userToId, media = media,
            type = type, kind = status, messageDetails = messageDetails ?: emptyMap()
        )
        val sendMessageRequest = SendMessageRequest(
            feedId = chatIdHolder.feedId,
            feedType = chatIdHolder.feedType, message = message
        )
        return api.sendMessage(sendMessageRequest, accessToken)
    }

    /**
     * Sends within an existing chat, passing type and details through, then stores and announces
     * the server's copy via storeMessage.
     */
    suspend fun sendMessageFromChat(
        chat: ChatVM,
        msg: String,
        generated: Boolean,
        messageType: Int? = null,
        messageDetails: Map<String, String>? = null
    ): MessageSentResponse {
        return withContext(coroutineDispatchers.io) {
            val messageSentResponse = sendMessage(
                chat.chatIdHolder,
                msg,
                generated,
                messageType,
                messageDetails
            )
            val messageVM = messagesMapper.mapToVM(messageSentResponse.message, chat)
            storeMessage(messageVM)
            return@withContext messageSentResponse
        }
    }

    /**
     * Saves the sent message under ChatType.Trigger, and again under ChatType.All through
     * storeMessage, then asks the chats screen to reload.
     */
    suspend fun sendMessageFromTriggerChat(
        chat: ChatVM,
        msg: String,
        generated: Boolean
    ): MessageSentResponse {
        return withContext(coroutineDispatchers.io) {
            val messageSentResponse = sendMessage(chat.chatIdHolder, msg, generated)
            val messageVM = messagesMapper.mapToVM(messageSentResponse.message, chat)
            messageStorage.save(messageVM, ChatType.Trigger)
            storeMessage(messageVM)
            messengerEventsDispatcher.sendEventsToReloadChatsScreen()
            return@withContext messageSentResponse
        }
    }

    /**
     * Sends from an ad before any ChatVM exists, building the ChatIdHolder and thread id from the
     * ad, the stored featured user and feed type 1. Nothing is saved locally here; only the reload
     * of all chat screens follows.
     */
    suspend fun sendMessageOutsideChat(
        ad: AdModel,
        msg: String,
        generated: Boolean,
        messageType: Int? = null
    ): MessageSentResponse {
        return withContext(coroutineDispatchers.io) {
            val feedType = 1
            val threadId = ChatIdHolder.buildThreadId(
                ad.id, userStorage.loadFeatured(), ad.userId, feedType
            )
            val chatIdHolder = ChatIdHolder(
                ad.id, ad.categoryId, userStorage.loadFeatured(), ad.userId, feedType, threadId
            )

            val messageSentResponse = sendMessage(chatIdHolder, msg, generated, messageType)

            messengerEventsDispatcher.sendEventsToReloadAllChatsScreen()

            return@withContext messageSentResponse
        }
    }

    fun setAccessTokenValue(token: String?) {
        accessToken = token
    }

    /**
     * The API delete runs first, so if it throws the local stores are left untouched. The message
     * is dropped from its chat entry but saved back into message storage as a copy flagged
     * isDeleted, not removed.
     */
    suspend fun deleteMessage(msg: MessageVM) {
        withContext(coroutineDispatchers.io) {
            api.deleteMessage(IdBody(msg.id))
            val toBeUpdated = msg.copy(isDeleted = true)
            chatStorage.removeMessage(msg.threadId, msg.id)
            messageStorage.save(toBeUpdated, ChatType.All)
        }
    }

    /**
     * Unlike deleteMessage, this removes the message from message storage outright instead of
     * flagging it.
     */
    suspend fun handleMessageWasDeleted(messageId: String, chatIdHolder: ChatIdHolder) {
        if (chatStorage.findChat(chatIdHolder.threadId, ChatType.All) != null) {
            chatStorage.removeMessage(chatIdHolder.threadId, messageId)
            messageStorage.delete(messageId, ChatType.All)
        } else {
            unreadCounterOperations.syncUnreadCounter()
            messengerEventsDispatcher.sendEventsToReloadAllChatsScreen()
        }
    }

    suspend fun handleReceivedMessage(messagePacket: MessagePacket, chatIdHolder: ChatIdHolder) {
        // Incoming packets are mapped against the stored chat, so a packet for a thread missing
        // from chatStorage is never saved here.
        val chatVM = chatStorage.findChat(chatIdHolder.threadId, ChatType.All)
        if (chatVM != null) {
            val messageVM = messagesMapper.mapToVM(messagePacket.message, chatVM)
            chatStorage.saveChat(messageVM)
            messageStorage.save(messageVM, ChatType.All)
            // Only messages from the other side raise the unread counter, by one per packet.
            if (!messageVM.isMyMessage) {
                unreadMessagesCounterStorage.incrementCounter(1)
            }
            notifyNewMessage(messageVM)
        } else {
            unreadCounterOperations.syncUnreadCounter()
            messengerEventsDispatcher.sendEventsToReloadAllChatsScreen()
        }
    }

    /**
     * Saves the updated message and posts it on the updated-message queue. Unlike
     * handleReceivedMessage, it does not re-save the chat entry.
     */
    suspend fun handleReceivedMessageUpdated(
        messagePacket: MessagePacket,
        chatIdHolder: ChatIdHolder
    ) {
        val chatVM = chatStorage.findChat(chatIdHolder.threadId, ChatType.All)
        if (chatVM != null) {
            val messageVM = messagesMapper.mapToVM(messagePacket.message, chatVM)
            messageStorage.save(messageVM, ChatType.All)
            eventBus.register(
                QueueRegistry.getQueue(
                    "CHAT_MESSAGE_UPDATED_EVENT",
                    MessageUpdatedEvent::class.java,
                    true
                ),
                MessageUpdatedEvent(messageVM)
            )
        } else {
            unreadCounterOperations.syncUnreadCounter()
            messengerEventsDispatcher.sendEventsToReloadAllChatsScreen()
        }
    }
}
