/*
 * Shows the trigger-chat list by turning view callbacks, dialog results and lifecycle steps into
 * ChatsEvent values sent to the ChatsStateMachine, then rendering each state it emits. onCreate
 * needs bundle to be set first, because it builds the chat filter from it. onCreate also registers
 * dialog result handlers, which onDestroy unregisters before it disposes the state machine. On
 * each attach the presenter subscribes to state on the main thread, marks screenStorage enabled
 * until detach, and asks for data: Scroll on the first attach, and Refresh plus wallet-balance
 * replays after that. renderState branches on main or request states and combines loading,
 * content, error and delete-mode output through resetView, renderChats and renderHeader.
 */
package classifieds.yalla.features.messenger.trigger_chat

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.messenger.chats.ChatListener
import classifieds.yalla.features.messenger.chats.ChatsEvent
import classifieds.yalla.features.messenger.chats.ChatsLceState
import classifieds.yalla.features.messenger.chats.ChatsListView
import classifieds.yalla.features.messenger.chats.ChatsStateMachine
import classifieds.yalla.features.messenger.chats.models.ChatFilter
import classifieds.yalla.features.messenger.chats.viewmodels.ChatType
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics
import classifieds.yalla.shared.addTo
import classifieds.yalla.shared.conductor.AccountChangePresenter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.TabMenuRouter
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import app.subscription.event.WalletBalanceChangedEvent
import kotlinx.coroutines.launch
import app.logging.AppLogger
import app.resources4.StringResources
import results.ResultHandler
import app.toggle.ToggleState

