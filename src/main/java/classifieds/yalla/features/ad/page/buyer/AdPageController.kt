/*
 * Runs the buyer-facing ad page as a Conductor MVP controller: it builds a staggered list of ad
 * page items, a toolbar menu and a send-message widget, forwards every user action to the
 * presenter, and carries out the presenter's display commands. onContextAvailable must run before
 * onBindView, because binding uses the favorite drawables and the adapter created there. List
 * scroll events are turned into tab-menu scroll events, and the presenter answers with BarsVM
 * states that setBarsVM applies to the toolbar, the message widget and the tab menu. Once
 * resetPagination is called, the pager's page events feed presenter.scrollStream. A touch listener
 * is registered on attach and cleared on detach; it hides the keyboard when a touch lands outside
 * the message widget.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.feed.AdModel
import common.model.Identifiable
import callbacks.ClickListener
import ad.renderer.AdPlaceholderStyler
import ad.renderer.FeedUiDataHolder
import analytics.events.Ids
import analytics.events.Menus
import analytics.events.Strings
import app.resources2.ColorIds
import resources.ids.DrawableResourceIds
import app.resources4.StringResources
import app.pagination.PaginationBundle
import app.pagination.setupStaggeredGrid
import app.renderer.FeedItemAdapter
import app.renderer.ProviderRendererBuilder
import app.shimmer.AdShimmerEffect
import systembar.applyActivityBarStyle
import app.tooltip.TooltipPopup
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.page.AdImagesAdapter
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.buyer.models.BarsVM
import classifieds.yalla.features.ad.page.buyer.widget.AdPageLayout
import classifieds.yalla.features.ad.page.my.AdRejectedInfoLinkStorage
import classifieds.yalla.features.ad.page.renderer.AdPageImageRenderer
import classifieds.yalla.features.feed.CellInfoWrapper
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.main.AppActivity
import classifieds.yalla.features.main.TabMenuContainerHolder
import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import classifieds.yalla.shared.StaggeredPositionHelper
import classifieds.yalla.shared.conductor.MvpController
import classifieds.yalla.shared.conductor.TabMenuHidingListener
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.glide.GlideController
import classifieds.yalla.shared.glide.GlideControllerSupport
import classifieds.yalla.shared.pagination.RvPagerRx2
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.scrollEventsFlow
import classifieds.yalla.shared.setVisibleOrGoneDefaults
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Takes the presenter and its bundle through MvpController and keeps the other dependencies for
 * building the adapter, localizing menu titles and choosing country-specific bar behaviour.
 */
