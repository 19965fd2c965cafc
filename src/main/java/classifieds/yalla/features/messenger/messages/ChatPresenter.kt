/*
 * Drives a chat screen: taps, typing and dialog answers become MessagesAction values pushed into
 * stateMachine.actions, and each MessagesLceState from stateMachine.state is drawn onto a ChatView
 * by renderState. Dialogs open through appRouter with numeric request codes. Their answers come
 * back through resultHandler callbacks that are registered under the same codes in onCreate and
 * removed in onDestroy. bindBundle must run before the view attaches or any chat-dependent method
 * runs, because the lateinit bundle is read there. bindChatView wires the per-view streams into
 * viewScope and viewScopeDisposables, and isFirstAttach decides which actions start the first
 * attach and which start later ones.
 */
package classifieds.yalla.features.messenger.messages

import results.ResultHandler
import com.lalafo.R.id as ActionResIds
import classifieds.yalla.shared.dialog.progress.ProgressDialogScreen
import app.deeplink.event.DeepLinkEvent
import app.logging.AppLogger
import app.messages.holders.SellerMessageHolder
import app.resources2.DrawableIds
import app.resources4.StringResources
import settings.AppSettingsScreen
import app.screens.OpenWebsiteScreen
import app.toggle.ToggleState
import classifieds.yalla.callback_presentation.ui.dialog.CallbackDialogBundle
import classifieds.yalla.deeplink.data.model.ButtonVM
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.features.gallery.FullScreenGalleryScreen
import classifieds.yalla.features.gallery.GalleryBundle
import classifieds.yalla.features.gallery.models.GalleryEvent
import classifieds.yalla.features.home.banners.web.presentation.InternalWebBundle
import classifieds.yalla.features.home.banners.web.presentation.InternalWebScreen
import classifieds.yalla.features.messenger.chats.ChatsOperations
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.messenger.data.db.TemplateType
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import classifieds.yalla.features.messenger.template_messages.add.AddTemplateMessageExtra
import classifieds.yalla.features.messenger.template_messages.manage.ManageTemplateBundle
import classifieds.yalla.features.messenger.template_messages.manage.ManageTemplateMessagesScreen
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.management.greeting_message.GreetingMessageAnalytics
import classifieds.yalla.features.profile.my.business.management.greeting_message.GreetingMessageScreen
import classifieds.yalla.features.profile.my.business.management.greeting_message.GreetingMessageStorage
import classifieds.yalla.features.splash.link.deeplink.CallbackDeepLink
import classifieds.yalla.features.splash.link.deeplink.SendCommandMessageDeepLink
import classifieds.yalla.features.splash.link.deeplink.UnknownDeepLink
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics
import classifieds.yalla.features.tracking.domain.crashlytics.ScreenEventLogger
import classifieds.yalla.shared.addTo
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogBundle
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogCell
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogResult
import alertlist.AlertListDialogScreen
import classifieds.yalla.shared.dialog.progress.ProgressDialogBundle
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.UserComplaintBundle
import classifieds.yalla.shared.navigation.bundles.SellerProfileBundle
import classifieds.yalla.features.profile.seller.SellerProfileScreen
import classifieds.yalla.features.cv.selection.CVSelectionBundle
import classifieds.yalla.features.cv.selection.CVSelectionScreen
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.buyer.AdPageScreen
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.shared.navigation.bundles.auth.SendMessageExtra
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import complaint.UserComplaintScreen
import callbackdialog.CallbackDialogScreen
import analytics.events.AttrIds
import analytics.events.Ids
import kotlinx.coroutines.launch

/**
 * Acts as both MessageListener and SellerMessageHolder.ActionListener, so whoever holds it as a
 * listener reaches the overrides below. Most of those only turn the event into a MessagesAction or
 * open a dialog.
 */
