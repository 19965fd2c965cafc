/*
 * Shows the signed-in user's own profile as a tabbed ViewPager topped by a profile header. The
 * header is either the view-based profileLayout, which the presenter configures through the
 * ProfileView callbacks below, or a Compose header built from the presenter's walletFlow and state
 * flows when redesignFlow is true at bind time. onContextAvailable must build the pager adapter
 * and optional statistics adapter before onBindView attaches them. onBindView then wires the tabs,
 * window insets, page-change reporting and finally the Compose header. Tooltips are posted 400 ms
 * after their request so they anchor to buttons that are already laid out.
 */
package classifieds.yalla.features.profile.my

import app.renderer.BaseRVAdapter
import app.renderer.ProviderRendererBuilder
import app.actionqueue.ActionRegistry
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.lalafo.R
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.ThinDivider
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.cart.utils.TabMenuCartHandler
import classifieds.yalla.features.freedom.FreedomItemOperations
import classifieds.yalla.features.freedom.model.SellingStatisticVM
import classifieds.yalla.features.profile.BaseProfileController
import classifieds.yalla.features.profile.widget.ProfileButtonCell
import classifieds.yalla.features.profile.widget.ProfileButtonView
import classifieds.yalla.features.profile.widget.ProfileDetails
import classifieds.yalla.profile_presentation.ui.profile.ProfileBundle
import classifieds.yalla.shared.conductor.TabMenuHidingListener
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.presentation.model.Extra
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.widgets.RadialProgressView
import com.google.android.material.tabs.TabLayout
import classifieds.yalla.shared.presentation.compose.platform.setAppComposeContent
import localization.localizedString as localizedStringResource
import ad.renderer.FeedUiDataHolder
import systembar.applyActivityBarStyle
import toast.Toaster
import app.tooltip.TooltipPopup
import profile.widget.FreedomStatisticItemDelegate
import profile.widget.LoyaltyClubCard
import profile.widget.LoyaltyButton
import com.lalafo.R as DesignR
import com.lalafo.R as StringsR

/**
 * The presenter is handed to the base class and read back through profilePresenter. bundle,
 * freedomOperations, resStorage, flagResolver and viewPagerAnalyticHelper are kept here for tab
 * setup, text, colours and page reporting.
 */
