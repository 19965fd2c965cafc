/*
 * Presenter for the chat list screen that turns view actions, dialog results and dropdown results
 * into ChatsEvent values for ChatsStateMachine, and draws the machine's ChatsLceState stream onto
 * ChatsView. onCreate registers result handlers under fixed ids, and onDestroy removes the same
 * ids and disposes the machine. On each attach, the state subscription, the first events and the
 * pagination collector start only after userStorage.loadTop() returns true. setBundle must run
 * before the first such attach, because doInOnAttachView reads the lateinit bundle.
 */
package classifieds.yalla.features.messenger.chats

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.messenger.chats.ChatsLceState.MainLceState
import classifieds.yalla.features.messenger.chats.ChatsLceState.RequestLceState
import classifieds.yalla.features.messenger.chats.models.ChatSortParamVM
import classifieds.yalla.features.messenger.chats.models.ChatTypeParamVM
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.messenger.trigger_chat.ChatNotificationBundle
import classifieds.yalla.features.messenger.trigger_chat.ChatNotificationScreen
import classifieds.yalla.features.messenger.unread_counter.ChatUnreadCounterStorage
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamResult
import classifieds.yalla.shared.conductor.AccountChangePresenter
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import app.subscription.event.WalletBalanceChangedEvent
import app.subscription.event.FeatureStatusEvent
import app.filter.singlechoice.FilterDropdownSingleChoiceParamScreen
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging.AppLogger
import app.chat.renderers.ChatSortParamRenderer.ChatSortParamListener
import app.chat.renderers.ChatTypeParamRenderer.ChatTypeParamListener
import app.resources4.StringResources
import results.ResultHandler
import app.toggle.ToggleState