class ChatPresenter(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val appRouter: AppRouter,
    private val screenStorage: ToggleState,
    private val greetingMessageStorage: GreetingMessageStorage,
    private val eventBus: EventBus,
    private val stateMachine: ChatStateMachine,
    private val resultHandler: ResultHandler,
    private val resStorage: LocalizedResources,
    private val chatsOperations: ChatsOperations,
    private val greetingMessageAnalytics: GreetingMessageAnalytics,
    private val businessOperations: BusinessOperations,
    private val chatAndContactAnalytics: ChatAndContactAnalytics,
    private val trackInternalDeepLinkIssueUseCase: ScreenEventLogger
) : BasePresenter<ViewMarker>(), MessageListener, SellerMessageHolder.ActionListener {

    /**
     * Starts true and is cleared by the first bindChatView. Pause and Share therefore go out once
     * per presenter, and every later attach sends Report instead.
     */
    private var isFirstAttach = true

    /**
     * Handles request code 294, which both onTextChanged and onMessageClick use, so the selected
     * cell id tells the two apart. The add-template cell carries an AddTemplateMessageExtra and
     * the delete cell a MessageExtra. The casts hold only because each dialog pairs its cell with
     * that extra. Any other result type or id is ignored.
     */
    private fun onListDialogResult(data: Any) {
        if (data is AlertListDialogResult) {
            val selected = data.selectedCell
            when (selected.id) {
                Ids.action_add_template_message -> {
                    val addTemplateDialogResponse = data.extra as AddTemplateMessageExtra
                    val text = addTemplateDialogResponse.message
                    // Saving a template sends the text captured when the dialog was opened as a
                    // TextSent action.
                    stateMachine.actions.onNext(MessagesAction.TextSent(text))
                }

                ActionResIds.action_delete -> {
                    val messageExtra = data.extra as MessageExtra
                    // Deleting asks for a second confirmation under code 292 rather than acting at
                    // once; the answer lands in onAlertDialogResult.
                    showDeleteDialog(messageExtra)
                }
            }
        }
    }

    /**
     * Handles code 292 from showDeleteDialog. Only a confirmed dialog whose extra is a
     * MessageExtra selects that message in the state machine; a cancel or any other extra does
     * nothing.
     */
    private fun onAlertDialogResult(data: Any) {
        if (data is AlertDialogResult) {
            if (data.status) {
                val extra = data.extra
                when (extra) {
                    is MessageExtra -> {
                        selectMessage(extra.msg)
                    }
                }
            }
        }
    }

    /**
     * Handles code 592. The as? cast yields null for a missing or foreign extra, so nothing is
     * sent instead of throwing. Only a confirmed dialog sends the message, and it keeps its
     * generated flag.
     */
    private fun onSendConfirmed(resultData: AlertDialogResult) {
        val msg = resultData.extra as? SendMessageExtra
        if (resultData.status && msg != null) {
            stateMachine.actions.onNext(MessagesAction.TextSentWithFlag(msg.message, msg.generated))
        }
    }

    /**
     * Handles code 622 from showGalleryPermissionDialog: confirming opens the app settings screen,
     * and cancelling does nothing.
     */
    private fun onPermissionResult(data: AlertDialogResult) {
        if (data.status) {
            appRouter.openScreen(AppSettingsScreen())
        }
    }

    /**
     * Fills the header and input controls from the chat view model each time a MainLceState is
     * rendered.
     */
    private fun bindChatHeader(vm: ChatVM, view: ChatView) {
        // The second argument is true when either the user or the system has blocked the opponent.
        view.setTextWithFocus(vm.opponentAvatar, vm.isBlocked || vm.opponentBlockedBySystem)
        view.setTitle(vm.chatUserName)
        view.setBlockedState(vm.online, vm.lastVisit)
        view.showStatus(blockButtonTitle(vm.isBlocked))

        // Chats with feedType 3 lose the call button and generated messages and skip the ad block
        // entirely. For other chats the ad block is filled only when chatAd is non-null; with no
        // ad, the call button keeps whatever visibility it had.
        if (vm.chatIdHolder.feedType == 3) {
            view.setCallButtonEnabled(false)
            view.hideGeneratedMessages()
            view.hideCallButton()
        } else {
            vm.chatAd?.let {
                view.showAlertMessage(it.title)
                view.showMessageError(it.price)
                view.updateUnread(it.image, it.isBlocked)
                // The call button needs a phone that is not hidden. For example, hasPhone true
                // with isPhoneHidden true hides it.
                if (it.hasPhone && !it.isPhoneHidden) {
                    view.showCallButton()
                } else {
                    view.hideCallButton()
                }
            }
        }

        // canSendText decides whether sending is enabled. canSendImage is then passed to
        // setRefreshing when text is allowed, or to setLoadingVisible when it is not.
        if (vm.canSendText) {
            view.setSendEnabled(true)
            view.setRefreshing(vm.canSendImage)
        } else {
            view.setLoadingVisible(vm.canSendImage)
            view.setSendEnabled(false)
        }
    }

    /**
     * Redraws the header from chatVM, then replaces the shown items with state.messages on every
     * MainLceState.
     */
    private fun renderMainState(state: MessagesLceState, view: ChatView) {
        bindChatHeader(state.chatVM, view)
        view.showItems(state.messages)
    }

    /**
     * A null errorBag leaves the view untouched. A bag that is not visible hides the content when
     * dismissible and shows the error screen otherwise; a visible one only shows errorMsg as a
     * message.
     */
    private fun renderErrorBag(errorBag: MessagesLceState.ErrorBag?, view: ChatView) {
        errorBag?.let { error ->
            if (error.visible.not()) {
                if (error.dismissible) {
                    view.hideContent()
                } else {
                    view.showError()
                }
            } else {
                view.showMessage(error.errorMsg)
            }
        }
    }

    /**
     * Runs on every attach from bindChatView. It returns early when the business profile has no
     * greetingMessage feature. Otherwise, if storage still asks for the tip, it clears the shown
     * messages, tracks the onboarding view and marks the tip hidden so later attaches skip it. Any
     * failure, including the profile load, is logged rather than thrown.
     */
    private fun showGreetingMessageTip() {
        viewScope.launch {
            exceptionsHandler(
                block = {
                    val businessProfile = businessOperations.getBusinessProfile()
                    if (businessProfile.features.greetingMessage == null) return@exceptionsHandler
                    val isNeedToShow = greetingMessageStorage.isNeedToShowGreetingMessageTip()
                    if (isNeedToShow) {
                        (view as ChatView?)?.clearMessages()
                        greetingMessageAnalytics.trackOnboardingView(stateMachine.getAnalyticsChatType(bundle.chat))
                        greetingMessageStorage.hideGreetingMessageTip()
                    }
                },
                onError = {
                    RxErrorReporter.logThrowable(it, RxCrimeScene.create())
                }
            )
        }
    }

    /**
     * Picks the analytics event by chat kind, purchase chat or sale chat; it is launched once per
     * attach.
     */
    private suspend fun trackChatScreen() {
        if (bundle.chat.isPurchaseChat) {
            chatAndContactAnalytics.trackPurchaseChatScreen()
        } else {
            chatAndContactAnalytics.trackSaleChat()
        }
    }

    /**
     * Builds the code-292 confirmation. The MessageExtra travels as extra so onAlertDialogResult
     * knows which message the answer is about.
     */
    private fun showDeleteDialog(messageExtra: MessageExtra) {
        val builder = AlertDialogBundle(
            requestCode = 292,
            extra = messageExtra,
            title = resStorage.getString(StringResources.chat_message_remove),
            message = resStorage.getString(StringResources.all_cannot_undone),
            iconResId = DrawableIds.ic_warning,
            yesButtonStyle = AttrIds.lalafoRoundPinkCornerButtonStyle,
            yesButtonTitle = resStorage.getString(StringResources.cart__remove),
            noButtonStyle = AttrIds.lalafoRoundGreenCornerButtonStyle,
            noButtonTitle =  resStorage.getString(StringResources.all_cancel),
            showCloseButton = true
        )

        appRouter.navigateToScreen(AlertDialogScreen(builder))
    }

    private fun selectMessage(msg: MessageVM) {
        stateMachine.actions.onNext((MessagesAction.MessageSelected(msg)))
    }

    private fun showProgressDialog() {
        // The dialog is not cancellable, so it stays until appRouter.closeProgressDialog() in resetViewState drops
        // it.
        val progressDialogBundle = ProgressDialogBundle(
            message = StringResources.all_loading,
            isCancelable = false
        )
        appRouter.navigateToScreen(ProgressDialogScreen(progressDialogBundle))
    }

    /**
     * The label names the action the button would take, so a blocked opponent shows the unblock
     * text.
     */
    private fun blockButtonTitle(isBlocked: Boolean): String {
        return if (isBlocked) {
            resStorage.getString(StringResources.unblock_user)
        } else {
            resStorage.getString(StringResources.block_user)
        }
    }

    /**
     * Every non-loading state in renderState ends up here, so appRouter.closeProgressDialog() runs once per such
     * emission.
     */
    private fun resetViewState(view: ChatView) {
        view.hideRefreshing()
        view.showContent()
        view.hideProgress()
        view.showRefreshing()
        appRouter.closeProgressDialog()
        view.showGeneratedMessages()
    }

    /**
     * Called for every emission of stateMachine.state. The template row is updated first on each
     * state, then the state's subtype picks the rendering. A loading flag shows that subtype's own
     * indicator, and a non-loading state goes through resetViewState.
     */
    private fun renderState(view: ChatView, state: MessagesLceState) {
        AppLogger.logDebug("State in presenter ${state::class.java.simpleName}")
        // Templates are shown only while the opponent is not blocked; otherwise the
        // generated-message row is hidden.
        if (chatsOperations.isNotBlockedUser(bundle.chat.opponentId)) {
            view.showTemplates(state.templateMessages)
        } else {
            view.hideGeneratedMessages()
        }
        when (state) {
            is MessagesLceState.MainLceState -> {
                if (state.isLoading) {
                    view.showLoading()
                } else {
                    resetViewState(view)
                }
                // newBottomItem asks for a data refresh before the header and items are bound
                // again.
                if (state.newBottomItem) view.notifyDataChanged()
                renderMainState(state, view)
                renderErrorBag(state.errorBag, view)
            }
            is MessagesLceState.NewMessageLceState -> {
                if (state.isLoading) {
                    view.hideProgress2()
                } else {
                    resetViewState(view)
                }
                when {
                    state.sentMessage -> view.scrollToBottom()
                    state.receivedMessage -> view.notifyDataChanged()
                }
                // An empty successMessage shows no info message.
                if (state.successMessage.isNotEmpty()) {
                    view.showInfoMessage(state.successMessage)
                }
            }
            is MessagesLceState.RequestLceState -> {
                // Request states use the non-cancellable progress dialog rather than an inline
                // indicator.
                if (state.isLoading) {
                    showProgressDialog()
                } else {
                    resetViewState(view)
                }
                // Only a non-null bag with a non-null errorMsg shows anything.
                state.requestErrorBag?.errorMsg?.let {
                    view.showMessage(it)
                }
            }
        }
    }

    fun retry() {
        stateMachine.actions.onNext(MessagesAction.Retry)
    }

    fun clearInput() {
        stateMachine.actions.onNext(MessagesAction.ClearInput)
    }

    fun close() {
        stateMachine.actions.onNext(MessagesAction.Close)
    }

    /**
     * Picked images are not returned here; they arrive later on the GALLERY_IMAGES_PICKED_RESULT
     * queue observed in bindChatView.
     */
    fun openGallery() {
        appRouter.navigateToScreen(
            FullScreenGalleryScreen(
                GalleryBundle(
                    1,
                    9
                )
            )
        )
    }

    /**
     * ButtonClick is always sent first, then action.action.action routes the tap. browser opens
     * the url outside the app and web_view opens it inside, both only when url is non-null. app
     * dispatches on the deep link type, and any other value does nothing more.
     */
    override fun onActionClick(action: ButtonVM, message: MessageVM) {
        stateMachine.actions.onNext(MessagesAction.ButtonClick(action))
        when (action.action.action) {
            "browser" -> action.action.url?.let {
                appRouter.openScreen(OpenWebsiteScreen(WebsiteBundle(it)))
            }
            "web_view" -> action.action.url?.let {
                appRouter.navigateToScreen(InternalWebScreen(InternalWebBundle(it)))
            }
            "app" -> {
                val deepLink = action.action.link
                when (deepLink) {
                    is SendCommandMessageDeepLink -> {
                        // Command links go to the state machine as a SendCommand action instead of
                        // being navigated.
                        stateMachine.actions.onNext(MessagesAction.SendCommand(action, deepLink))
                    }
                    else -> {
                        // Unknown links are logged as a screen event with the message details.
                        // Because they are not CallbackDeepLink, they still reach the event bus
                        // below.
                        if (deepLink is UnknownDeepLink) {
                            trackInternalDeepLinkIssueUseCase.logScreenEvent(
                                component = "purchase_chat",
                                screen = "chat",
                                section = "chat",
                                element = "button_action",
                                action = "error",
                                parameters = action.action.messageDetails
                            )
                        }
                        // Callback links open the callback dialog with request code 295 instead of
                        // posting a navigation event.
                        if (deepLink is CallbackDeepLink) {
                            val d = CallbackDialogBundle(
                                resStorage.getString(StringResources.loyalty_request_callback),
                                resStorage.getString(StringResources.loyalty_callback_discount_30),
                                295,
                                true
                            )
                            appRouter.navigateToScreen(CallbackDialogScreen(d))
                        } else {
                            // Every link that is not a command or callback link is posted to the
                            // DEEP_LINK_NAVIGATION_EVENT queue as a DeepLinkEvent.
                            eventBus.register(
                                QueueRegistry.getOrCreateQueue(
                                    "DEEP_LINK_NAVIGATION_EVENT",
                                    DeepLinkEvent::class.java,
                                    true
                                ),
                                DeepLinkEvent(deepLink)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Generated messages are sent with the flag true; typed text in sendText uses false.
     */
    fun sendGeneratedMessage(message: String) {
        stateMachine.actions.onNext(MessagesAction.TextSentWithFlag(message, true))
    }

    /**
     * This and onGreetingChatClick open the same screen and differ only in the tracked event.
     */
    fun openGreetingMessage() {
        greetingMessageAnalytics.trackOnboardingTap(stateMachine.getAnalyticsChatType(bundle.chat))
        appRouter.navigateToScreen(GreetingMessageScreen())
    }

    fun onGreetingChatClick() {
        greetingMessageAnalytics.trackChatButtonTap(stateMachine.getAnalyticsChatType(bundle.chat))
        appRouter.navigateToScreen(GreetingMessageScreen())
    }

    fun typing() {
        stateMachine.actions.onNext(MessagesAction.Typing)
    }

    /**
     * Builds the code-622 dialog; confirming it leads to onPermissionResult and the settings
     * screen.
     */
    fun showGalleryPermissionDialog() {
        val builder = AlertDialogBundle(
            requestCode = 622,
            title = resStorage.getString(StringResources.title_permission_gallery_dialog),
            message = resStorage.getString(StringResources.message_permission_gallery_dialog),
            iconResId = DrawableIds.ic_warning,
            noButtonTitle = resStorage.getString(StringResources.all_cancel),
            yesButtonTitle = resStorage.getString(StringResources.all_go_to_settings),
            isCancelable = true
        )
        appRouter.navigateToScreen(AlertDialogScreen(builder))
    }

    fun sendText(message: CharSequence) {
        stateMachine.actions.onNext(MessagesAction.TextSentWithFlag(message, false))
    }

    fun search() {
        stateMachine.actions.onNext(MessagesAction.Search)
    }

    /**
     * A purchase chat passes false to TemplateType.fromBoolean and any other chat passes true.
     */
    fun manageTemplates() {
        val type = TemplateType.fromBoolean(!bundle.chat.isPurchaseChat)
        val templateBundle = ManageTemplateBundle(type)
        appRouter.navigateToScreen(ManageTemplateMessagesScreen(templateBundle))
    }

    /** The toolbar shows the opponent, so a tap opens the opponent's profile. */
    fun onToolbarClick() {
        appRouter.navigateToScreen(SellerProfileScreen(SellerProfileBundle(userId = bundle.chat.opponentId)))
    }

    /** Opens the choice of a CV to send for the chat's ad; a chat without an ad has nothing to apply to. */
    fun onSendCvClick() {
        val ad = bundle.chat.chatAd ?: return
        appRouter.navigateToScreen(CVSelectionScreen(CVSelectionBundle(ad.id, AnalyticsOptFields(adId = ad.id, title = ad.title), "chat")))
    }

    /**
     * Loads the chat's ad and opens its page, the owner's page for the ad owner. A chat without an
     * ad opens nothing; a failed load is logged.
     */
    fun onAdPreviewClick() {
        val ad = bundle.chat.chatAd ?: return
        viewScope.launch {
            exceptionsHandler(
                block = {
                    val args = AdPageBundle(stateMachine.adOperations.getAdById(ad.id, ad.isOwner), fromScreen = "chat")
                    if (ad.isOwner) appRouter.navigateToMyAdPage(args) else appRouter.navigateToScreen(AdPageScreen(args))
                },
                onError = {
                    RxErrorReporter.logThrowable(it, RxCrimeScene.create())
                }
            )
        }
    }

    /** Opens the country's sell-and-buy-safely page. */
    fun onSellAndBuySafelyClick() {
        viewScope.launch {
            appRouter.openScreen(OpenWebsiteScreen(WebsiteBundle(stateMachine.urlStorage.getSellBuySafelyUrl().toString())))
        }
    }

    /**
     * Offers to save the current text as a template through the same code-294 list dialog that
     * onMessageClick uses. The AddTemplateMessageExtra keeps the text for onListDialogResult.
     */
    override fun onTextChanged(messsage: CharSequence) {
        val templateMessage = AddTemplateMessageExtra(messsage)
        val builder = AlertListDialogBundle(
            extra = templateMessage,
            requestCode = 294,
            items = listOf(
                AlertListDialogCell(
                    Ids.action_add_template_message,
                    resStorage.getString(StringResources.chat_template_save)
                )
            )
        )
        appRouter.navigateToScreen(AlertListDialogScreen(builder))
    }

    /**
     * A single link click emits two actions, LinkOpened and then UrlClicked.
     */
    override fun onLinkClick(url: String, message: MessageVM) {
        stateMachine.actions.onNext(MessagesAction.LinkOpened(url))
        stateMachine.actions.onNext(MessagesAction.UrlClicked(url))
    }

    /**
     * The local bundle shadows the presenter's bundle property inside this method. A tap opens a
     * one-item delete list under code 294, and the chosen cell comes back to onListDialogResult
     * with the MessageExtra.
     */
    override fun onMessageClick(messageVM: MessageVM) {
        val templateMessage = MessageExtra(messageVM)
        val bundle = AlertListDialogBundle(
            extra = templateMessage,
            requestCode = 294,
            items = listOf(
                AlertListDialogCell(
                    ActionResIds.action_delete,
                    resStorage.getString(StringResources.all_delete)
                )
            )
        )
        appRouter.navigateToScreen(AlertListDialogScreen(bundle))
    }

    /**
     * The complaint is filed against the chat's opponent.
     */
    fun openUserComplaint() {
        val complaintBundle = UserComplaintBundle(
            "chat_list",
            bundle.chat.opponentId
        )
        appRouter.navigateToScreen(UserComplaintScreen(complaintBundle))
    }

    /**
     * Must run before the view attaches. It sets the lateinit bundle that renderState,
     * bindChatView and the click handlers read, then gives the state machine the chat type, the
     * chat and the trigger chat in that order.
     */
    fun bindBundle(bundle: ChatBundle) {
        this.bundle = bundle
        stateMachine.setChatType(bundle.chatType)
        stateMachine.initializeChat(bundle.chat)
        stateMachine.setCurrentChat(bundle.originalTriggerChat)
    }

    override fun onRetryClick() {
        stateMachine.actions.onNext(MessagesAction.Pause)
    }

    override fun onMessageLongClick(messageVM: MessageVM) {
        stateMachine.actions.onNext(MessagesAction.MessageLongPress(messageVM))
    }

    /**
     * Delegates to bindChatView, which calls super.onAttachView itself.
     */
    override fun onAttachView(view: ViewMarker) {
        bindChatView(view as ChatView)
    }


    fun onBlockClick() {
        stateMachine.actions.onNext(MessagesAction.Block)
    }

    /**
     * The nullable cast lets this run with no view attached; in that case only the Cancel action
     * is sent.
     */
    fun onCallClick(){
        (view as ChatView?)?.hideKeyboard()
        stateMachine.actions.onNext(MessagesAction.Cancel)
    }

    /**
     * Set only by bindBundle; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: ChatBundle

    /**
     * Registers one handler per request code. Each code must match the code in the dialog bundle
     * that produces it, and all four are removed in onDestroy. The two Any handlers check the
     * result type inside onListDialogResult and onAlertDialogResult.
     */
    override fun onCreate() {
        super.onCreate()
        // The router subscription goes into presenterSubsScope2 rather than a view scope, so it is
        // not tied to a single attached view.
        addTo(presenterSubsScope2, modalCommunicationOperations.subscribeRouter(appRouter))
        resultHandler.registerResult<Any>(294) {
            onListDialogResult(it)
        }
        resultHandler.registerResult<Any>(292) {
            onAlertDialogResult(it)
        }
        resultHandler.registerAlertResult<AlertDialogResult>(592) {
            onSendConfirmed(it)
        }
        resultHandler.registerAlertResult<AlertDialogResult>(622) {
            onPermissionResult(it)
        }
    }

    /**
     * Disposes the state machine and removes all four result handlers registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        stateMachine.dispose()
        resultHandler.unregisterResult(592)
        resultHandler.unregisterResult(292)
        resultHandler.unregisterResult(294)
        resultHandler.unregisterResult(622)
    }

    /**
     * screenStorage.enabled is true only from bindChatView until this detach.
     */
    override fun onDetachView() {
        super.onDetachView()
        screenStorage.enabled = false
    }

    fun dismiss() {
        stateMachine.actions.onNext(MessagesAction.Dismiss)
    }

    fun loadMore() {
        stateMachine.actions.onNext(MessagesAction.LoadMore)
    }

    /**
     * Runs on each attach. Rx subscriptions go into viewScopeDisposables and coroutines into
     * viewScope, and both read the lateinit bundle through the analytics and greeting calls.
     */
    fun bindChatView(view: ChatView) {
        super.onAttachView(view)
        modalCommunicationOperations.onScreenAttached(stateMachine.getAnalyticsChatType(bundle.chat))
        screenStorage.enabled = true
        // Every state emission is rendered into this view; stream errors are logged, not rethrown.
        addTo(viewScopeDisposables, stateMachine.state.subscribe({
            renderState(view, it)
        }, {
            RxErrorReporter.logThrowable(it, RxCrimeScene.create())
        }))
        // The first attach sends Pause then Share; every later attach sends Report.
        if (isFirstAttach) {
            isFirstAttach = false
            stateMachine.actions.onNext(MessagesAction.Pause)
            stateMachine.actions.onNext(MessagesAction.Share)
        } else {
            stateMachine.actions.onNext(MessagesAction.Report)
        }
        viewScope.launch {
            trackChatScreen()
        }
        viewScope.launch {
            // Each emission from observeMessages sends Pause; the emitted value itself is not
            // used.
            view.observeMessages().collect {
                stateMachine.actions.onNext(MessagesAction.Pause)
            }
        }
        // Each typing-state value is forwarded as a MessageDraft carrying its string form.
        viewScope.launch { view.observeTypingState().collect{
            stateMachine.actions.onNext(MessagesAction.MessageDraft(it.toString())) } }

        // Results are read with collectReplayQueue, and each accepted GalleryEvent becomes an
        // ImagesSelected action carrying its images.
        viewScope.launch {
            eventBus.observe(
                QueueRegistry.getOrCreateQueue(
                    "GALLERY_IMAGES_PICKED_RESULT",
                    EventTarget::class.java
                )
            )
                // only picked (not cleared) results of gallery mode 1
                .collectReplayQueue({ it is GalleryEvent && !it.cleared && it.mode == 1 }) {
                    // The filter has already checked the type; this check gives the smart cast to
                    // GalleryEvent.
                    if (it is GalleryEvent) {
                        stateMachine.actions.onNext(MessagesAction.ImagesSelected(it.images))
                    }
                }
        }
        showGreetingMessageTip()
        // A separate profile load sets template visibility: templates are shown when the business
        // profile has a greetingMessage feature. A failed load leaves visibility unchanged and is
        // logged.
        viewScope.launch {
            exceptionsHandler(
                block = {
                    val businessProfile = businessOperations.getBusinessProfile()
                    view.setTemplatesVisible(businessProfile.features.greetingMessage != null)
                },
                onError = {
                    RxErrorReporter.logThrowable(it, RxCrimeScene.create())
                }
            )
        }
    }


}