class LegacyProfileController(
    presenter: ProfilePresenter,
    private val bundle: ProfileBundle,
    feedUiDataHolder: FeedUiDataHolder,
    toaster: Toaster,
    private val freedomOperations: FreedomItemOperations,
    tabMenuCartHandler: TabMenuCartHandler,
    private val resStorage: LocalizedResources,
    private val flagResolver: CompositeFlagStateResolver,
    private val viewPagerAnalyticHelper: ActionRegistry
) : BaseProfileController(presenter, bundle, feedUiDataHolder, toaster, tabMenuCartHandler), ProfileView {

    /**
     * The cast runs on every access, so a presenter that is not a ProfilePresenter fails with
     * ClassCastException on first use.
     */
    private val profilePresenter: ProfilePresenter
        get() = presenter as ProfilePresenter
    /**
     * Assigned in onBindView, so reading it earlier throws UninitializedPropertyAccessException.
     * The same holds for tabs, progressBar and composeProfile.
     */
    lateinit var pager: ViewPager
    private lateinit var tabs: TabLayout
    private lateinit var progressBar: RadialProgressView
    /**
     * Built in onContextAvailable, which has to run before onBindView sets it on the pager.
     */
    private lateinit var adapter: ProfilePagerAdapter
    private lateinit var composeProfile: ComposeView
    /**
     * Holds the first tab after setupWithViewPager, where showAdsCount draws the ad count badge.
     * It stays null if the pager has no pages.
     */
    private var analyticsTab: TabLayout.Tab? = null
    /**
     * Read once per context from freedomOperations and used both for the adapter's extra-tab flag
     * and for the tab mode, so the two stay consistent.
     */
    private var freedomMode = false
    /**
     * Stays null unless freedom is available for the user, and is passed as is to
     * showSellingStatistics.
     */
    private var statisticsView: BaseRVAdapter? = null

    /**
     * Registered at construction so the listener follows this controller's whole lifecycle.
     */
    init {
        addLifecycleListener(TabMenuHidingListener())
    }

    /**
     * Does nothing unless redesignFlow is true at the moment of the call, or when no activity is
     * attached. It runs from both onApplyWindowTheme and showContent.
     */
    private fun applyTheme() {
        if (!profilePresenter.redesignFlow.value) return

        val activity = activity
        if (activity != null) {
            activity.applyActivityBarStyle(6, 1)
        }
    }

    /**
     * redesignFlow is read only once per view binding, so later changes to it neither rebuild nor
     * remove the Compose header until the view is bound again.
     */
    private fun bindProfileView() {
        if (!profilePresenter.redesignFlow.value) return

        // Only one header is shown at a time, so the view-based layout is hidden before the
        // Compose one is made visible.
        profileLayout.setVisibleOrGone(false)
        composeProfile.setVisibleOrGone(true)
        composeProfile.setAppComposeContent {
            Box(
                Modifier
                    .background(colorResource(DesignR.color.themed_contrast_background))
                    .padding(top = Spacing.large),
                contentAlignment = Alignment.TopStart
            ) {
                // walletFlow is treated as a loading flag: while it is true the details column is
                // skipped and the spinner below fades in over the same Box.
                val isLoading by profilePresenter.walletFlow.collectAsState()
                Column {
                    if (!isLoading) {
                        // State is collected only in the non-loading branch, so the header stops
                        // observing it while walletFlow is true.
                        val screenState by profilePresenter.state.collectAsState()
                        ProfileDetails(
                            userName = screenState.userName,
                            subtitle = screenState.packageName,
                            isPro = screenState.isProBadge,
                            description = screenState.responseRate,
                            avatarUrl = screenState.avatar,
                            onProfileClick = profilePresenter::onEditProfileClicked,
                            onEditButtonClick = profilePresenter::onEditProfileButtonClicked,
                            onSettingsClick = profilePresenter::openSettings
                        )
                        // Counts from 0 to 10 show the loyalty card, with the new badge only below
                        // 3. For example, 2 gives a card with the badge, 7 a card without it, and
                        // 11 falls through to the row inside the card column. A negative count
                        // shows neither.
                        screenState.loyaltyCardShows.takeIf { it in 0..10 }?.let { descriptionCount ->
                            LoyaltyClubCard(
                                showNewBadge = descriptionCount < 3,
                                onClick = profilePresenter::onLoyaltyCardClick
                            )
                        }
                        Column(
                            Modifier
                                .padding(
                                    start = Spacing.regular,
                                    top = Spacing.large,
                                    end = Spacing.regular,
                                    bottom = Spacing.regular
                                )
                                .clip(AppTheme.shapes.card)
                                .background(AppTheme.colors.surfaces.primary)
                        ) {
                            // Past 10 shows, the loyalty entry shrinks to a row at the top of the
                            // rounded card, followed by a divider indented 56 dp.
                            if (screenState.loyaltyCardShows > 10) {
                                LoyaltyButton(
                                    onClick = profilePresenter::onLoyaltyRowClick
                                )
                                ThinDivider(
                                    color = AppTheme.colors.stroke.secondary,
                                    startIndent = 56.dp
                                )
                            }
                            // Each cell below appears only when its state flag is set, and each
                            // forwards its click to a presenter method of the matching feature.
                            if (screenState.showFreedomCategoriesLimits) {
                                ProfileButtonCell(
                                    iconRes = DesignR.drawable.ic_limits_2,
                                    title = localizedStringResource(StringsR.string.cart_limits__limits_on_free_items),
                                    onCellClick = profilePresenter::onCartLimitsClicked
                                )
                            }
                            if (screenState.showUpgradeProfile) {
                                ProfileButtonCell(
                                    iconRes = DesignR.drawable.ic_upgrade,
                                    title = localizedStringResource(StringsR.string.ppv__upgrade_profile),
                                    buttonText = localizedStringResource(StringsR.string.ppv__upgrade),
                                    onCellClick = profilePresenter::openBusinessPlan
                                )
                            }
                            if (screenState.showProfileManagement) {
                                ProfileButtonCell(
                                    iconRes = DesignR.drawable.ic_profile_management,
                                    title = localizedStringResource(StringsR.string.profile_profile_features),
                                    onCellClick = profilePresenter::onBusinessManagementClicked
                                )
                            }
                            if (screenState.showAnalytics) {
                                ProfileButtonCell(
                                    iconRes = DesignR.drawable.ic_analytics_menu,
                                    title = localizedStringResource(StringsR.string.profile_analytics__efficiency),
                                    onCellClick = profilePresenter::onEfficiencyClicked
                                )
                            }
                            // The wallet cell uses the balance both in its formatted title and as
                            // its subtitle. It turns off its divider because it is the last cell
                            // in the card.
                            if (screenState.showWallet) {
                                ProfileButtonCell(
                                    iconRes = DesignR.drawable.ic_wallet2,
                                    title = localizedStringResource(StringsR.string.all_wallet, screenState.balance.orEmpty()),
                                    subtitle = screenState.balance,
                                    buttonText = localizedStringResource(StringsR.string.wallet_top_up),
                                    onCellClick = profilePresenter::openWallet,
                                    showDivider = false
                                )
                            }
                        }
                    }
                }
                // Fades the centred spinner in and out with walletFlow, independent of the column
                // above.
                AnimatedVisibility(
                    visible = isLoading,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): android.view.View {
        return inflater.inflate(R.layout.controller_profile, container, false)
    }

    /**
     * Hands the screen's bundle to the presenter before it starts producing state.
     */
    override fun setupPresenter() {
        profilePresenter.setBundle(bundle)
    }

    /**
     * The extra pager tab is enabled only when the country is not in freedom mode and the
     * STATUS_TAB_11 flag is on.
     */
    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        freedomMode = freedomOperations.isCountryEnabled()
        adapter = ProfilePagerAdapter(
            this,
            !freedomMode && flagResolver.isEnabled(FeatureFlag.STATUS_TAB_11),
            resStorage,
            viewPagerAnalyticHelper
        )
        // The statistics adapter renders items through FreedomStatisticItemDelegate, whose clicks
        // open the user's freedom ads.
        if (freedomOperations.isFreedomAvailableForUser()) {
            statisticsView = BaseRVAdapter(
                ProviderRendererBuilder(227) {
                    FreedomStatisticItemDelegate(profilePresenter::openMyFreedomAds, resStorage)
                }
            )
        }
    }

    override fun onBindView(view: android.view.View, savedViewState: Bundle?) {
        super.onBindView(view, savedViewState)
        pager = view.findViewById(R.id.pager)
        tabs = view.findViewById(R.id.tabs)
        progressBar = view.findViewById(R.id.progress_bar)
        composeProfile = view.findViewById(R.id.compose_profile)
        // Keeps two pages on each side of the current page alive, so switching between nearby tabs
        // does not recreate them.
        pager.offscreenPageLimit = 2
        pager.adapter = adapter
        // Fixed mode is used when the extra tab is off, matching the adapter flag computed in
        // onContextAvailable. Otherwise the tabs size themselves automatically.
        tabs.tabMode = if (freedomMode || !flagResolver.isEnabled(FeatureFlag.STATUS_TAB_11)) TabLayout.MODE_FIXED else TabLayout.MODE_AUTO
        // Creates one tab per adapter page from its titles and keeps tab and page selection in
        // sync.
        tabs.setupWithViewPager(pager)
        // Only index 0 is kept, so analyticsTab ends up as the first tab.
        for (index in 0 until tabs.tabCount) {
            val tab = tabs.getTabAt(index)
            if (index == 0) {
                analyticsTab = tab
            }
        }
        view.requestApplyInsetsWhenAttached()
        // Pads the root by the top system inset only. The insets are returned unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            view.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            insets
        }
        // Reports page 0 up front, because the listener added below fires only on later page
        // selections.
        viewPagerAnalyticHelper.publishKey(0, "1234565443")
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Each selection is reported to viewPagerAnalyticHelper before the presenter is told
            // the new tab.
            override fun onPageSelected(position: Int) {
                viewPagerAnalyticHelper.publishKey(position, "1234565443")
                profilePresenter.setSelectedTab(position)
            }
        })
        // Runs last because it needs composeProfile, which is looked up above.
        bindProfileView()
    }

    override fun onApplyWindowTheme() {
        applyTheme()
    }

    /**
     * Clears profileLayout's content before the base class tears the view down.
     */
    override fun onDestroyView(view: android.view.View) {
        profileLayout.destroyContent()
        super.onDestroyView(view)
    }

    /**
     * Tabs and progress bar are mutually exclusive: business profiles show tabs, and others show
     * the progress bar.
     */
    override fun setBusinessVisible(isBusiness: Boolean) {
        tabs.setVisibleOrGone(isBusiness)
        progressBar.setVisibleOrGone(!isBusiness)
    }

    override fun showProgress2() {
        profileLayout.showProgress()
    }

    override fun setAnalyticsButtonBadge(number: Int) {
        profileLayout.setAnalyticsButtonBadge(number)
    }

    /**
     * A count of zero removes the badge. Otherwise the badge is created or reused, and
     * maxCharacterCount 3 makes Material show, for example, 150 as "99+". Nothing happens while
     * analyticsTab is null.
     */
    override fun showAdsCount(adsCount: Int) {
        if (adsCount == 0) {
            analyticsTab?.removeBadge()
        } else {
            analyticsTab?.getOrCreateBadge()?.apply {
                maxCharacterCount = 3
                number = adsCount
                badgeTextColor = resStorage.getColor(DesignR.color.white)
                backgroundColor = resStorage.getColor(DesignR.color.pink)
            }
        }
    }

    /**
     * Shows the settings button, whose click opens settings through the presenter.
     */
    override fun showDeleteDialog() {
        profileLayout.setSettingButton(true) { profilePresenter.openSettings() }
    }

    /**
     * Waits 400 ms on the analytics button's message queue before anchoring the efficiency tooltip
     * to it.
     */
    override fun showSignOutDialog() {
        profileLayout.getProfileContentView().analyticsButton.run {
            postDelayed({ showEfficiencyTooltip(this) }, 400)
        }
    }

    /**
     * The refreshing flag controls the profile management button, whose click goes to
     * onBusinessManagementClicked.
     */
    override fun setRefreshing(refreshing: Boolean) {
        profileLayout.setProfileManagementButton(refreshing) { profilePresenter.onBusinessManagementClicked() }
    }

    override fun showContent() {
        applyTheme()
    }

    override fun hideContent2() {
        profileLayout.setUpgradeButton { profilePresenter.openBusinessPlan() }
    }

    override fun showNoData() {
        profileLayout.setEfficiencyButton { profilePresenter.onEfficiencyClicked() }
    }

    override fun showLoyaltyVisible(isBusiness: Boolean) {
        profileLayout.setMode(isBusiness)
    }

    override fun showSellingStatistic(data: SellingStatisticVM) {
        profileLayout.showSellingStatistics(data, statisticsView)
    }

    /**
     * In the view-based layout, counts below 11, including negatives, show the loyalty card, with
     * the new badge below 3. Higher counts show the row plus a 16 dp divider.
     */
    override fun showNotificationsCount(descriptionCount: Int) {
        profileLayout.loyaltyButton.apply {
            setVisibleOrGone(true)
            setContent {
                AppTheme {
                    Column {
                        if (descriptionCount < 11) {
                            LoyaltyClubCard(
                                showNewBadge = descriptionCount < 3,
                                onClick = profilePresenter::onLoyaltyCardClick
                            )
                        } else {
                            LoyaltyButton(
                                onClick = profilePresenter::onLoyaltyRowClick
                            )
                            ThinDivider(
                                color = colorResource(DesignR.color.divider_grey),
                                startIndent = 16.dp
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards the balance text, status and flag to profileLayout's wallet row, whose click opens
     * the wallet.
     */
    override fun showDescription(isBusiness: CharSequence?, status: String?, descriptionCount: Boolean) {
        profileLayout.setBalance(isBusiness, status, descriptionCount) { profilePresenter.openWallet() }
    }

    override fun hideError() {
        profileLayout.setCartLimitsButton {
            profilePresenter.onCartLimitsClicked()
        }
    }

    /**
     * Jumps the pager to the page at index count without animation.
     */
    override fun showBadgeCount(count: Int) {
        pager.setCurrentItem(count, false)
    }

    override fun showEmptyState2() {
        profileLayout.setEditProfileButton(
            { profilePresenter.onEditProfileClicked() },
            { profilePresenter.onEditProfileButtonClicked() }
        )
    }

    /**
     * Closing the tooltip tells the presenter, through onHideAnalyticsButtonTip, that the
     * analytics tip was dismissed.
     */
    private fun showEfficiencyTooltip(anchorView: ProfileButtonView) = TooltipPopup.Builder()
        .withAnchorView(anchorView)
        .setHeader(resStorage.getString(StringsR.string.profile_analytics__profile_efficiency))
        .setContent(resStorage.getString(StringsR.string.profile_analytics__track_the_efficiency_of_your_profile_and_get_tips_on_how_to_increase_its_efficiency))
        .setGravity(Gravity.BOTTOM)
        .setOnDismissCallback { profilePresenter.onHideAnalyticsButtonTip() }
        .setActionButtonText(resStorage.getString(StringsR.string.profile__ok_thanks))
        .build()
        .show()

    /**
     * Posts the wallet tooltip 400 ms later on the wallet button, passing this controller so its
     * callbacks reach this presenter.
     */
    override fun showToast(balanceText: String) {
        profileLayout.getProfileContentView().walletButton.run {
            postDelayed({ showWalletBalanceTooltip(this, this@LegacyProfileController, balanceText) }, 400)
        }
    }

    /**
     * The header replaces the {amount} placeholder with balanceText. Dismissal calls
     * onHideWalletButtonTip, and the action button opens the wallet through the controller passed
     * in.
     */
    private fun showWalletBalanceTooltip(anchorView: ProfileButtonView, controller: LegacyProfileController, balanceText: String) = TooltipPopup.Builder()
        .withAnchorView(anchorView)
        .setHeader(resStorage.getString(StringsR.string.profile__your_wallet_balance_is).replace("{amount}", balanceText))
        .setContent(resStorage.getString(StringsR.string.profile__top_up_your_wallet_balance))
        .setGravity(Gravity.BOTTOM)
        .setOnDismissCallback { controller.profilePresenter.onHideWalletButtonTip() }
        .setActionButtonText(resStorage.getString(StringsR.string.wallet_top_up_wallet))
        .setActionListener(object : TooltipPopup.ActionListener {
            override fun onAction(extra: Extra?) {
                controller.profilePresenter.openWallet()
            }
        })
        .build()
        .show()
}
