/*
 * Runs the chat screen. It shows the toolbar, the ad preview, the message input and a paged
 * message list stacked from the bottom, and it passes user actions to ChatPresenter. As ChatView
 * it also lets the presenter push titles, images, list items and state back to the screen. The
 * adapter is built in onContextAvailable, and onBindView then finds the widgets, builds the
 * toolbar and the list, and wires the input listeners. Scrolling to the newest message runs
 * through a pausable task that is posted with a 100 ms delay, resumed on attach, and paused and
 * unposted on detach. While attached, the controller also gets activity touches so it can dismiss
 * the keyboard.
 */
package classifieds.yalla.features.messenger.messages

import app.renderer.DiffFeedAdapter
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import classifieds.yalla.domain.use_case.PermissionIssueTracker
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.main.AppActivity
import classifieds.yalla.features.messenger.messages.widgets.ChatAdPreviewView
import classifieds.yalla.features.messenger.messages.widgets.ChatContentView
import classifieds.yalla.features.messenger.messages.widgets.ChatToolbarView
import classifieds.yalla.features.messenger.messages.widgets.SendImagePanelView
import classifieds.yalla.features.messenger.send_message.SendMessageView
import classifieds.yalla.features.messenger.shared.PausableTask
import classifieds.yalla.shared.awaitStoragePermission
import classifieds.yalla.shared.applyRefreshColors
import classifieds.yalla.shared.conductor.BaseListController
import classifieds.yalla.shared.conductor.TabViewHidingListener
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.createSharedFlow
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getThemeDrawable
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.pagination.RvPager2
import classifieds.yalla.shared.presentation.model.Extra
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setVisible
import classifieds.yalla.shared.utils.HtmlUtils
import classifieds.yalla.shared.utils.LastSeenFormatter
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import classifieds.yalla.shared.widgets.toolbar.ToolbarPopupButton
import app.resources2.ColorIds
import app.resources2.DrawableIds
import ad.renderer.FeedUiDataHolder
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import app.resources4.StringResources
import app.logging.AppLogger
import analytics.events.DimenIds
import analytics.events.Ids
import analytics.events.Layouts
import analytics.events.Menus
import toast.Toaster
import app.permission.ReactivePermissionRequester
import recycler.DividerRenderer
import app.messages.holders.SellerMessageHolder
import systembar.applyActivityBarStyle
import app.tooltip.TooltipPopup
import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import common.model.Identifiable

/**
 * bundle is kept as a field because setupPresenter hands it to the presenter and setupToolbar
 * reads the chat's isInitiator flag from it.
 */