class AdPageController(
    private val bundle: AdPageBundle,
    presenter: AdPagePresenter,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val shimmer: AdShimmerEffect,
    private val adSkeletonRendererBuddy: AdPlaceholderStyler,
    private val sizeResolver: CellInfoWrapper,
    private val countryManager: CountryManager,
    private val adRejectedInfoLinkStorage: AdRejectedInfoLinkStorage,
    private val flagResolver: CompositeFlagStateResolver,
    private val stringResStorage: LocalizedResources
) : MvpController<AdPagePresenter>(presenter, bundle), AdPageView, AppActivity.TouchListener,
    GlideController {

    companion object {
        /**
         * Page size handed to RvPagerRx2; its load threshold is half of this, 20 / 2 = 10 items.
         */
        private const val ITEMS_PER_PAGE = 20
    }

    /**
     * Recomputed in scrollTabMenuStream and reported in every AdPageTabMenuScrollEvent; it turns
     * true once four tracked positions are held in similarAdsCount.
     */
    var isScrollBelowAdDetails: Boolean = false
    /**
     * setBarsVM reads only its negation, as the tab menu container's visibility.
     */
    private var hideTabMenu: Boolean = false
    /**
     * Holds adapter positions rather than a count: a position is added when the last visible item
     * has view type 1 while scrolling down, and removed when scrolling up.
     */
    var similarAdsCount = hashSetOf<Int>()

    /**
     * Assigned in onContextAvailable; onBindView, setModel and scrollTabMenuStream all fail if
     * they run first.
     */
    lateinit var adapter: FeedItemAdapter
    private lateinit var imagesAdapter: AdImagesAdapter
    /**
     * Both icons are loaded in onContextAvailable from one drawable with different tints, so
     * toggling only swaps the icon reference.
     */
    private lateinit var defaultStateDrawable: Drawable
    private lateinit var selectedStateDrawable: Drawable
    override val glideControllerSupport = GlideControllerSupport(this)

    lateinit var layout: AdPageLayout
    /**
     * Created in onBindView and set to null in onDestroyView, so resetPagination does nothing
     * while no view exists.
     */
    private var rvPager2: RvPagerRx2? = null

    /**
     * Guards applyTheme so the bar style is applied at most once per controller instance.
     */
    private var isFirstTime: Boolean = true

    init {
        addLifecycleListener(TabMenuHidingListener())
    }

    /**
     * Runs after each change transition, but only the first one after the layout exists has any
     * effect; later transitions rely on onApplyWindowTheme instead.
     */
    private fun applyTheme() {
        if (isFirstTime && ::layout.isInitialized) {
            activity?.applyActivityBarStyle(1, 1)
            isFirstTime = false
        }
    }

    /**
     * Looked up anew on every access and assumed non-null, so it may only be read after onBindView
     * has inflated the toolbar menu.
     */
    private val favoriteBtn: MenuItem
        get() = layout.toolbar.menu.findItem(Ids.action_add_to_favorites)

    /**
     * Keeps the checked flag and the icon in step, because toggleFavorite later reads isChecked
     * back to decide the next state.
     */
    override fun checkToolbarFavoriteButton(checked: Boolean) {
        favoriteBtn.isChecked = checked
        favoriteBtn.icon = if (checked) selectedStateDrawable else defaultStateDrawable
    }

    override fun clearSendMessage() {
        layout.sendMessageView.clearMessage()
    }


    override fun hideCallButton() {
        layout.sendMessageView.hideCallButton()
    }

    override fun hideGeneratedMessages() {
        layout.sendMessageView.hideGeneratedMessages()
    }

    // The page's media starts muted; the presenter forwards the app-wide mute state here.
    private var isMuted: Boolean = true

    override fun setMuteState(state: Boolean) {
        isMuted = state
    }

    /**
     * Always true, whatever isMuted holds at the time.
     */
    override fun getInitialMuteState(): Boolean = true

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    override fun hideSendMessageProgressBar() {
        layout.sendMessageView.hideProgressBar()
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        layout = AdPageLayout(parent.context)
        return layout
    }

    override fun onApplyWindowTheme() {
        // Returns without effect when the controller is not attached to an activity; the resize
        // mode lets the window shrink so the message widget stays above the keyboard.
        val safeActivity = activity ?: return
        safeActivity.applyActivityBarStyle(1, 1)

        safeActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    }

    /**
     * Registering here and clearing in onDetach means onTouch only fires while this page is
     * attached.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        (activity as? AppActivity)?.setTouchListener(this)
    }

    /**
     * Wires the message widget callbacks, list, toolbar menu and pager; it needs the adapter and
     * drawables created in onContextAvailable.
     */
    override fun onBindView(view: View, savedViewState: Bundle?) {

        layout.sendMessageView.setOnCallClickListener {
            presenter.onWidgetCallClick()
        }
        layout.sendMessageView.setOnGeneratedMessageClickListener {
            presenter.onSendGeneratedMessageClick(it)
        }
        layout.sendMessageView.setOnSendCVButtonClickListener {
            presenter.onApplyCVClicked(presenter.getAd(), isFromChat = true)
        }
        layout.sendMessageView.setOnSendBtnClickListener {
            presenter.setOnSendBtnClick(layout.sendMessageView.text)
        }
        layout.list.setupStaggeredGrid(listOf(1, 213, 46))
        // Caps the recycled view pool at one spare holder for each listed view type.
        with(layout.list.recycledViewPool) {
            setMaxRecycledViews(2, 1)
            setMaxRecycledViews(50, 1)
            setMaxRecycledViews(51, 1)
            setMaxRecycledViews(52, 1)
            setMaxRecycledViews(53, 1)
            setMaxRecycledViews(54, 1)
            setMaxRecycledViews(56, 1)
            setMaxRecycledViews(57, 1)
            setMaxRecycledViews(58, 1)
            setMaxRecycledViews(60, 1)
            setMaxRecycledViews(61, 1)
            setMaxRecycledViews(62, 1)
            setMaxRecycledViews(74, 1)
            setMaxRecycledViews(66, 1)
            setMaxRecycledViews(157, 1)
            setMaxRecycledViews(205, 1)
        }
        layout.list.adapter = adapter
        layout.toolbar.inflateMenu(Menus.menu_buyer_ad_page)
        // The menu starts unchecked; the presenter sets the real favorite state through
        // checkToolbarFavoriteButton.
        favoriteBtn.icon = defaultStateDrawable

        layout.cartButton.setOnClickListener {
            presenter.openCart()
        }

        // The cart menu item shows the custom cart button, so the badge count from setCartCount
        // appears in the toolbar.
        layout.toolbar.menu.findItem(Ids.action_open_cart).setActionView(layout.cartButton)

        layout.toolbar.setNavigationOnClickListener {
            presenter.onBackPressed()
        }

        layout.toolbar.menu.findItem(Ids.action_add_to_favorites)?.let {
            it.title = stringResStorage.getString(StringResources.favorites_add_to_favorites)
        }

        layout.toolbar.menu.findItem(Ids.action_open_cart)?.let {
            it.title = stringResStorage.getString(StringResources.cart__view_cart)
        }

        layout.toolbar.menu.findItem(Ids.action_complaint)?.let {
            it.title = stringResStorage.getString(StringResources.ad_report_this_ad)
        }

        layout.toolbar.menu.findItem(Ids.action_share)?.let {
            it.title = stringResStorage.getString(StringResources.share)
        }

        layout.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                Ids.action_add_to_favorites -> {
                    // Toggling comes first so the presenter gets the new state: an unchecked
                    // button flips to checked and true is passed.
                    toggleFavorite()
                    presenter.onFavoritesButtonClick(favoriteBtn.isChecked)
                    return@setOnMenuItemClickListener true
                }
                Ids.action_complaint -> {
                    presenter.onComplaintClick()
                    return@setOnMenuItemClickListener true
                }
                Ids.action_share -> {
                    presenter.onShareClick()
                    return@setOnMenuItemClickListener true
                }
                else -> return@setOnMenuItemClickListener false
            }
        }

        // Loads pages of 20 items and requests the next page when 10 items remain.
        rvPager2 = RvPagerRx2(
            recyclerView = layout.list,
            threshold = ITEMS_PER_PAGE / 2,
            pageSize = ITEMS_PER_PAGE
        )
    }

    override fun onChangeEnded(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeEnded(changeHandler, changeType)
        applyTheme()
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        defaultStateDrawable = context.loadTintedDrawable(DrawableResourceIds.ic_favorites,
            context.resolveColor(ColorIds.steel))
        selectedStateDrawable = context.loadTintedDrawable(DrawableResourceIds.ic_favorites,
            context.resolveColor(ColorIds.pink))
        imagesAdapter = AdImagesAdapter(ProviderRendererBuilder { AdPageImageRenderer(
            feedUiDataHolder,
            presenter::onImageClick,
            this
        ) })
        // A missing current country makes payment support false.
        val isSupportPayment = countryManager.loadCurrentCountry()?.isSupportPayment == true
        val isFreedomEnabled = countryManager.loadCurrentCountry()?.isFreedomEnabled == false
        val isAdPriceRedPriceImprovementEnabled = flagResolver.isEnabled(FeatureFlag.RED_DISCOUNT_PRICE)
        val isPolandCurrent = countryManager.isPolandCurrent()
        // Throws if the presenter's experiment value is still null, so it must be set before the
        // context becomes available.
        val allPpvIconsExperiment = presenter.isAllPpvIconsExperiment.value!!
        adapter = FeedItemAdapter(
            AdPageRendererBuilder<Identifiable>(adRejectedInfoLinkStorage,presenter,presenter,presenter,
                presenter, imagesAdapter, shimmer, feedUiDataHolder, this, adSkeletonRendererBuddy,
                { presenter.onApplyCVClicked(presenter.getAd(), isFromChat = false) },presenter::onTrackPriceClicked, isSupportPayment,
                ClickListener { presenter.adViewed(it as AdModel) }, sizeResolver, isFreedomEnabled, presenter, presenter, isAdPriceRedPriceImprovementEnabled, presenter,
                stringResStorage, presenter, presenter, isPolandCurrent, allPpvIconsExperiment)
        )
    }

    /**
     * The pager is dropped and the adapter is detached before super, so the old RecyclerView no
     * longer holds the adapter, which outlives the view.
     */
    override fun onDestroyView(view: View) {
        rvPager2 = null
        layout.list.adapter = null
        super.onDestroyView(view)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        (activity as? AppActivity)?.setTouchListener(null)
    }

    /**
     * Compares the raw screen coordinates of the touch with the widget's global visible rectangle;
     * a touch inside keeps the keyboard and focus, and a touch anywhere else dismisses both.
     */
    override fun onTouch(focusView: View, event: MotionEvent) {
        val outRect = Rect()
        layout.sendMessageView.getGlobalVisibleRect(outRect)
        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            hideKeyboard()
            layout.sendMessageView.clearFocus()
        }
    }

    override fun openMessageWidget() {
        // Simulates a tap so the widget runs its own click handling, as if the user had opened it.
        layout.sendMessageView.performClick()
    }

    /**
     * Each call starts another collector in viewScope that forwards page events to
     * presenter.scrollStream; it has no effect before onBindView or after onDestroyView.
     */
    override fun resetPagination() {
        rvPager2?.run {
            viewScope.launch {
                pageEvents().collect { presenter.scrollStream.tryEmit(it) }
            }
        }
    }

    /**
     * Maps each raw scroll event to a tab-menu event that carries direction, the last visible
     * position and the below-details flag.
     */
    override fun scrollTabMenuStream(): Flow<AdPageTabMenuScrollEvent> {
        return layout.list.scrollEventsFlow()
            .map {
                val manager = layout.list.layoutManager as StaggeredGridLayoutManager
                val lastVisiblePosition =
                    StaggeredPositionHelper.lastVisiblePosition(manager)
                val dy = it.dy
                val isScrollUp = dy < 0
                // Only positions whose item has view type 1 change the tracked set; -1 means no
                // item is visible.
                if (lastVisiblePosition != -1 && adapter.getItems().size >= lastVisiblePosition && adapter.getItemViewType(
                        lastVisiblePosition
                    ) == 1
                ) {
                    if (isScrollUp) similarAdsCount.remove(lastVisiblePosition)
                    else similarAdsCount.add(lastVisiblePosition)
                    // Example: scrolling down over view-type-1 items at positions 5, 6, 7 and 8
                    // fills the set to 4, so the flag is true; scrolling up at 8 removes it,
                    // leaving 3, so the flag is false.
                    isScrollBelowAdDetails = similarAdsCount.size >= 4
                }
                AdPageTabMenuScrollEvent(
                    isScrollBelowAdDetails = isScrollBelowAdDetails,
                    lastFullyVisible = lastVisiblePosition,
                    scrollUp = isScrollUp
                )
            }
    }

    /**
     * In enabled countries the message widget is always hidden and the toolbar hides only while
     * below the details and scrolling down, and the method returns before the default rules run.
     */
    override fun setBarsVM(prevBarsVM: BarsVM) {
        with(layout.sendMessageView) {
            if (countryManager.isCurrentCountryEnabled()) {
                (parentController as? TabMenuContainerHolder)?.tabMenuContainerView?.setVisibleOrGoneDefaults(
                    !hideTabMenu
                )
                visibility = View.GONE
                if (prevBarsVM.isScrollBelowAdDetails && prevBarsVM.isScrollingUp.not()) {
                    layout.toolbar.visibility = View.GONE
                } else {
                    layout.toolbar.visibility = View.VISIBLE
                }
                return
            }

            // A deactivated ad hides the widget here, and the else branch below never shows it
            // again.
            if (prevBarsVM.isAdDeactivated) visibility = View.GONE

            // Below the details, the toolbar follows the scroll direction while the widget stays
            // hidden and the keyboard closes; above them, the toolbar is always shown.
            if (prevBarsVM.isScrollBelowAdDetails) {
                if (prevBarsVM.isScrollingUp)
                    layout.toolbar.visibility = View.VISIBLE
                else
                    layout.toolbar.visibility = View.GONE
                visibility = View.GONE
                this.hideKeyboard()
            } else {
                layout.toolbar.visibility = View.VISIBLE
                if (prevBarsVM.isAdDeactivated.not())
                    // The widget's visibility depends only on whether sending a message is
                    // enabled.
                    setVisibleOrGoneDefaults(prevBarsVM.isSendMessageEnable)
            }
        }
    }

    override fun setCartCount(count: Int) {
        layout.cartButton.setCount(count)
    }

    override fun setModel(data: PaginationBundle) {
        // Replaces the adapter's items with the bundle's data list.
        adapter.set(data.data)
    }

    override fun setShareButtonVisability(isVisible: Boolean) {
        // Assumes the share item exists, so this must run after the menu is inflated in
        // onBindView.
        layout.toolbar.menu.findItem(Ids.action_share).isVisible = isVisible
    }

    override fun setTemplateMessages(templageMessages: List<TemplateMessageVM>) {
        layout.sendMessageView.setTemplateMessages(templageMessages)
    }

    override fun setupPresenter() {
        presenter.setBundle(bundle)
    }

    override fun showCallButton() {
        layout.sendMessageView.showCallButton()
    }

    override fun showCart() {
        layout.toolbar.menu.findItem(Ids.action_open_cart).isVisible = true
    }

    /**
     * Waits 400 ms before showing the tooltip on the cart button; without a description the
     * content is an empty string, and dismissing it reports the same flag back to the presenter.
     */
    override fun showCartButtonTip(withDescription: Boolean) {
        val cartButton = layout.cartButton
        cartButton.postDelayed({
            TooltipPopup.Builder()
                .withAnchorView(cartButton)
                .setHeader(stringResStorage.getString(StringResources.cart__added_to_cart))
                .setContent(when {
                    withDescription -> stringResStorage.getString(StringResources.ad_page__to_order_this_item)
                    else -> ""
                })
                .setGravity(Gravity.BOTTOM)
                .setOnDismissCallback { presenter.hideCartButtonTip(withDescription) }
                .setActionButtonText(cartButton.context.getString(Strings.ok))
                .build()
                .show()
        }, 400)
    }

    override fun showSendMessageProgressBar() {
        layout.sendMessageView.showProgressBar()
    }

    override fun toggleFavorite() {
        // Flips the current checked state through checkToolbarFavoriteButton, which updates the
        // flag and the icon together.
        checkToolbarFavoriteButton(!favoriteBtn.isChecked)
    }
}