class ChatsPresenter(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val chatAndContactAnalytics: ChatAndContactAnalytics,
    private val router: AppRouter,
    private val tabMenuRouter: TabMenuRouter,
    private val unreadMessagesCounterStorage: ChatUnreadCounterStorage,
    eventBus: EventBus,
    private val resStorage: ResourceStorage,
    private val resultHandler: ResultHandler,
    private val screenStorage: ToggleState,
    private val stateMachine: ChatsStateMachine,
    private val userStorage: UserStorage
) : AccountChangePresenter<ChatsView>(eventBus), ChatListener, ChatSortParamListener, ChatTypeParamListener {

    /**
     * Set through setBundle and read on every attach; only its fromDeeplink flag is used, and it
     * is cleared after one use.
     */
    private lateinit var bundle: ChatsBundle
    /**
     * True until the first successful attach; it picks a full initial load over a Refresh.
     */
    private var firstLoad: Boolean = true
    /**
     * Kept so that resubscribeToPagination can cancel the previous collector before it starts a
     * new one.
     */
    private var paginationJob: Job? = null

    override fun onAttachView(view: ChatsView) {
        super.onAttachView(view)
        modalCommunicationOperations.onScreenChanged("chat_list")
        chatAndContactAnalytics.trackChatListScreen()
        view.refreshChats()
        // Each count emitted by the unread-counter flow is passed to selectTab for as long as
        // viewScope lives, whether or not loadTop succeeds.
        viewScope.launch {
            unreadMessagesCounterStorage
                .getTriggerCounterFlow()
                .collect {
                    view.selectTab(it)
                }
        }
        viewScope.launch {
            // The toggle is enabled only on this path and is disabled again in onDetachView.
            if (userStorage.loadTop()) {
                screenStorage.setEnabled(true)
                doInOnAttachView(view)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Handlers are registered once per presenter lifetime, not per attach, so results that
        // arrive while the view is detached are still routed.
        presenterSubsScope2 += modalCommunicationOperations.subscribeRouter(router)

        // The machine is given the same id that the handler below listens on, so a confirmed
        // dialog reaches it; any result that is not an AlertDialogResult with status true is
        // ignored.
        stateMachine.setDeleteChatsDialogId(591)
        resultHandler.onResult<Any>(591) { result ->
            if (result is AlertDialogResult && result.status) {
                stateMachine.getEvents().accept(ChatsEvent.DeleteConfirmed)
            }
        }

        // Both delete dialogs end in the same DeleteConfirmed event; the machine's own state
        // decides what gets deleted.
        stateMachine.setDeleteChatDialogId(620)
        resultHandler.onResult<Any>(620) { result ->
            if (result is AlertDialogResult && result.status) {
                stateMachine.getEvents().accept(ChatsEvent.DeleteConfirmed)
            }
        }

        // Id 310 is the one passed by onSortParamSelected and onTypeParamSelected. extraData is
        // the param item that was sent, so a returned ChatSortParamVM with value B becomes a copy
        // of that item with selectedValue B. Unknown extraData sends nothing.
        resultHandler.onResultCallback<FilterDropdownSingleChoiceParamResult>(310) {
            val selectedValue = it.selectedValue
            val selectedItem = when (val extraData = it.extraData) {
                is ChatTypeParamVM -> extraData.copy(selectedValue = selectedValue)
                is ChatSortParamVM -> extraData.copy(selectedValue = selectedValue)
                else -> null
            }
            if (selectedItem != null) {
                stateMachine.getEvents().accept(ChatsEvent.FilterChanged(selectedItem))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes exactly the three ids registered in onCreate.
        resultHandler.remove(591)
        resultHandler.remove(620)
        resultHandler.remove(310)
        stateMachine.dispose()
    }

    override fun onDetachView() {
        super.onDetachView()
        screenStorage.setEnabled(false)
    }

    fun onMenuClicked() {
        stateMachine.getEvents().accept(ChatsEvent.DeleteSelectedClicked)
    }

    fun onFilterClicked() {
        stateMachine.getEvents().accept(ChatsEvent.Back)
    }

    /**
     * Retry sends the same Scroll event that the first load and the pagination collector send.
     */
    fun onRetry() {
        stateMachine.getEvents().accept(ChatsEvent.Scroll)
    }

    fun onRefresh() {
        stateMachine.getEvents().accept(ChatsEvent.Refresh())
    }

    fun onDeleteAllClicked() {
        stateMachine.getEvents().accept(ChatsEvent.ClearSelection)
    }

    fun onNotificationsClicked() {
        viewScope.launch {
            chatAndContactAnalytics.trackNotificationTap()
            // Launched in viewScope; the current filter's sortBy is handed to the notification
            // screen.
            tabMenuRouter.navigateToScreen(ChatNotificationScreen(ChatNotificationBundle(stateMachine.getChatFilter().sortBy)))
        }
    }

    private fun doInOnAttachView(view: ChatsView) {
        // States are rendered on the main thread, and errors are only logged; the disposable ends
        // with the view scope.
        viewScopeDisposables += stateMachine
            .getState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state ->
                    reduceState(view, this, state)
                },
                { error ->
                    logThrowable(error, RxCrimeScene.create())
                }
            )
        // Example: the first attach sends LoadFilters and then Scroll. A later attach with
        // fromDeeplink true does the same and clears the flag. Any other later attach sends only
        // Refresh.
        if (firstLoad || bundle.fromDeeplink) {
            firstLoad = false
            bundle = bundle.copy(fromDeeplink = false)
            stateMachine.getEvents().accept(ChatsEvent.LoadFilters)
            stateMachine.getEvents().accept(ChatsEvent.Scroll)
        } else {
            stateMachine.getEvents().accept(ChatsEvent.Refresh())
        }
        viewScope.launch {
            // Every WalletBalanceChangedEvent on the CHAT_RELOAD queue triggers a Refresh while
            // the view is attached.
            eventBus.observe(QueueRegistry.queue("CHAT_RELOAD", WalletBalanceChangedEvent::class.java))
                .collect {
                    stateMachine.getEvents().accept(ChatsEvent.Refresh())
                }
        }
        resubscribeToPagination(view)
    }

    /**
     * Each call replaces the previous collector in viewScope. It is called once per attach and again
     * whenever a state asks to scroll to top.
     */
    private fun resubscribeToPagination(view: ChatsView) {
        // Without this cancel, two collectors would each send Scroll for one emission.
        paginationJob?.cancel()
        paginationJob = viewScope.launch {
            view.observeChats().collect {
                stateMachine.getEvents().accept(ChatsEvent.Scroll)
            }
        }
    }

    /**
     * Called for every non-loading state; renderLoadedState may hide the refresh indicator again.
     */
    private fun prepareView(view: ChatsView) {
        with(view) {
            showContent()
            showRefreshing()
        }
    }

    private fun renderLoadedState(state: MainLceState, view: ChatsView) {
        // In the empty case the filter is applied to the view, and hideRefreshing is not called
        // here.
        if (state.showEmpty) {
            view.applyFilter(state.chatFilter)
        } else {
            view.hideRefreshing()
        }
        if (state.scrollToTop) {
            view.scrollToTop()
            // After a jump to the top, collection of observeChats is restarted through a new
            // collector.
            resubscribeToPagination(view)
        }
        view.showFilters(state.filter)
        view.showItems(state.chats)
        if (state.isDeleteMode) {
            with(view) {
                onPageLoaded()
                // In delete mode the count of chatsToDelete fills the string; for example, 3
                // selected chats format chat_delete_items with 3.
                onSearchQueryChanged(resStorage.formatString(StringResources.chat_delete_items, state.chatsToDelete.size))
            }
        } else {
            view.finishActionMode()
        }
    }

    private fun renderFooter(state: ChatsLceState.ErrorBag?, view: ChatsView) {
        // A null bag draws nothing. With isError, a dismissible error shows retry and any other
        // error shows the error view. The message is shown for every non-null bag, even when
        // isError is false.
        state?.let { errorBag ->
            with(view) {
                if (errorBag.isError) {
                    if (errorBag.isDismissible) {
                        showRetry()
                    } else {
                        showError()
                    }
                }
                showMessage(errorBag.errorMsg)
            }
        }
    }

    override fun markChatRead(item: ChatVM): ChatVM {
        // Returns the item unchanged; any change to it arrives later through a new state.
        stateMachine.getEvents().accept(ChatsEvent.ChatItemClicked(item))
        return item
    }

    override fun onChatLongClicked(item: ChatVM) {
        stateMachine.getEvents().accept(ChatsEvent.DeleteChatClicked(item))
    }

    override fun toggleChatSelection(item: ChatVM): ChatVM {
        stateMachine.getEvents().accept(ChatsEvent.ChatSelected(item))
        return item
    }

    fun onCreateChatClicked() {
        stateMachine.getEvents().accept(ChatsEvent.AddAdClicked)
    }

    /**
     * Both param types open the same dropdown under result id 310. The item travels as extra data
     * so that the onCreate handler can rebuild it with the chosen value.
     */
    override fun onSortParamSelected(item: ChatSortParamVM) =
        tabMenuRouter.navigateToScreen(FilterDropdownSingleChoiceParamScreen(FilterDropdownSingleChoiceParamBundle(
            item.name,
            item,
            item.values,
            item.selectedValue,
            false,
            resStorage.getString(StringResources.feed_params_reset),
            310
        )))

    override fun onTypeParamSelected(item: ChatTypeParamVM) =
        tabMenuRouter.navigateToScreen(FilterDropdownSingleChoiceParamScreen(FilterDropdownSingleChoiceParamBundle(
            item.name,
            item,
            item.values,
            item.selectedValue,
            false,
            resStorage.getString(StringResources.feed_params_reset),
            310
        )))

    override fun onAccountConfigurationChanged() {
        // Uses presenterScope, so a refresh can be requested while no view is attached, but only
        // if loadTop returns true.
        presenterScope.launch {
            if (userStorage.loadTop()) {
                stateMachine.getEvents().accept(ChatsEvent.Refresh())
            }
        }
    }

    fun setBundle(bundle: ChatsBundle) {
        this.bundle = bundle
    }

    override fun onBackPressed(): Boolean {
        // Posts FeatureStatusEvent(true) before switching to the home tab, and returns true so the
        // press is reported as handled.
        eventBus.register(
            QueueRegistry.queue("BACK_BUTTON_FEATUTE_STATUS", FeatureStatusEvent::class.java, true),
            FeatureStatusEvent(true)
        )
        tabMenuRouter.navigateToHomeTab()
        return true
    }

    companion object {
        /**
         * Static, so the presenter is passed in explicitly. For MainLceState, the loaded state and
         * footer are rendered even while loading. For RequestLceState, a state that is neither
         * loading nor carrying an error changes nothing in the view.
         */
        private fun reduceState(view: ChatsView, presenter: ChatsPresenter, localState: ChatsLceState) {
            AppLogger.logDebug("State in presenter ${localState::class.java.simpleName}")
            when (localState) {
                is MainLceState -> {
                    if (localState.isLoading) {
                        view.showLoading()
                    } else {
                        presenter.prepareView(view)
                    }
                    presenter.renderLoadedState(localState, view)
                    presenter.renderFooter(localState.errorBag, view)
                }
                is RequestLceState -> {
                    if (localState.isLoading) {
                        view.showLoading()
                    } else if (localState.requestErrorBag != null) {
                        presenter.prepareView(view)
                        view.showMessage(localState.requestErrorBag.errorMsg)
                    }
                }
            }
        }
    }
}
