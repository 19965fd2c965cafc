/*
 * Drives the chat list screen as a Redux-style loop: UI events pushed into a PublishSubject are
 * folded by reduce into ChatsLceState values, while the side-effect functions watch the same
 * events, call ChatsOperations, DeleteChatsOperations, the routers and analytics, and emit
 * follow-up events back into the loop. The resulting state stream drops repeated states, replays
 * the latest one to late subscribers and stays connected until dispose is called. The mutable
 * filter field is shared by all of it: side effects read it for every request,
 * observeFilterChangedSideEffect replaces it, and reduce copies it into each MainLceState it
 * builds. The three dialog ids, set through setters, become the request codes of the delete
 * dialogs.
 */
package classifieds.yalla.features.messenger.chats

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.messenger.chats.ChatsLceState.ErrorBag
import classifieds.yalla.features.messenger.chats.ChatsLceState.MainLceState
import classifieds.yalla.features.messenger.chats.ChatsLceState.RequestLceState
import classifieds.yalla.features.messenger.chats.models.ChatFilter
import classifieds.yalla.features.messenger.chats.viewmodels.ChatIdHolder
import classifieds.yalla.features.messenger.chats.viewmodels.ChatType
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.messenger.delete_chats.DeleteChatsOperations
import classifieds.yalla.features.messenger.messages.ChatBundle
import classifieds.yalla.features.messenger.messages.OpenChatEvent
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.getErrorMessage
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import classifieds.yalla.shared.rxredux.reduxStore
import app.resources2.DrawableIds
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxCompletable
import app.logging.AppLogger
import app.events.HostTabChangedEvent
import analytics.events.AttrIds
import com.lalafo.R.string as StringIds

/**
 * Holds the chat list state and reacts to chat list events; the public getters and setters are how
 * callers feed events in, read states out and adjust the filter and dialog ids.
 */
