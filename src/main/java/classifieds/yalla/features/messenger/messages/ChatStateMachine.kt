package classifieds.yalla.features.messenger.messages

import app.messenger.typing.TypingInteractor
import classifieds.yalla.data.api.UrlStorage
import classifieds.yalla.data.repository.AnalyticsInternalOperations
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations
import classifieds.yalla.features.messenger.block_user.BlockUserOperations
import classifieds.yalla.features.messenger.chats.ChatsOperations
import classifieds.yalla.features.messenger.chats.viewmodels.ChatType
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.messenger.messages.MessagesLceState.ErrorBag
import classifieds.yalla.features.messenger.messages.MessagesLceState.MainLceState
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import classifieds.yalla.features.messenger.send_message.SendMessageOperations
import classifieds.yalla.features.messenger.statuses.StatusOperations
import classifieds.yalla.features.messenger.template_messages.data.TemplateMessagesOperations
import classifieds.yalla.features.messenger.upload_image_message.ChatImageUploadOperations
import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics
import classifieds.yalla.features.tracking.domain.crashlytics.ScreenEventLogger
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getErrorMessage
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import classifieds.yalla.shared.rxredux.reduxStore
import dispatchers.CoroutineDispatchers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxObservable

/**
 * State of one open chat. The presenter pushes [MessagesAction]s into [actions] and renders
 * [state]; the messages come from local storage, which refresh, pagination and sending fill.
 */
