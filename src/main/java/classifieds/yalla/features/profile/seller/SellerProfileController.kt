/*
 * Shows a seller's profile screen with a two-page ads pager and tabs, driven by
 * SellerProfilePresenter through the SellerProfileView callbacks. onBindView looks up the widgets.
 * onContextAvailable builds the pager adapter from the bundle's user id and preview flag.
 * refreshProfile reads both sets of lateinit fields, so it needs both steps to have run first.
 * Each page selection goes to the presenter through onPageSelected and to the ActionRegistry
 * through publishKey, which pairs with the registerKey calls the adapter makes per page. Preview
 * mode hides the report/block menu and shows the preview banner.
 */
package classifieds.yalla.features.profile.seller

import ad.renderer.FeedUiDataHolder
import analytics.events.Ids
import analytics.events.Layouts
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import app.actionqueue.ActionRegistry
import app.resources2.DrawableIds
import app.resources4.StringResources
import toast.Toaster
import classifieds.yalla.features.cart.utils.TabMenuCartHandler
import classifieds.yalla.features.profile.BaseProfileController
import classifieds.yalla.shared.conductor.TabMenuHidingListener
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.bundles.SellerProfileBundle
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.setVisibleOrGone
import com.google.android.material.tabs.TabLayout

class SellerProfileController(
    presenter: SellerProfilePresenter,
    private val bundle: SellerProfileBundle,
    feedUiDataHolder: FeedUiDataHolder,
    toaster: Toaster,
    tabMenuCartHandler: TabMenuCartHandler,
    private val resStorage: LocalizedResources,
    private val viewPagerAnalyticHelper: ActionRegistry
) : BaseProfileController(presenter, bundle, feedUiDataHolder, toaster, tabMenuCartHandler),
    SellerProfileView {
    /**
     * Narrows the base class presenter; the cast holds because the constructor passes a
     * SellerProfilePresenter up to BaseProfileController.
     */
    private val sellerPresenter: SellerProfilePresenter
        get() = presenter as SellerProfilePresenter
    private lateinit var tabs: TabLayout
    private lateinit var pager: ViewPager
    private lateinit var shadowView: View
    private lateinit var adapter: SellerProfilePagerAdapter

    private lateinit var plnActiveAdsInfo: TextView

    init {
        // Added in init so the listener is attached for the whole controller lifecycle, before any
        // view exists.
        addLifecycleListener(TabMenuHidingListener())
    }

    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        return inflater.inflate(Layouts.controller_seller_profile, container, false)
    }

    override fun onBindView(root: View, savedViewState: Bundle?) {
        super.onBindView(root, savedViewState)
        profileLayout.setMode(false)
        tabs = root.findViewById(Ids.tabs)
        pager = root.findViewById(Ids.pager)
        shadowView = root.findViewById(Ids.shadow)
        plnActiveAdsInfo = root.findViewById(Ids.activeTabInfoPln)
        setupToolbar()
        setupPreviewMode()
        root.requestApplyInsetsWhenAttached()

        // Lets pages draw into the pager's own padding instead of being clipped at it.
        pager.clipToPadding = false
        // Pushes the screen below the status bar by padding root with the top system inset, and
        // returns the insets unchanged so children still receive them; a 24px top inset gives root
        // padding (0, 24, 0, 0).
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            root.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            insets
        }

        plnActiveAdsInfo.text = resStorage.getString(StringResources.utp_seller_active_ads_info)
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // refreshProfile reads this lateinit adapter, so it must not run before this point; the
        // controller itself is the host for the page routers.
        adapter = SellerProfilePagerAdapter(
            this,
            bundle.resolvedUserId,
            bundle.isPreviewMode,
            resStorage,
            viewPagerAnalyticHelper
        )
    }

    override fun setupPresenter() {
        // Gives the presenter the same bundle whose user id and preview flag also configure the
        // pager.
        sellerPresenter.setBundle(bundle)
    }

    private fun setupPreviewMode() {
        // The preview banner is shown only in preview mode, and its close button calls onRetry on
        // the presenter.
        profileLayout.userInfo.getProfilePreviewView().setVisibleOrGone(bundle.isPreviewMode)
        profileLayout.userInfo.getProfilePreviewView().closeBtn.setOnClickListener { sellerPresenter.onRetry() }
    }

    private fun setupToolbar() {
        profileLayout.setSettingButton(false)
        profileLayout.userInfo.toolbar.setNavigationButton(DrawableIds.ic_back_arrow_thin)
        profileLayout.userInfo.toolbar.setOnNavigationClickListener { sellerPresenter.goBack() }

        // Report and block actions exist only outside preview mode; returning true marks the menu
        // click as consumed, and any other item id returns false.
        if(!bundle.isPreviewMode) {
            profileLayout.userInfo.setupPopupMenu()
            profileLayout.userInfo.setPopupMenuListener {
                when (it.itemId) {
                    Ids.action_report -> {
                        sellerPresenter.onReportUser(); true
                    }
                    Ids.action_block -> {
                        sellerPresenter.onBlockActionClick(); true
                    }
                    else -> false
                }
            }
        }
    }

    override fun refreshProfile() {
        pager.setVisibleOrGone(true)
        tabs.setVisibleOrGone(true)
        shadowView.setVisibleOrGone(true)
        // Setting the adapter before setupWithViewPager lets the tab layout build its tabs from
        // getPageTitle.
        pager.adapter = adapter
        tabs.setupWithViewPager(pager)
        // The page change listener added below does not fire for the page shown at first. So the
        // current tab position goes to the presenter, and page 0 is published by hand.
        sellerPresenter.onPageSelected(tabs.selectedTabPosition)
        viewPagerAnalyticHelper.publishKey(0, "123454")
        // Each later page change is published under the same key string the adapter passed to
        // registerKey, then forwarded to the presenter.
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                viewPagerAnalyticHelper.publishKey(position, "123454")
                sellerPresenter.onPageSelected(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })
    }

    override fun showError(title: String) {
        // The error title is shown as the block button's title rather than in a separate error
        // view.
        profileLayout.userInfo.setBlockButtonTitle(title)
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun hideProgress() {
        // Hides pager, tabs and shadow together; refreshProfile makes all three visible again.
        pager.setVisibleOrGone(false)
        tabs.setVisibleOrGone(false)
        shadowView.setVisibleOrGone(false)
    }

    override fun showEmptyState() {
        // The empty state shows the active ads info text and drops the shadow; showContent
        // reverses both.
        plnActiveAdsInfo.setVisibleOrGone(true)
        shadowView.setVisibleOrGone(false)
    }

    override fun showContent() {
        plnActiveAdsInfo.setVisibleOrGone(false)
        shadowView.setVisibleOrGone(true)
    }

    override fun showProgress() {
        // This override only hides the preview banner; the base class progress display is reached
        // through showLoading instead.
        profileLayout.userInfo.getProfilePreviewView().setVisibleOrGone(false)
    }

    /**
     * The super calls give callers the base class loading UI even though showProgress and
     * hideProgress are overridden here.
     */
    override fun showLoading() = super.showProgress()

    override fun hideLoading() = super.hideProgress()
}