class ChatNotificationPresenter(
    eventBus: EventBus,
    private val tabMenuRouter: TabMenuRouter,
    private val chatAndContactAnalytics: ChatAndContactAnalytics,
    private val resStorage: LocalizedResources,
    private val resultHandler: ResultHandler,
    private val screenStorage: ToggleState,
    private val stateMachine: ChatsStateMachine
) : AccountChangePresenter<ChatsListView>(eventBus), BackPressHandler, ChatListener {

    /**
     * Must be assigned before onCreate runs; reading this lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bundle: ChatNotificationBundle

    /**
     * Becomes false on the first attach and never goes back to true, so only that attach sends
     * Scroll.
     */
    private var firstAttach: Boolean = true

    override fun onCreate() {
        super.onCreate()
        // request codes of the dialogs whose results are handled below
        stateMachine.setDeleteChatsDialogId(212)
        stateMachine.setDeleteChatDialogId(621)
        // Fixes the filter to ChatType.Trigger, using the sort type carried by the bundle.
        stateMachine.setChatFilter(ChatFilter(bundle.chatSortType, ChatType.Trigger))
        // These ids match the ones passed to the state machine above, so results for 212 or 621
        // reach the handlers below until onDestroy unregisters them.
        resultHandler.register(212) { onTabDialogResult(it) }
        resultHandler.register(621) { onChatDialogResult(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        resultHandler.unregister(212)
        resultHandler.unregister(621)
        // Disposed last, after both result handlers are removed.
        stateMachine.dispose()
    }

    override fun onAttachView(view: ChatsListView) {
        super.onAttachView(view)
        chatAndContactAnalytics.trackNotificationsScreen()
        // The flag is true only between attach and detach of the view.
        screenStorage.setEnabled(true)
        doInOnAttachView(view)
    }


    override fun onDetachView() {
        super.onDetachView()
        screenStorage.setEnabled(false)
    }


    fun onRetry() {
        stateMachine.getEvents().accept(ChatsEvent.Scroll)
    }

    fun onClearSelection() {
        stateMachine.getEvents().accept(ChatsEvent.ClearSelection)
    }

    private fun doInOnAttachView(view: ChatsListView) {
        viewScopeDisposables.apply {

            // The subscription is added to viewScopeDisposables, so it is dropped along with the
            // view scope. Stream errors are logged by handleError instead of being thrown.
            this += stateMachine
                    .getState()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        { renderState(view, this@ChatNotificationPresenter, it) },
                        { handleError(it) }
                    )

            // Only the first attach sends Scroll, the first page's load. Later attaches send
            // Refresh and start the wallet-balance replay queue instead.
            if (firstAttach) {
                firstAttach = false
                stateMachine.getEvents()
                    .accept(ChatsEvent.Scroll)
            } else {
                stateMachine.getEvents()
                    .accept(ChatsEvent.Refresh())
                // getOrCreateQueue looks the queue up by name, so every later attach reuses the
                // same queue. Each WalletBalanceChangedEvent collected from it sends one more
                // Refresh for as long as viewScope is active.
                viewScope.launch {
                    QueueRegistry.instance.getOrCreateQueue(
                        "CHAT_RELOAD_TRIGGER_TABS",
                        WalletBalanceChangedEvent::class.java
                    )
                        .let { eventBus.observe(it) }
                        .collectReplayQueue {
                            stateMachine.getEvents()
                                .accept(
                                    ChatsEvent.Refresh()
                                )
                        }
                }
            }
        }
        // Runs on every attach: each emission of observeChats requests another page through
        // Scroll.
        viewScope.launch {
            view.observeChats().collect {
                stateMachine.getEvents().accept(ChatsEvent.Scroll)
            }
        }
    }


    /**
     * Example: a MainLceState with isLoading false, three chats and no errorBag calls resetView,
     * which shows content and refreshing. renderChats then hides refreshing and shows the three
     * items, and renderHeader does nothing.
     */
    private fun renderState(
        view: ChatsListView,
        presenter: ChatNotificationPresenter,
        state: ChatsLceState
    ) {
        AppLogger.logDebug("State in presenter ${state::class.java.simpleName}")
        when (state) {
            is ChatsLceState.MainLceState -> {
                if (state.isLoading) {
                    view.showLoading()
                } else {
                    presenter.resetView(view)
                }
                presenter.renderChats(state, view)
                presenter.renderHeader(state.errorBag, view)
            }
            is ChatsLceState.RequestLceState -> {
                // A RequestLceState that is neither loading nor carrying a requestErrorBag leaves
                // the view as it is.
                when {
                    state.isLoading -> view.showLoading()
                    state.requestErrorBag != null -> {
                        presenter.resetView(view)
                        view.showMessage(state.requestErrorBag.errorMsg)
                    }
                }
            }
        }
    }

    private fun renderHeader(
        errorBag: ChatsLceState.ErrorBag?,
        view: ChatsListView
    ) {
        // A non-error bag only shows its message. An error bag first hides content if it is
        // dismissible, or shows the error view if it is not.
        if (errorBag != null) {
            val msg = errorBag.errorMsg
            if (errorBag.isError) {
                if (errorBag.isDismissible) {
                    view.hideContent()
                } else {
                    view.showError()
                }
            }
            view.showMessage(msg)
        }
    }

    private fun renderChats(
        state: ChatsLceState.MainLceState,
        view: ChatsListView
    ) {
        // Retry is shown only when the list is empty, loading has finished and there is no
        // errorBag; in every other case the refreshing indicator is hidden.
        if (state.chats.isEmpty() && !state.isLoading && state.errorBag == null) {
            view.showRetry()
        } else {
            view.hideRefreshing()
        }
        view.showItems(state.chats)
        // In delete mode the size of chatsToDelete is formatted into chat_delete_items; for
        // example, two selected chats pass 2.
        if (state.isDeleteMode) {
            view.onPageLoaded()
            view.onSearchQueryChanged(
                resStorage.formatString(
                    StringResources.chat_delete_items, state.chatsToDelete.size
                )
            )
        } else {
            view.onBackPressed3()
        }
    }

    private fun handleError(e: Throwable) {
        RxErrorReporter.logThrowable(e, RxCrimeScene.create())
    }

    private fun resetView(view: ChatsListView) {
        view.apply {
            showContent()
            showRefreshing()
        }
    }

    /**
     * Deletion is confirmed only for an AlertDialogResult whose status is true; any other result
     * type, or a false status, is ignored.
     */
    private fun onChatDialogResult(result: Any?) {
        if (result is AlertDialogResult) {
            if (result.status)
                stateMachine
                    .getEvents()
                    .accept(ChatsEvent.DeleteConfirmed)
        }
    }

    /**
     * Handles request code 212 the same way onChatDialogResult handles 621.
     */
    private fun onTabDialogResult(result: Any?) {
        if (result is AlertDialogResult) {
            if (result.status)
                stateMachine
                    .getEvents()
                    .accept(ChatsEvent.DeleteConfirmed)
        }
    }


    fun onCreateChatClicked() {
        stateMachine.getEvents().accept(ChatsEvent.AddAdClicked)
    }

    // case of back button
    override fun onBackPressed(): Boolean {
        // Always consumes the back press by exiting through the tab router.
        tabMenuRouter.exit()
        return true
    }

    override fun onAccountConfigurationChanged() {
        stateMachine.getEvents().accept(ChatsEvent.Refresh())
    }

    override fun onChatClicked(viewModel: ChatVM) {
        stateMachine.getEvents().accept(ChatsEvent.ChatSwiped(viewModel))
    }

    /**
     * Sends the event and returns the same instance unchanged; toggleChatSelection below follows
     * the same pattern.
     */
    override fun markChatRead(viewModel: ChatVM): ChatVM {
        stateMachine.getEvents().accept(ChatsEvent.ChatItemClicked(viewModel))
        return viewModel
    }

    override fun toggleChatSelection(viewModel: ChatVM): ChatVM {
        stateMachine.getEvents().accept((ChatsEvent.ChatSelected(viewModel)))
        return viewModel
    }

    fun reloadChats() {
        stateMachine.getEvents().accept(ChatsEvent.Refresh())
    }

}