class ChatStateMachine(
    val chatAnalytics: ChatAndContactAnalytics,
    val templateMessagesOperations: TemplateMessagesOperations,
    private val chatsOperations: ChatsOperations,
    val messagesOperations: MessagesOperations,
    private val resStorage: LocalizedResources,
    val appRouter: AppRouter,
    val adOperations: AdOperations,
    val tabMenuRouter: TabMenuRouter,
    private val chatImageUploadOperations: ChatImageUploadOperations,
    val typingOperations: TypingInteractor,
    val statusOperations: StatusOperations,
    val blockUserOperations: BlockUserOperations,
    val sendMessageOperations: SendMessageOperations,
    private val eventBus: EventBus,
    val cvSelectionOperations: CVSelectionOperations,
    val deepLinkOperations: DeepLinkOperations,
    val urlStorage: UrlStorage,
    private val analyticsInternalOperations: AnalyticsInternalOperations,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val screenEventLogger: ScreenEventLogger,
) {

    val actions: PublishSubject<MessagesAction> = PublishSubject.create()

    var chatType: ChatType = ChatType.All
        private set

    private lateinit var chat: ChatVM

    /** The trigger chat this chat was opened from (a notification), or null. */
    var chatVM: ChatVM? = null
        private set

    private var disposable: Disposable? = null

    /**
     * Built on first use, so setChatType/initializeChat/setCurrentChat (bindBundle) run before it.
     * replay(1) gives a re-attached view the last state at once.
     */
    val state: Observable<MessagesLceState> by lazy {
        actions.reduxStore<MessagesLceState, MessagesAction, MessagesAction>(
            MainLceState(chat, emptyList(), screenName(), emptyList(), isLoading = true),
            listOf(
                ::observeChatStreamSideEffect,
                ::refreshSideEffect,
                ::observePaginationSideEffect,
                ::sendTextSideEffect,
                ::deleteSelectedMessageSideEffect,
                ::blockUserSideEffect,
                ::typingSideEffect,
                ::closeSideEffect,
                ::templatesSideEffect,
                ::imagesSelectedSideEffect,
            ),
            ::reducer
        )
            .replay(1)
            .autoConnect(1) { disposable = it }
    }

    fun setChatType(chatType: ChatType) {
        this.chatType = chatType
    }

    fun initializeChat(chat: ChatVM) {
        this.chat = chat
    }

    fun setCurrentChat(chat: ChatVM?) {
        chatVM = chat
    }

    /** The screen name the chat is reported under: opened from a notification or from the chats list. */
    fun getAnalyticsChatType(chat: ChatVM): String = screenName()

    fun dispose() {
        disposable?.dispose()
    }

    private fun screenName() = if (chatVM != null) "notification" else "chat"

    private fun reducer(state: MessagesLceState, action: MessagesAction): MessagesLceState = when (action) {
        is MessagesAction.MessagesLoaded ->
            MainLceState(state.chatVM, state.templateMessages, state.screenName, action.msgs)
        is MessagesAction.Refresh, MessagesAction.Retry, MessagesAction.LoadMore ->
            MainLceState(state.chatVM, state.templateMessages, state.screenName, state.messages, isLoading = true)
        is MessagesAction.Failure ->
            MainLceState(
                state.chatVM, state.templateMessages, state.screenName, state.messages,
                ErrorBag(true, getErrorMessage(action.cause), dismissible = state.messages.isNotEmpty())
            )
        is MessagesAction.ErrorOccurred ->
            MainLceState(
                state.chatVM, state.templateMessages, state.screenName, state.messages,
                ErrorBag(true, action.errorMessage.ifEmpty { getErrorMessage(action.throwable) }, dismissible = true)
            )
        is MessagesAction.Dismiss ->
            MainLceState(state.chatVM, state.templateMessages, state.screenName, state.messages)
        is MessagesAction.ChatOpened ->
            MainLceState(action.chat, state.templateMessages, state.screenName, state.messages)
        is MessagesAction.TemplatesLoaded -> state.copyWithTemplateMessages(action.templateMessages)
        else -> state
    }

    // The stored messages of this chat; every refresh, page or sent message lands here.
    private fun observeChatStreamSideEffect(
        actions: Observable<MessagesAction>,
        state: () -> MessagesLceState
    ): Observable<MessagesAction> = messagesOperations.observeMessages(chatType, chat, 40)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map<MessagesAction> { MessagesAction.MessagesLoaded(it) }
        .onErrorReturn { MessagesAction.Failure(it) }

    // Loads the newest page from the server when the chat opens and on refresh/retry.
    private fun refreshSideEffect(
        actions: Observable<MessagesAction>,
        state: () -> MessagesLceState
    ): Observable<MessagesAction> = actions
        .filter { it is MessagesAction.Refresh || it is MessagesAction.Retry }
        .startWith(MessagesAction.Refresh)
        .switchMap {
            rxCompletable { observeRefreshSideEffect(chat) }
                .toObservable<MessagesAction>()
                .onErrorReturn { MessagesAction.Failure(it) }
        }

    // Loads the page before the oldest shown message.
    private fun observePaginationSideEffect(
        actions: Observable<MessagesAction>,
        state: () -> MessagesLceState
    ): Observable<MessagesAction> = actions
        .ofType(MessagesAction.LoadMore::class.java)
        .switchMap {
            val messages = state().messages
            val startId = (messages.lastOrNull() as? MessageVM)?.id ?: chat.bottomChatMsg.id
            messagesOperations.requestMessagesOnceForPagination(chatType, chat, startId, messages.size, 40)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable<MessagesAction>()
                .onErrorReturn { MessagesAction.Failure(it) }
        }

    private fun sendTextSideEffect(
        actions: Observable<MessagesAction>,
        state: () -> MessagesLceState
    ): Observable<MessagesAction> = actions
        .filter { it is MessagesAction.TextSent || it is MessagesAction.TextSentWithFlag }
        .concatMap { action ->
            val text = if (action is MessagesAction.TextSent) action.message.toString() else (action as MessagesAction.TextSentWithFlag).msg.toString()
            val generated = (action as? MessagesAction.TextSentWithFlag)?.silent ?: false
            rxCompletable {
                if (chatType == ChatType.Trigger) {
                    sendMessageOperations.sendMessageFromTriggerChat(state().chatVM, text, generated)
                } else {
                    sendMessageOperations.sendMessageFromChat(state().chatVM, text, generated)
                }
            }
                .toObservable<MessagesAction>()
                .onErrorReturn { MessagesAction.ErrorOccurred(it) }
        }

    private fun deleteSelectedMessageSideEffect(
        actions: Observable<MessagesAction>,
        state: () -> MessagesLceState
    ): Observable<MessagesAction> = actions
        .ofType(MessagesAction.MessageSelected::class.java)
        .concatMap { action ->
            rxCompletable { deleteMessageSideEffect(action) }
                .toObservable<MessagesAction>()
                .onErrorReturn { MessagesAction.ErrorOccurred(it) }
        }

    private fun blockUserSideEffect(
        actions: Observable<MessagesAction>,
        state: () -> MessagesLceState
    ): Observable<MessagesAction> = actions
        .ofType(MessagesAction.Block::class.java)
        .concatMap {
            val chat = state().chatVM
            // Once the server has it, the open chat shows the new block state (the menu's title).
            rxCompletable { blockUserClickSideEffect(chat) }
                .andThen(Observable.just<MessagesAction>(MessagesAction.ChatOpened(chat.copy(isBlocked = !chat.isBlocked))))
                .onErrorReturn { MessagesAction.ErrorOccurred(it) }
                .observeOn(AndroidSchedulers.mainThread())
        }

    // Tells the other side that this user is typing; a failed request is only dropped.
    private fun typingSideEffect(
        actions: Observable<MessagesAction>,
        state: () -> MessagesLceState
    ): Observable<MessagesAction> = actions
        .ofType(MessagesAction.Typing::class.java)
        .switchMap {
            rxCompletable { typingOperations.sendTypingRequest(state().chatVM.chatIdHolder) }
                .onErrorComplete()
                .toObservable<MessagesAction>()
        }

    // The user's message templates and the defaults, offered above the input; a new template shows at once.
    private fun templatesSideEffect(
        actions: Observable<MessagesAction>,
        state: () -> MessagesLceState
    ): Observable<MessagesAction> = rxObservable<MessagesAction> {
        templateMessagesOperations.getMessagesAsList(!chat.isInitiator, chat.cvSendButtonAvailable())
            .collect { send(MessagesAction.TemplatesLoaded(it.toList())) }
    }.observeOn(AndroidSchedulers.mainThread())

    // Picked images upload one by one, each shown as an uploading message until it is sent with its image.
    private fun imagesSelectedSideEffect(
        actions: Observable<MessagesAction>,
        state: () -> MessagesLceState
    ): Observable<MessagesAction> = actions
        .ofType(MessagesAction.ImagesSelected::class.java)
        .concatMap {
            chatImageUploadOperations.uploadImages(chatType, it.selectedImages, state().chatVM, state().getFirstMessage())
                .toObservable<MessagesAction>()
                .onErrorReturn { e -> MessagesAction.ErrorOccurred(e) }
                .observeOn(AndroidSchedulers.mainThread())
        }

    // Leaves the chat screen.
    private fun closeSideEffect(
        actions: Observable<MessagesAction>,
        state: () -> MessagesLceState
    ): Observable<MessagesAction> = actions
        .ofType(MessagesAction.Close::class.java)
        .doOnNext { appRouter.back() }
        .flatMap { Observable.empty<MessagesAction>() }
}