class ChatsStateMachine(
    private val tabMenuRouter: TabMenuRouter,
    internal val appRouter: AppRouter,
    internal val chatAndContactAnalytics: ChatAndContactAnalytics,
    private val chatsOperations: ChatsOperations,
    private val resStorage: LocalizedResources,
    private val eventBus: EventBus,
    internal val deleteChatsOperations: DeleteChatsOperations
) {

    /**
     * Single entry point for events: getEvents, getPublishSubject and the filter side effect's
     * Refresh all push here, and reduceStore reads from it.
     */
    private val subject = PublishSubject.create<ChatsEvent>()
    /**
     * Built once in init; every subscriber shares the same upstream through replay and
     * autoConnect.
     */
    private val stateStream: Observable<ChatsLceState>
    /**
     * Receives the connection handle from autoConnect; stays null until the first subscriber
     * arrives, so dispose before that does nothing.
     */
    private var disposable: Disposable? = null
    /**
     * Current filter, read at call time by every request and stamped into each MainLceState by
     * reduce, so replacing it affects the next state and the next request.
     */
    private var filter: ChatFilter = ChatFilter()
    /**
     * Request codes for the three delete dialogs; they stay 0 until the matching setter is called.
     */
    private var deleteChatsDialogId: Int = 0
    private var deleteChatDialogId = 0
    private var deleteSwipeDialogId = 0

    init {
        // The first state carries only the starting filter.
        val initialState = MainLceState(
            chatFilter = filter
        )
        // Each side effect gets the event stream and a getter for the current state; the events it
        // returns are fed back into reduce alongside the ones from the subject.
        stateStream = subject.reduxStore(
            initialState,
            listOf(
                ::addAdClickedSideEffect,
                ::deleteChatsSideEffect,
                ::goToHomeClickedSideEffect,
                ::navigateToMessagesClickedSideEffect,
                ::observeFilterChangedSideEffect,
                ::observeLoadFiltersSideEffect,
                ::observePaginationSideEffectAndListenForStorageChanges,
                ::observeRefreshSideEffect,
                ::observeTabChangedSideEffect,
                ::showDeleteSelectedChatsDialogSideEffect,
                ::showDeleteSingleChatDialogSideEffect,
                ::showDeleteSwipedChatDialogSideEffect
            ),
            ::reduce
        )
            .distinctUntilChanged { previousState, currentState ->
                isSameState(previousState, currentState)
            }
            .replay(1)
            .autoConnect(1) {
                // autoConnect(1) connects the upstream on the first subscriber and never
                // disconnects when subscribers leave, so this Disposable is the only way to stop
                // it. replay(1) keeps only the latest state for later subscribers.
                disposable = it
            }
            .doOnNext { AppLogger.logDebug("Emitted state ${it.javaClass.simpleName} chatType ${filter.chatType}") }
    }

    /**
     * Stops the shared upstream connection; later subscribers to getState still receive the
     * replayed last state.
     */
    fun dispose() {
        disposable?.dispose()
    }

    // A state asking to scroll to top is always emitted, even if equal to the previous one
    private fun isSameState(previousState: ChatsLceState, currentState: ChatsLceState): Boolean {
        // A state with scrollToTop set counts as new every time, so the same list can be scrolled
        // to the top twice in a row; any other state passes only when it differs by equals.
        return !(currentState is MainLceState && currentState.scrollToTop) && previousState == currentState
    }

    /**
     * Pure mapping from the current state and one event to the next state; network work and
     * navigation live in the side effects, and events that only trigger them leave the state
     * unchanged.
     */
    private fun reduce(state: ChatsLceState, action: ChatsEvent): ChatsLceState {
        // Most MainLceState branches pass chatFilter = filter and scrollToTop = false, so only
        // LoadFinished can request a scroll to top.
        val reduced = when (action) {
            is ChatsEvent.Refresh,
            ChatsEvent.Scroll,
            ChatsEvent.DeleteSelectedClicked,
            ChatsEvent.AddAdClicked,
            ChatsEvent.DeleteConfirmed,
            ChatsEvent.Back,
            ChatsEvent.LoadFilters,
            is ChatsEvent.FilterChanged -> state
            is ChatsEvent.Loading -> MainLceState(
                state.chats,
                state.filter,
                state.isDeleteMode,
                state.chatsToDelete,
                state.errorBag,
                true,
                chatFilter = filter,
                scrollToTop = false
            )
            is ChatsEvent.LoadFinished -> MainLceState(
                state.chats,
                state.filter,
                state.isDeleteMode,
                state.chatsToDelete,
                state.errorBag,
                chatFilter = filter,
                scrollToTop = action.scrollToTop
            )
            is ChatsEvent.ItemsLoaded -> {
                // Loading status survives a list update only when the current state is a
                // MainLceState; after a RequestLceState it becomes false. errorBag is not passed,
                // so a new list does not keep the previous error.
                val isLoading = (state as? MainLceState)?.isLoading ?: false
                MainLceState(
                    action.chats,
                    state.filter,
                    state.isDeleteMode,
                    state.chatsToDelete,
                    isLoading = isLoading,
                    chatFilter = filter,
                    scrollToTop = false
                )
            }
            is ChatsEvent.FiltersLoaded -> {
                // Same loading rule as ItemsLoaded; the filter options are replaced and the chats
                // are kept.
                val isLoading = (state as? MainLceState)?.isLoading ?: false
                MainLceState(
                    state.chats,
                    action.filters,
                    state.isDeleteMode,
                    state.chatsToDelete,
                    isLoading = isLoading,
                    chatFilter = filter,
                    scrollToTop = false
                )
            }
            is ChatsEvent.Failure -> MainLceState(
                state.chats,
                state.filter,
                state.isDeleteMode,
                state.chatsToDelete,
                ErrorBag(
                    state.chats.isEmpty(),
                    getErrorMessage(action.throwable),
                    action.throwable is NetworkException
                ),
                chatFilter = filter,
                scrollToTop = false
            )
            is ChatsEvent.Empty -> {
                // Keeps the current loading status and passes true in the position after it to
                // mark the list as empty; the Refresh side effect sends LoadFinished first, so
                // loading has already been cleared here.
                val isLoading = (state as? MainLceState)?.isLoading ?: false
                MainLceState(
                    state.chats,
                    state.filter,
                    state.isDeleteMode,
                    state.chatsToDelete,
                    state.errorBag,
                    isLoading,
                    true,
                    chatFilter = filter,
                    scrollToTop = false
                )
            }
            is ChatsEvent.ChatItemClicked -> if (state.isDeleteMode) {
                // Outside delete mode a tap does not change state;
                // navigateToMessagesClickedSideEffect opens the chat instead.
                toggleSelection(state, action.item)
            } else {
                state
            }
            is ChatsEvent.ChatSelected -> toggleSelection(state, action.item)
            // Nothing to clear when no chats are selected, so the same state is returned and
            // distinctUntilChanged suppresses it.
            ChatsEvent.ClearSelection -> if (state.chatsToDelete.isNotEmpty()) {
                // Only ChatVM entries are kept in the new list; each selected one is copied with
                // isSelected false, and delete mode is turned off with an empty selection.
                val chats = state
                    .chats
                    .filterIsInstance<ChatVM>()
                    .map {
                        if (it.isSelected) {
                            it.copy(isSelected = false)
                        } else {
                            it
                        }
                    }
                MainLceState(
                    chats,
                    state.filter,
                    false,
                    emptyList(),
                    state.errorBag,
                    chatFilter = filter,
                    scrollToTop = false
                )
            } else {
                state
            }
            is ChatsEvent.ChatSwiped -> openSelection(state, action.item)
            is ChatsEvent.DeleteChatClicked -> openSelection(state, action.item)
            // Removes every chat whose holder was in chatsToDelete; associateBy keeps list order,
            // and chats sharing one holder collapse into the last of them.
            ChatsEvent.ChatsDeleted -> {
                val chatsByHolder = state
                    .chats
                    .filterIsInstance<ChatVM>()
                    .associateBy { it.chatIdHolder }
                    .toMutableMap()
                // Example: chats A, B, C with chatsToDelete [B] leaves A, C, delete mode off and
                // an empty selection.
                for (holder in state.chatsToDelete) {
                    chatsByHolder.remove(holder)
                }
                MainLceState(
                    chatsByHolder.values.toList(),
                    state.filter,
                    false,
                    emptyList(),
                    state.errorBag,
                    chatFilter = filter,
                    scrollToTop = false
                )
            }
            // Deleting and Error switch to RequestLceState; the last positional flag is true while
            // deleting and false once it has failed.
            ChatsEvent.Deleting -> RequestLceState(
                state.chats,
                state.filter,
                state.isDeleteMode,
                state.chatsToDelete,
                state.errorBag,
                true
            )
            is ChatsEvent.Error -> RequestLceState(
                state.chats,
                state.filter,
                state.isDeleteMode,
                state.chatsToDelete,
                state.errorBag,
                false,
                ErrorBag(errorMsg = getErrorMessage(action.throwable))
            )
        }
        // Logs the event, the state classes before and after, and the filter's chat type for every
        // reduction.
        AppLogger.logDebug("Reduce action - ${action::class.java.simpleName} With initial state - ${state::class.java.simpleName} And final state - ${reduced::class.java.simpleName} And chatType ${filter.chatType}")
        return reduced
    }

    /**
     * Posting navigation is a suspend call, so runBlocking holds the emitting thread until it
     * returns; no event goes back to the loop.
     */
    private fun addAdClickedSideEffect(
        actions: Observable<ChatsEvent>,
        state: () -> ChatsLceState
    ): Observable<ChatsEvent> = actions
        .ofType(ChatsEvent.AddAdClicked::class.java)
        .doOnNext {
            runBlocking {
                appRouter.navigateToPosting(source = "chat_list")
            }
        }
        .flatMap { Observable.empty<ChatsEvent>() }

    /**
     * Deletes whatever chatsToDelete holds when the confirmation arrives, whether that came from a
     * multi-selection or from openSelection for a single chat.
     */
    private fun deleteChatsSideEffect(
        actions: Observable<ChatsEvent>,
        state: () -> ChatsLceState
    ): Observable<ChatsEvent> = actions
        .ofType(ChatsEvent.DeleteConfirmed::class.java)
        .switchMap {
            val chatsToDelete = state().chatsToDelete
            // Sends one analytics call per chat being deleted, with false as the first argument,
            // before the delete request starts.
            for (holder in chatsToDelete) {
                runBlocking {
                    chatAndContactAnalytics.trackChatList(false, holder.feedType, holder.adCategoryId, holder.adId)
                }
            }

            // Emits Deleting first, then ChatsDeleted on success or Error on failure; the request
            // runs on the io scheduler and the result is delivered on the main thread.
            rxCompletable {
                deleteChatsOperations.deleteChats(
                    chatsToDelete,
                    type = filter.chatType
                )
            }
                .toSingleDefault<ChatsEvent>(ChatsEvent.ChatsDeleted)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { error ->
                    logAndError(error)
                }
                .startWith(ChatsEvent.Deleting)
        }

    /**
     * The back event switches the tab menu to "home_tab" and emits nothing.
     */
    private fun goToHomeClickedSideEffect(
        actions: Observable<ChatsEvent>,
        state: () -> ChatsLceState
    ): Observable<ChatsEvent> = actions
        .ofType(ChatsEvent.Back::class.java)
        .doOnNext {
            tabMenuRouter.showTab("home_tab")
        }
        .flatMap { Observable.empty<ChatsEvent>() }

    /**
     * Opens a chat only when the list is not in delete mode and the tapped item is not selected;
     * in every other case it emits nothing and reduce handles the tap.
     */
    private fun navigateToMessagesClickedSideEffect(
        actions: Observable<ChatsEvent>,
        state: () -> ChatsLceState
    ): Observable<ChatsEvent> = actions
        .ofType(ChatsEvent.ChatItemClicked::class.java)
        .flatMap { action ->
            val currentState = state()
            val item = action.item
            if (!currentState.isDeleteMode && !item.isSelected) {
                // Chats of feed type 2 are opened as feed type 1 with a rebuilt chat id
                val switchFeedType = item.chatIdHolder.feedType == 2
                // Tracks the open with true as the first argument, before either navigation path
                // runs.
                runBlocking {
                    chatAndContactAnalytics.trackChatList(true, item.chatIdHolder.feedType, item.chatIdHolder.adCategoryId, item.chatIdHolder.adId)
                }
                if (switchFeedType) {
                    val chatIdHolder = item.chatIdHolder
                    // Example: a holder with feedType 2 becomes a copy with feedType 1 and a
                    // threadId rebuilt from adId, userFromId, userToId and 1.
                    val holder = chatIdHolder.copy(
                        feedType = 1,
                        threadId = ChatIdHolder.buildThreadId(
                            chatIdHolder.adId,
                            chatIdHolder.userFromId,
                            chatIdHolder.userToId,
                            1
                        )
                    )
                    // Loads the chat for the rebuilt holder off the main thread and navigates with
                    // both the loaded chat and the tapped item as a Trigger chat; on failure an
                    // Error event puts the screen into RequestLceState.
                    return@flatMap chatsOperations.getChatOnce(holder, filter)
                        .map { (it as ChatVM).withHolder(holder) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { chat ->
                            tabMenuRouter.navigateTo(OpenChatEvent(ChatBundle(chat, item, ChatType.Trigger)))
                        }
                        .flatMapObservable { Observable.empty<ChatsEvent>() }
                        .onErrorReturn { logAndError(it) }
                }
                // Chats of any other feed type open directly with the current filter's chat type.
                tabMenuRouter.navigateTo(OpenChatEvent(ChatBundle(item, chatType = filter.chatType)))
            }
            Observable.empty<ChatsEvent>()
        }

    /**
     * Applies a filter option: the new filter is derived from the option and the current filter,
     * reported to analytics and stored before the fetch, so the fetch and every later state use
     * it.
     */
    private fun observeFilterChangedSideEffect(
        actions: Observable<ChatsEvent>,
        state: () -> ChatsLceState
    ): Observable<ChatsEvent> = actions
        .ofType(ChatsEvent.FilterChanged::class.java)
        .switchMap { action ->
            val newFilter = chatsOperations.applyChatFilter(action.option, filter)
            chatAndContactAnalytics.trackChatSort(newFilter.sortBy)
            setChatFilter(newFilter)
            // The filter options are refetched for the new filter; onErrorReturn sits above
            // doAfterNext, so the Refresh(true) that reloads the list and scrolls it to the top is
            // sent after both FiltersLoaded and Failure.
            chatsOperations
                .getFilteredChatsSingleFor(newFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapObservable { Observable.just(ChatsEvent.FiltersLoaded(it)) }
                .cast(ChatsEvent::class.java)
                .onErrorReturn { logAndFailure(it) }
                .doAfterNext {
                    subject.onNext(ChatsEvent.Refresh(true))
                }
        }

    /**
     * Loads the filter options for the current filter without touching the chat list; errors
     * become a Failure event.
     */
    private fun observeLoadFiltersSideEffect(
        actions: Observable<ChatsEvent>,
        state: () -> ChatsLceState
    ): Observable<ChatsEvent> = actions
        .ofType(ChatsEvent.LoadFilters::class.java)
        .switchMap {
            chatsOperations
                .getFilteredChatsSingleFor(filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapObservable { Observable.just(ChatsEvent.FiltersLoaded(it)) }
                .cast(ChatsEvent::class.java)
                .onErrorReturn { logAndFailure(it) }
        }

    /**
     * Each Scroll event starts two jobs: a network request for the next page, and a storage query
     * whose results become the displayed list.
     */
    private fun observePaginationSideEffectAndListenForStorageChanges(
        actions: Observable<ChatsEvent>,
        state: () -> ChatsLceState
    ): Observable<ChatsEvent> {
        // share lets both switchMaps below use one subscription to the scroll events.
        val scrollActions = actions
            .ofType(ChatsEvent.Scroll::class.java)
            .share()
        // Requests up to 40 chats starting at the current list size and emits Loading before
        // LoadFinished or Failure; the fetched chats reach the state through the storage stream,
        // not through this result.
        val loadMoreStream = scrollActions
            .switchMap {
                chatsOperations
                    .requestChatsForPaginationOnce(filter, state().chats.size, 40)
                    .flatMapObservable { Observable.just<ChatsEvent>(ChatsEvent.LoadFinished()) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn { logAndFailure(it) }
                    .startWith(ChatsEvent.Loading)
            }
        val dbChangeStream = scrollActions
            .switchMap {
                // Example: with 80 chats shown, the request above asks from offset 80 and this
                // query asks for up to 120 chats; each later Scroll replaces the query with a
                // larger one.
                val limit = state().chats.size + 40
                chatsOperations
                    .getChatPage(filter.chatType, limit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { ChatsEvent.ItemsLoaded(it) }
            }
        // Both streams feed the same reducer, so a page request and its storage update show up as
        // separate state changes.
        return Observable.merge<ChatsEvent>(loadMoreStream, dbChangeStream)
    }

    /**
     * Reloads the first 40 chats for the current filter, emitting Loading first; a new Refresh
     * cancels the one in progress.
     */
    private fun observeRefreshSideEffect(
        actions: Observable<ChatsEvent>,
        state: () -> ChatsLceState
    ): Observable<ChatsEvent> = actions
        .ofType(ChatsEvent.Refresh::class.java)
        .switchMap { action ->
            chatsOperations
                .requestChatsForRefreshOnce(filter, 40)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapObservable { chats ->
                    if (chats.isEmpty()) {
                        // The order matters: LoadFinished clears the loading flag, and Empty then
                        // keeps that cleared flag while marking the list as empty.
                        Observable.fromArray<ChatsEvent>(
                            ChatsEvent.LoadFinished(action.scrollToTop),
                            ChatsEvent.Empty
                        )
                    } else {
                        // A non-empty result emits only LoadFinished, carrying the scroll request
                        // from the Refresh event; the chats themselves arrive through ItemsLoaded.
                        Observable.just<ChatsEvent>(ChatsEvent.LoadFinished(action.scrollToTop))
                    }
                }
                .onErrorReturn { logAndFailure(it) }
                .startWith(ChatsEvent.Loading)
        }

    /**
     * Ignores the event stream and listens on the shared "HOST_TAB_CHANGED" queue instead; only
     * events for which isFromThirdTab returns true clear the current selection.
     */
    private fun observeTabChangedSideEffect(
        actions: Observable<ChatsEvent>,
        state: () -> ChatsLceState
    ): Observable<ChatsEvent> = eventBus.observe(
        QueueRegistry.getOrCreateQueue(
            "HOST_TAB_CHANGED",
            HostTabChangedEvent::class.java
        )
    )
        .filter { (it as HostTabChangedEvent).isFromThirdTab() }
        .asObservable()
        .map<ChatsEvent> {
            ChatsEvent.ClearSelection
        }

    /**
     * Shows the confirmation for deleting the selected chats; the request code lets the dialog
     * result be matched to this dialog, and no event is emitted here.
     */
    private fun showDeleteSelectedChatsDialogSideEffect(
        actions: Observable<ChatsEvent>,
        state: () -> ChatsLceState
    ): Observable<ChatsEvent> = actions
        .ofType(ChatsEvent.DeleteSelectedClicked::class.java)
        .doOnNext {
            val dialogBundle = AlertDialogBundle(
                requestCode = deleteChatsDialogId,
                title = resStorage.getString(StringIds.title_delete_notification),
                message = resStorage.getString(StringIds.title_delete_message),
                iconResId = DrawableIds.ic_warning,
                yesButtonTitle = resStorage.getString(StringIds.all_delete),
                yesButtonStyle = AttrIds.lalafoRoundPinkCornerButtonStyle,
                noButtonTitle = resStorage.getString(StringIds.all_cancel),
                noButtonStyle = AttrIds.lalafoRoundGreenCornerButtonStyle,
                isCancelable = true
            )
            tabMenuRouter.navigateTo(AlertDialogScreen(dialogBundle))
        }
        .flatMap { Observable.empty<ChatsEvent>() }

    /**
     * Same dialog for the single chat delete action, with a different title and its own request
     * code; reduce has already put that chat alone into chatsToDelete.
     */
    private fun showDeleteSingleChatDialogSideEffect(
        actions: Observable<ChatsEvent>,
        state: () -> ChatsLceState
    ): Observable<ChatsEvent> = actions
        .ofType(ChatsEvent.DeleteChatClicked::class.java)
        .doOnNext {
            val dialogBundle = AlertDialogBundle(
                requestCode = deleteChatDialogId,
                title = resStorage.getString(StringIds.title_delete_title),
                message = resStorage.getString(StringIds.title_delete_message),
                iconResId = DrawableIds.ic_warning,
                yesButtonTitle = resStorage.getString(StringIds.all_delete),
                yesButtonStyle = AttrIds.lalafoRoundPinkCornerButtonStyle,
                noButtonTitle = resStorage.getString(StringIds.all_cancel),
                noButtonStyle = AttrIds.lalafoRoundGreenCornerButtonStyle,
                isCancelable = true
            )
            tabMenuRouter.navigateTo(AlertDialogScreen(dialogBundle))
        }
        .flatMap { Observable.empty<ChatsEvent>() }

    /**
     * Swipe confirmation dialog without a message text, using deleteSwipeDialogId as the request
     * code; the swiped chat is already the only chat in chatsToDelete.
     */
    private fun showDeleteSwipedChatDialogSideEffect(
        actions: Observable<ChatsEvent>,
        state: () -> ChatsLceState
    ): Observable<ChatsEvent> = actions
        .ofType(ChatsEvent.ChatSwiped::class.java)
        .doOnNext {
            val dialogBundle = AlertDialogBundle(
                requestCode = deleteSwipeDialogId,
                title = resStorage.getString(StringIds.title_delete_notification),
                iconResId = DrawableIds.ic_warning,
                yesButtonTitle = resStorage.getString(StringIds.all_delete),
                yesButtonStyle = AttrIds.lalafoRoundPinkCornerButtonStyle,
                noButtonTitle = resStorage.getString(StringIds.all_cancel),
                noButtonStyle = AttrIds.lalafoRoundGreenCornerButtonStyle,
                isCancelable = true
            )
            tabMenuRouter.navigateTo(AlertDialogScreen(dialogBundle))
        }
        .flatMap { Observable.empty<ChatsEvent>() }

    /**
     * Returns the filter in use at the moment of the call, which the FilterChanged side effect may
     * replace later.
     */
    fun getChatFilter(): ChatFilter {
        return filter
    }

    /**
     * Hands out the subject itself, so callers can push events directly, as getEvents does.
     */
    fun getPublishSubject(): PublishSubject<ChatsEvent> {
        return subject
    }

    // Events accepted here go into the same subject the states are reduced from.
    fun getEvents(): Consumer<ChatsEvent> = Consumer { subject.onNext(it) }

    /**
     * Subscribing to this stream for the first time connects the whole loop, and side effects
     * start listening only then.
     */
    fun getState(): Observable<ChatsLceState> {
        return stateStream
    }

    /**
     * Affects the next request and the next reduced state, not the state already emitted.
     */
    fun setChatFilter(chatFilter: ChatFilter) {
        filter = chatFilter
    }

    fun setDeleteChatsDialogId(dialogId: Int) {
        deleteChatsDialogId = dialogId
    }

    fun setDeleteChatDialogId(dialogId: Int) {
        deleteChatDialogId = dialogId
    }

    fun setDeleteSwipeDialogId(dialogId: Int) {
        deleteSwipeDialogId = dialogId
    }

    /**
     * Failure ends up in a MainLceState error bag, while Error from logAndError ends up in a
     * RequestLceState; both are reported first.
     */
    private fun logAndFailure(throwable: Throwable): ChatsEvent.Failure {
        RxErrorReporter.logThrowable(throwable, RxCrimeScene.create())
        return ChatsEvent.Failure(throwable)
    }

    private fun logAndError(throwable: Throwable): ChatsEvent.Error {
        RxErrorReporter.logThrowable(throwable, RxCrimeScene.create())
        return ChatsEvent.Error(throwable)
    }

    /**
     * Replaces only the id holder so that the opened chat carries the feed type 1 ids.
     */
    private fun ChatVM.withHolder(idHolder: ChatIdHolder): ChatVM {
        return copy(
            chatIdHolder = idHolder
        )
    }

    /**
     * Adds or removes the tapped chat's holder depending on the item's own isSelected flag, flips
     * that flag on the matching chats and turns delete mode on exactly when the selection is not
     * empty.
     */
    private fun toggleSelection(
        state: ChatsLceState,
        vm: ChatVM
    ): ChatsLceState {
        val items = state.chatsToDelete.toMutableList()
        if (vm.isSelected) {
            items.remove(vm.chatIdHolder)
        } else {
            items.add(vm.chatIdHolder)
        }
        // Example: with nothing selected, tapping A gives [A] and delete mode on; tapping A again
        // gives an empty list and delete mode off.
        val selectionState = items.isNotEmpty()
        // As in ClearSelection, only ChatVM entries are kept in the rebuilt list.
        val chats = state
            .chats
            .filterIsInstance<ChatVM>()
            .map {
                if (it.chatIdHolder == vm.chatIdHolder) {
                    it.copy(isSelected = !(vm.isSelected))
                } else {
                    it
                }
            }
        return MainLceState(
            chats,
            state.filter,
            selectionState,
            items,
            state.errorBag,
            chatFilter = filter,
            scrollToTop = false
        )
    }

    /**
     * Marks a single chat for deletion without entering delete mode or changing any item's
     * isSelected flag, so a later DeleteConfirmed removes only that chat.
     */
    private fun openSelection(
        state: ChatsLceState,
        vm: ChatVM
    ): ChatsLceState {
        return MainLceState(
            state.chats,
            state.filter,
            false,
            listOf(vm.chatIdHolder),
            state.errorBag,
            chatFilter = filter,
            scrollToTop = false
        )
    }
}