class ChatController(
    presenter: ChatPresenter,
    private val bundle: ChatBundle,
    toaster: Toaster,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val trackPermissionIssueUseCase: PermissionIssueTracker,
    private val rxPermissions: ReactivePermissionRequester,
    private val countryManager: CountryManager,
    private val resStorage: LocalizedResources
) : BaseListController<ChatPresenter>(presenter, bundle, toaster), AppActivity.TouchListener, ChatView {

    /**
     * The same flow instance is given to sendMessageView as its text-change relay and returned
     * from observeTypingState, so the presenter observes what the input emits.
     */
    private val messageTextChanges = createSharedFlow<Any>()

    /**
     * Targets the last adapter position, itemCount - 1; with 40 items it scrolls to position 39.
     * It is wrapped in PausableTask so onAttach and onDetach can resume and pause it.
     */
    private val scrollToBottomTask = object : PausableTask() {
        override fun execute() {
            recyclerView.scrollToPosition(adapter.itemCount - 1)
        }
    }

    /**
     * Registered in init, so the listener is in place before any attach or detach of this
     * controller.
     */
    init {
        addLifecycleListener(TabViewHidingListener())
    }

    override fun observeTypingState() = messageTextChanges

    override fun onApplyWindowTheme() {
    }


    /**
     * The reified type lets findViewById take T from the call site, as in
     * view<ChatContentView>(...), or from the type of the field being assigned.
     */
    private inline fun <reified T: View> View.view(id: Int): T = findViewById(id)

    override fun onApplyWindowTheme(view: View?) {
        super.onApplyWindowTheme(view)
        activity?.applyActivityBarStyle(0, 0)
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // With decor fitting turned off, content draws under the system bars. The insets listener
        // in onBindView then supplies top and bottom padding instead.
        activity?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        // The presenter must implement both MessageListener and SellerMessageHolder.ActionListener, or these
        // casts throw. The adapter is built here, before onBindView, because setupMessagesList
        // attaches it to the list.
        val socketService = MessagesAdapter(this, feedUiDataHolder, presenter as MessageListener, presenter as SellerMessageHolder.ActionListener, resStorage)
        // DiffFeedAdapter wraps the messages adapter; showItems submits lists to it and
        // scrollToBottomTask reads its itemCount.
        adapter = DiffFeedAdapter(socketService)
    }


    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(Layouts.controller_chat_v2, parent, false)
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        super.onBindView(view, savedViewState)

        // ChatContentView owns the input and the image panel, so those two are read from it
        // instead of looked up by id.
        val contentView = view.view<ChatContentView>(Ids.content_container)
        toolbar = view.view(Ids.toolbar_chat)
        sendMessageView = contentView.sendMessageView
        adPreviewView = view.view(Ids.ad_preview_view)
        sendImagePanelView = contentView.sendImagePanelView
        // Read before setupToolbar, which hides the report and safety menu items when this flag is
        // true; when it is false, generated-message suggestions are switched on.
        isCurrentCountryEnabled = countryManager.isCurrentCountryEnabled()
        setupToolbar()
        setupMessagesList()
        if (!isCurrentCountryEnabled) {
            setupGeneratedMessages()
        }

        // A 36 dp camera button placed inside the input view. mutate() gives it its own drawable
        // state, so it does not share state with other users of the same icon. Like the image
        // panel, it starts the permission flow in sendImage.
        actionBtn = ImageView(view.context).apply {
            val buttonSize = context.dpToPx(36f)
            layoutParams = ViewGroup.LayoutParams(
                buttonSize,
                buttonSize,
            )
            setImageDrawable(getDrawableCompat(context, DrawableIds.ic_camera_messenger).mutate())
            setBackgroundCompat(getThemeDrawable(context, androidx.appcompat.R.attr.selectableItemBackground))
            setPadding(0, 0, 0, 0)
            setOnClickListener { sendImage() }
        }
        sendMessageView.actionButton = actionBtn
        // The send button passes the input's current text; clearing the input afterwards is left
        // to scrollToBottom.
        sendMessageView.setOnSendBtnClickListener { presenter.sendText(sendMessageView.text) }
        sendMessageView.setOnMessageTextChangesRelay(messageTextChanges)
        sendMessageView.addTemplateListener = { presenter.manageTemplates() }
        sendMessageView.onSendCVButtonClickListener = { presenter.onSendCvClick() }

        // Pull-to-refresh stays disabled. showLoading enables it only while its spinner is
        // showing, and showRefreshing disables it again.
        swipeRefreshLayout?.applyRefreshColors()
        swipeRefreshLayout?.isEnabled = false
        adPreviewView.setOnClickListener { this.presenter.onAdPreviewClick() }
        // The cast requires the layout root to be a LinearLayout, otherwise it throws.
        // clipToPadding false lets the list draw into the padding set from the insets.
        val mLayout = view as LinearLayout
        mLayout.clipToPadding = false
        view.requestApplyInsetsWhenAttached()
        // Combining system bars and IME takes the larger inset per side. For example, a 48 px
        // navigation bar and an 800 px keyboard give 800 px of bottom padding, which lifts the
        // input above the keyboard. The insets are returned unconsumed, so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _: View, insets: WindowInsetsCompat ->
            val bars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.ime()
            )
            view.setPadding(0, bars.top, 0, bars.bottom)
            return@setOnApplyWindowInsetsListener insets
        }

        sendImagePanelView.setOnClickListener { sendImage() }
    }

    override fun setupPresenter() {
        presenter.bindBundle(bundle)
    }

    /**
     * Loads into the toolbar avatar. When the flag is true, it loads the deleted-ad placeholder;
     * otherwise text is used as the image source. Placeholder, error and fallback are all the
     * profile avatar, so a null text shows that avatar.
     */
    override fun setTextWithFocus(text: String?, shouldSendEventToGetFocus: Boolean) {
        glide
                .load(if (shouldSendEventToGetFocus) feedUiDataHolder.getDeletedAdPlaceholder() else text)
                .transform(feedUiDataHolder.imageTransform)
                .override(toolbar.content.userToAvatar.measuredWidth, toolbar.content.userToAvatar.measuredHeight)
                .placeholder(getDrawableCompat(toolbar.context, DrawableIds.ic_profile_avatar))
                .error(getDrawableCompat(toolbar.context, DrawableIds.ic_profile_avatar))
                .fallback(getDrawableCompat(toolbar.context, DrawableIds.ic_profile_avatar))
                .transition(feedUiDataHolder.crossFadeOptions)
                .into(toolbar.content.userToAvatar)
    }

    override fun showRetry() {}

    override fun setTitle(title: String) {
        toolbar.content.titleTextCell.setText(title)
    }

    /**
     * Toggles the whole ad preview, not a call button.
     */
    override fun setCallButtonEnabled(visible: Boolean) {
        adPreviewView.setVisible(visible)
    }

    /**
     * The title is parsed as HTML before it is shown in the ad preview.
     */
    override fun showAlertMessage(title: String) {
        adPreviewView.setTitle(HtmlUtils.fromHtml(title))
    }

    /**
     * When useFeedHolder is false, the url loads with rounded corners and the ad placeholder for
     * loading, error and null. When it is true, the deleted-ad placeholder itself is loaded,
     * without placeholder or error images. The size comes from the image's layout params, so it
     * does not depend on a finished layout pass.
     */
    override fun updateUnread(url: String?, useFeedHolder: Boolean) {
        if (!useFeedHolder)
            glide
                    .load(url)
                    .transform(feedUiDataHolder.transitionFactory, feedUiDataHolder.roundedCornersMedium)
                    .override(adPreviewView.adImage.layoutParams.width, adPreviewView.adImage.layoutParams.height)
                    .placeholder(feedUiDataHolder.getAdPlaceholder())
                    .error(feedUiDataHolder.getAdPlaceholder())
                    .fallback(feedUiDataHolder.getAdPlaceholder())
                    .transition(feedUiDataHolder.crossFadeOptions)
                    .into(adPreviewView.adImage)
        else
            glide
                    .load(feedUiDataHolder.getDeletedAdPlaceholder())
                    .transform(feedUiDataHolder.transitionFactory, feedUiDataHolder.roundedCornersMedium)
                    .override(adPreviewView.adImage.layoutParams.width, adPreviewView.adImage.layoutParams.height)
                    .transition(feedUiDataHolder.crossFadeOptions)
                    .into(adPreviewView.adImage)
    }

    override fun showCallButton() {
        ivCallBtn.visibility = View.VISIBLE
    }

    override fun hideCallButton() {
        ivCallBtn.visibility = View.GONE
    }

    override fun setTemplatesVisible(visible: Boolean) {
        // findItem may return null, and the safe call then does nothing; the same holds for every
        // menu lookup below.
        popupButton.menu.findItem(Ids.action_greeting_message)?.isVisible = visible
    }

    override fun hideGeneratedMessages() {
        sendMessageView.hideGeneratedMessages()
    }

    override fun setSendEnabled(enabled: Boolean) {
        // Hides or shows the entire input view, send button and camera button included.
        sendMessageView.setVisible(enabled)
    }

    override fun setLoadingVisible(visible: Boolean) {
        sendImagePanelView.setVisible(visible)
    }

    /**
     * pager is null before setupMessagesList and after onDestroyView; an empty flow is returned
     * then, so a collector completes at once.
     */
    override fun observeMessages() = pager?.pageEvents() ?: emptyFlow<Any>()

    /**
     * Acts only when the spinner is not already running, so a repeated call does not restart it.
     */
    override fun showLoading() {
        swipeRefreshLayout?.run {
            if (!isRefreshing) {
                isEnabled = true
                isRefreshing = true
            }
        }
    }

    /**
     * Mirror of showLoading: it stops the spinner and disables the gesture only if a refresh is in
     * progress.
     */
    override fun showRefreshing() {
        swipeRefreshLayout?.run {
            if (isRefreshing) {
                isRefreshing = false
                isEnabled = false
            }
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Shows or hides the camera button created in onBindView.
        actionBtn.setVisible(refreshing)
    }

    /**
     * Clears the input, then schedules the delayed scroll to the last message through
     * notifyDataChanged.
     */
    override fun scrollToBottom() {
        sendMessageView.clearMessage()
        notifyDataChanged()
    }

    override fun clearMessages() {
        // Builds a tooltip anchored to the toolbar's popup button; its action button asks the
        // presenter to open the greeting-message screen.
        with(TooltipPopup.Builder()) {
            withAnchorView(popupButton)
            setContent(resStorage.getString(StringResources.profile_management__greet_new_customers_automatically))
            setHeader(resStorage.getString(StringResources.profile_management__add_a_greeting_message_to_stay_in_touch_with_customers_while_they_are_waiting_to_chat_with_you))
            setGravity(Gravity.BOTTOM)
            setActionButtonText(resStorage.getString(StringResources.profile_management__add_greeting))
            setActionListener(object : TooltipPopup.ActionListener {
                override fun onAction(extra: Extra?) {
                    presenter.openGreetingMessage()
                }
            })
            build()
        }.show()
    }

    override fun hideProgress() {
        toaster.hide()
    }

    override fun showTemplates(generatedMessages: List<*>) {
        // The same 104 dp bottom margin goes on both the list and the empty view, so neither is
        // hidden under the template row. The list is cast without checking its element type.
        val margin = sendMessageView.context.dpToPx(104f)
        (recyclerView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = margin
        (emptyView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = margin
        sendMessageView.setTemplateMessages(generatedMessages as List<TemplateMessageVM>)
    }

    override fun hideProgress2() {
        // Shows the input's progress bar; showGeneratedMessages below hides it.
        sendMessageView.showProgressBar()
    }

    override fun showGeneratedMessages() {
        sendMessageView.hideProgressBar()
    }

    override fun hideKeyboard() {
        sendMessageView.hideKeyboard()
    }

    override fun setBlockedState(isSellerBlocked: Boolean, lastSeenAt: Long?) {
        val status = LastSeenFormatter.formatLastSeen(isSellerBlocked, lastSeenAt, resStorage)
        // A blocked seller always gets a status, in the accent colour. An unblocked seller is
        // shown in the primary text colour only if the formatter returns non-empty text; otherwise
        // the status is cleared to an empty string.
        if (isSellerBlocked || !status.isNullOrEmpty()) {
            with(toolbar.content.statusTextCell) {
                setTextColor(getColorCompat(toolbar.content.context, if (isSellerBlocked) ColorIds.accent else ColorIds.primary_text))
                setText(status)
            }
        } else {
            toolbar.content.statusTextCell.setText("")
        }
    }

    override fun showMessageError(price: String) {
        // Sets the price line of the ad preview.
        adPreviewView.setPrice(price)
    }

    override fun showInfoMessage(message: String?) {
        toaster.show(message)
    }

    override fun showStatus(title: String) {
        // Retitles the block menu item, for example to switch between block and unblock text
        // supplied by the presenter.
        popupButton.menu.findItem(Ids.action_block)?.title = title
    }

    override fun showItems(data: List<*>) {
        // The unchecked cast expects Identifiable items; DiffFeedAdapter diffs the new list
        // against the current one.
        adapter.submitList(data as List<Identifiable>)
    }

    override fun onRetry() {}

    override fun notifyDataChanged() {
        // The 100 ms delay lets a freshly submitted list lay out before scrolling. Pending posts
        // are not removed first, so quick repeated calls each schedule a scroll.
        recyclerView.postDelayed(scrollToBottomTask, 100)
    }

    private fun setupGeneratedMessages() {
        with(sendMessageView) {
            // Only set up when the current country flag is false; tapping a suggestion sends it
            // straight through the presenter.
            isWithGeneratedMessages = true
            setOnGeneratedMessageClickListener { message -> presenter.sendGeneratedMessage(message) }
        }
    }

    private fun setupMessagesList() {
        // stackFromEnd keeps a short conversation pinned to the bottom, next to the input.
        // Predictive animations and the item animator are both off, so new messages appear without
        // animation.
        messagesLayoutManager = object : LinearLayoutManager(recyclerView.context) {
            override fun supportsPredictiveItemAnimations(): Boolean = false
        }
        messagesLayoutManager.stackFromEnd = true
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addItemDecoration(
                DividerRenderer(recyclerView.resources.getDimensionPixelSize(DimenIds.messages_padding_item_decoration))
        )
        recyclerView.layoutManager = messagesLayoutManager
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null
        // The pager is built on the finished list; its page events reach the presenter through
        // observeMessages.
        pager = RvPager2(recyclerView, false, pageSize = 40, startThreshold = 2)
    }

    private fun setupToolbar() {
        with(toolbar) {
            // Tapping the toolbar content and the back arrow are both forwarded to the presenter.
            content.setOnClickListener { presenter.onToolbarClick() }
            setNavigationButton(DrawableIds.ic_arrow_back)
            setOnNavigationClickListener { presenter.close() }
            // Both toolbar buttons are squares of toolbarHeight; the popup button is added before
            // the call button.
            ivCallBtn = ToolbarButton(context).apply {
                layoutParams = ViewGroup.LayoutParams(toolbarHeight, toolbarHeight)
                setButtonColor(getColorCompat(context, ColorIds.accent))
                setIcon(getDrawableCompat(context, DrawableIds.ic_phone))
                setOnClickListener { presenter.onCallClick() }
            }
            popupButton = ToolbarPopupButton(context).apply {
                layoutParams = ViewGroup.LayoutParams(toolbarHeight, toolbarHeight)
            }
            popupButton.setMenu(Menus.menu_chat, ::handleMenuItem)
            addButton(popupButton)
            addButton(ivCallBtn, false)
            // Report and safety items are visible only when the current country flag is false.
            popupButton.menu.findItem(Ids.action_sell_and_buy_safely)?.isVisible = !isCurrentCountryEnabled
            popupButton.menu.findItem(Ids.action_report)?.isVisible = !isCurrentCountryEnabled

            popupButton.menu.findItem(Ids.action_report)?.title = resStorage.getString(StringResources.chat_report_this_user)
            popupButton.menu.findItem(Ids.action_sell_and_buy_safely)?.title = resStorage.getString(StringResources.settings__sell_and_buy_safely)
            popupButton.menu.findItem(Ids.action_greeting_message)?.title = resStorage.getString(StringResources.profile_management__greeting_messages)
            popupButton.menu.findItem(Ids.action_template_message)?.apply {
                title = resStorage.getString(StringResources.chat_manage_template_title)
                // The template item is hidden when this user started the chat.
                isVisible = !bundle.chat.isInitiator
            }
        }
    }

    /**
     * Returns true for the five handled ids and false for any other item, so the menu can treat it
     * as unhandled.
     */
    private fun handleMenuItem(item: MenuItem): Boolean {
        when(item.itemId) {
            Ids.action_block -> presenter.onBlockClick()
            Ids.action_sell_and_buy_safely -> presenter.onSellAndBuySafelyClick()
            Ids.action_report -> presenter.openUserComplaint()
            Ids.action_greeting_message -> presenter.onGreetingChatClick()
            Ids.action_template_message -> presenter.manageTemplates()
            else -> return false
        }
        return true
    }


    override fun onAttach(view: View) {
        super.onAttach(view)
        // Resumes the scroll task and, only inside AppActivity, starts receiving touches for
        // onTouch.
        scrollToBottomTask.resume()
        when (val currentActivity = activity) {
            is AppActivity -> currentActivity.setTouchListener(this)
        }
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Drops any scroll still pending from notifyDataChanged before pausing, then unregisters
        // the touch listener so the activity stops calling this controller.
        recyclerView.removeCallbacks(scrollToBottomTask)
        scrollToBottomTask.pause()
        when (val currentActivity = activity) {
            is AppActivity -> currentActivity.setTouchListener(null)
        }
    }

    override fun onDestroyView(view: View) {
        // Nulling the pager makes observeMessages fall back to an empty flow; the keyboard is
        // hidden while the input view still exists.
        pager = null
        hideKeyboard()
        super.onDestroyView(view)
    }

    private var pager: RvPager2? = null

    /**
     * Stays false until onBindView reads it from countryManager.
     */
    private var isCurrentCountryEnabled = false

    /**
     * These lateinit views are assigned in onBindView, and adapter in onContextAvailable; reading
     * any of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: ChatToolbarView
    private lateinit var adPreviewView: ChatAdPreviewView
    private lateinit var sendMessageView: SendMessageView
    private lateinit var actionBtn: ImageView
    private lateinit var sendImagePanelView: SendImagePanelView
    private lateinit var popupButton: ToolbarPopupButton
    private lateinit var ivCallBtn: ToolbarButton
    private lateinit var messagesLayoutManager: LinearLayoutManager
    private lateinit var adapter: DiffFeedAdapter

    override fun onTouch(
            focusView: View,
            motionEvent: MotionEvent
    ) {
        // Compares the touch's raw screen coordinates with the input's visible rectangle. For
        // example, if the input spans y 1500 to 1650, a touch at y 600 hides the keyboard and
        // clears focus, while a touch at y 1550 leaves both alone.
        val outRect = Rect()
        sendMessageView.getGlobalVisibleRect(outRect)

        if (!outRect.contains(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())) {
            hideKeyboard()
            sendMessageView.clearFocus()
        }
    }

    private fun sendImage() {
        // Waits for the storage permission inside a coroutine. If it is granted, the gallery
        // opens; if it is denied, the presenter shows its permission dialog. Any exception is
        // passed to the permission issue tracker and logged.
        lifecycleScope.launch {
            exceptionsHandler({
                if (awaitStoragePermission(rxPermissions))
                    presenter.openGallery()
                else
                    presenter.showGalleryPermissionDialog()
            }, {
                trackPermissionIssueUseCase.logPermissionIssue(it)
                AppLogger.logThrowable(it)
            }
            )
        }
    }
}
