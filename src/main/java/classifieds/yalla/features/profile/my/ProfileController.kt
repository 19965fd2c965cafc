/*
 * Builds the signed-in user's own profile screen: a view pager with tabs plus a header that is
 * either the classic profileView or a Compose header, depending on the presenter's
 * profileEnabledState. The presenter drives the screen by calling the ProfileViewContract methods
 * here, and user actions flow back as presenter callbacks such as onTabSelected or
 * onWalletUnderDescriptionClicked. onContextAvailable must run before onBindView, because it
 * computes fixedTabMode and creates the pager adapter that onBindView attaches. Tooltips and the
 * tab badge are built from ResourceStorage strings and colors.
 */
package classifieds.yalla.features.profile.my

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
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.features.cart.utils.TabMenuCartHandler
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.features.freedom.FreedomItemOperations
import classifieds.yalla.features.freedom.model.SellingStatisticVM
import classifieds.yalla.features.profile.BaseProfileController
import classifieds.yalla.features.profile.my.widget.LoyaltyCardWidget
import classifieds.yalla.features.profile.my.widget.LoyaltyRowWidget
import classifieds.yalla.features.profile.my.widget.ProfileWidgetItem
import classifieds.yalla.features.profile.widget.CreateOptionalItem
import classifieds.yalla.features.profile.widget.MyRegularProfileView
import classifieds.yalla.features.profile.widget.ProfileButtonView
import toast.Toaster
import classifieds.yalla.shared.adapter.AdapterItemFactory
import classifieds.yalla.shared.adapter.ItemAdapter
import classifieds.yalla.shared.compose.widgets.ListDivider
import classifieds.yalla.shared.conductor.TabMenuHidingListener
import classifieds.yalla.shared.fitStatusBar
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.shared.navigation.Extra
import classifieds.yalla.shared.navigation.bundles.MyProfileBundle
import classifieds.yalla.shared.presentation.compose.platform.setContentCompat
import classifieds.yalla.shared.setVisible
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.translations.data.local.ResourceStorage
import com.google.android.material.tabs.TabLayout
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.id as IdRes
import com.lalafo.R.layout as LayoutRes
import com.lalafo.R.string as StringRes
import theme.ThemeApplier
import tooltip.Tooltip

/**
 * The presenter, bundle and helpers go to BaseProfileController; this class keeps its own
 * references only to what it needs after construction.
 */
class ProfileController(
    presenter: ProfilePresenter,
    private val bundle: MyProfileBundle,
    feedUiDataHolder: FeedUiDataHolder,
    toaster: Toaster,
    private val freedomOperations: FreedomItemOperations,
    tabMenuCartHandler: TabMenuCartHandler,
    private val resStorage: ResourceStorage,
    private val flagResolver: CompositeFlagStateResolver,
) : BaseProfileController(presenter, bundle, feedUiDataHolder, toaster, tabMenuCartHandler),
    ProfileViewContract {

    /**
     * Set in onBindView, so it must not be read before the view is bound.
     */
    lateinit var pager: ViewPager
    private lateinit var tabs: TabLayout
    private lateinit var progressBar: RadialProgressView
    private lateinit var composeProfile: ComposeView
    private lateinit var adapter: ProfilePagerAdapter
    /**
     * Holds the tab at position 0 after binding; setTabBadge puts its badge on this tab and does
     * nothing while it is null.
     */
    private var analyticsTab: TabLayout.Tab? = null
    /**
     * Stays null unless the freedom view is active; setStatistics passes it on as is, null
     * included.
     */
    private var itemAdapter: ItemAdapter? = null
    /**
     * True when the classic view is active; it forces fixed tab mode and turns off the status-tab
     * option passed to the pager adapter.
     */
    private var fixedTabMode = false

    init {
        // Registered in init so it is in place before the first lifecycle callback.
        addLifecycleListener(TabMenuHidingListener())
    }

    /**
     * Casts the base-class presenter back to ProfilePresenter; this holds because the constructor
     * only accepts a ProfilePresenter.
     */
    private val presenterOf
        get() = presenter as ProfilePresenter

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
        inflater.inflate(LayoutRes.controller_profile, container, false)

    /**
     * Finds the views, wires the pager and tabs, then chooses the header; the tabs need the pager
     * adapter that onContextAvailable created.
     */
    override fun onBindView(view: View, savedViewState: Bundle?) {
        super.onBindView(view, savedViewState)

        pager = view.findViewById(IdRes.pager)
        tabs = view.findViewById(IdRes.tabs)
        progressBar = view.findViewById(IdRes.progress_bar)
        composeProfile = view.findViewById(IdRes.compose_profile)

        // Keeps two pages on each side of the current one alive instead of destroying them when
        // swiping.
        pager.offscreenPageLimit = 2
        pager.adapter = adapter
        // Fixed mode unless both the classic view is off and STATUS_TAB_11 is enabled; for
        // example, with the classic view off and the flag on, the mode is MODE_AUTO.
        tabs.tabMode = if (fixedTabMode || !flagResolver.isEnabled(FeatureFlag.STATUS_TAB_11)) {
            TabLayout.MODE_FIXED
        } else {
            TabLayout.MODE_AUTO
        }
        // Tab titles and count come from the pager adapter, so this must follow setting
        // pager.adapter.
        tabs.setupWithViewPager(pager)

        // Only position 0 is kept; with no tabs the loop never runs and analyticsTab stays null.
        repeat(tabs.tabCount) { position ->
            val tab = tabs.getTabAt(position)
            if (position == 0) {
                analyticsTab = tab
            }
        }
        view.fitStatusBar()
        // Keeps the content below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            view.setPadding(0, insets.m(), 0, 0)
            // Returns the insets unchanged so they still reach child views.
            insets
        }

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Also fires when selectTab changes the page in code, so the presenter hears about
            // programmatic changes too.
            override fun onPageSelected(position: Int) {
                presenterOf.onTabSelected(position)
            }
        })
        // Runs last, so the legacy header is already set up by super.onBindView before it may be
        // hidden.
        bindProfileView()
    }

    /**
     * Swaps the legacy profileView for a Compose header only when the presenter has the profile
     * flag on; otherwise the legacy view is left as it is.
     */
    private fun bindProfileView() {
        if (!presenterOf.profileEnabledState.value) return
        profileView.setVisible(false)
        // Shows the Compose view before setting its content; the content then recomposes from the
        // presenter's state flows.
        composeProfile.also { it.setVisible(true) }.setContentCompat {
            Box(
                modifier = Modifier
                    .background(colorResource(ColorRes.themed_contrast_background))
                    .padding(top = AppDimens.sectionSpacing)
            ) {
                // While contentState is true the menu column is left out and only the fading
                // progress indicator below is shown.
                val contentState by presenterOf.contentState.collectAsState()
                Column {
                    // loyaltyState is collected only in this branch, so it is observed only while
                    // the content is shown.
                    if (!contentState) {
                        val loyaltyState by presenterOf.loyaltyState.collectAsState()
                        MyRegularProfileView(
                            title = loyaltyState.title,
                            subtitle = loyaltyState.subtitle,
                            description = loyaltyState.description,
                            name = loyaltyState.name,
                            onEditProfileClicked = presenterOf::onEditProfileClicked,
                            onEditProfileButtonClicked = presenterOf::onEditProfileButtonClicked,
                            onSettingsClicked = presenterOf::onSettingsClicked
                        )
                        // The card is shown for 0 to 10 shows and highlighted below 3. For
                        // example, 2 gives a highlighted card, 7 a plain card and 11 the row
                        // below. Negative values show neither.
                        if (loyaltyState.shows in 0..10) {
                            LoyaltyCardWidget(loyaltyState.shows < 3, presenterOf::onLoyaltyCardClick)
                        }
                        Column(
                            modifier = Modifier
                                .padding(
                                    start = AppDimens.contentPadding,
                                    top = AppDimens.sectionSpacing,
                                    end = AppDimens.contentPadding,
                                    bottom = AppDimens.contentPadding
                                )
                                .clip(AppTheme.shapes.large)
                                .background(AppTheme.colors.onBackground.extraLightGrey)
                        ) {
                            // Shows the compact loyalty row once the card range is passed, with an
                            // indented divider below it.
                            if (loyaltyState.shows > 10) {
                                LoyaltyRowWidget(presenterOf::onLoyaltyRowClick)
                                Divider(
                                    color = AppTheme.colors.divider.primary,
                                    thickness = 1.dp,
                                    startIndent = 56.dp
                                )
                            }
                            // Each of the following items appears only when its loyaltyState flag
                            // is set, in this fixed order.
                            if (loyaltyState.hasCartLimits) {
                                CreateOptionalItem(
                                    iconRes = DrawableRes.ic_limits_2,
                                    text = stringResource(StringRes.cart_limits__limits_on_free_items),
                                    onClick = presenterOf::onCartLimitsClicked
                                )
                            }
                            if (loyaltyState.canUpgrade) {
                                CreateOptionalItem(
                                    iconRes = DrawableRes.ic_upgrade,
                                    text = stringResource(StringRes.ppv__upgrade_profile),
                                    showMoreText = stringResource(StringRes.ppv__upgrade),
                                    onClick = presenterOf::onUpgradeClicked
                                )
                            }
                            if (loyaltyState.hasManagement) {
                                CreateOptionalItem(
                                    iconRes = DrawableRes.ic_profile_management,
                                    text = stringResource(StringRes.profile_profile_features),
                                    onClick = presenterOf::onProfileManagementClicked
                                )
                            }
                            if (loyaltyState.hasEfficiency) {
                                CreateOptionalItem(
                                    iconRes = DrawableRes.ic_analytics_menu,
                                    text = stringResource(StringRes.profile_analytics__efficiency),
                                    onClick = presenterOf::onEfficiencyClicked
                                )
                            }
                            // The wallet item also shows loyaltyState.balance as extra text next
                            // to its label.
                            if (loyaltyState.hasWallet) {
                                CreateOptionalItem(
                                    iconRes = DrawableRes.ic_wallet2,
                                    text = stringResource(StringRes.all_wallet),
                                    optionalText = loyaltyState.balance,
                                    showMoreText = stringResource(StringRes.wallet_top_up),
                                    onClick = presenterOf::onWalletUnderDescriptionClicked,
                                    isSelected = false
                                )
                            }
                        }
                    }
                }
                // Drawn after the Column inside the Box, so the spinner sits on top of any content
                // when both are present.
                AnimatedVisibility(
                    contentState,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }

    override fun onApplyWindowTheme() {
        applyTheme()
    }

    /**
     * Runs before onBindView: it fixes the tab mode and builds the adapters that binding uses.
     */
    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        fixedTabMode = freedomOperations.isClassicView()
        // The third argument matches the tab-mode rule in onBindView, so the adapter and the
        // TabLayout agree on the status-tab setup.
        adapter =
            ProfilePagerAdapter(this, context, !fixedTabMode && flagResolver.isEnabled(FeatureFlag.STATUS_TAB_11), resStorage)
        // The widget adapter is created only for the freedom view; otherwise itemAdapter stays
        // null.
        if (freedomOperations.isFreedomView()) {
            itemAdapter = ItemAdapter(
                AdapterItemFactory(227) { ProfileWidgetItem(presenterOf::onAnalyticsClicked, resStorage) }
            )
        }
    }

    /**
     * Releases the legacy header before the base class tears down the view.
     */
    override fun onDestroyView(view: View) {
        profileView.release()
        super.onDestroyView(view)
    }

    override fun setupPresenter() {
        presenterOf.setBundle(bundle)
    }

    override fun setEditProfileListeners() {
        profileView.setEditProfileButton(::editProfileClicked, ::editProfileButtonClicked)
    }

    /**
     * Hands the statistics and the optional widget adapter to the legacy header.
     */
    override fun setStatistics(statistics: SellingStatisticVM) {
        profileView.setStatistics(statistics, itemAdapter)
    }

    override fun setEfficiencyClickListener() {
        profileView.setEfficiencyButton(::efficiencyClicked)
    }

    private fun editProfileClicked(view: View) {
        presenterOf.onEditProfileClicked()
    }

    private fun editProfileButtonClicked(view: View) {
        presenterOf.onEditProfileButtonClicked()
    }

    /**
     * Wires the wallet description's click to walletDescriptionClicked, which forwards to the same
     * presenter method as the wallet tooltip's action.
     */
    override fun setWalletDescription(
        amount: CharSequence,
        description: String,
        isWalletIconVisible: Boolean
    ) = profileView.setWalletDescription(amount, description, isWalletIconVisible, ::walletDescriptionClicked)

    /**
     * The tabs and the progress bar are mutually exclusive: one is shown while the other is
     * hidden.
     */
    override fun setTabsVisible(visible: Boolean) {
        tabs.setVisible(visible)
        progressBar.setVisible(!visible)
    }

    /**
     * visible is passed through, and the click handler is attached in either case.
     */
    override fun setSettingsVisible(visible: Boolean) = profileView.setProfileManagementButton(visible) { view ->
        profileManagementClicked(view)
    }

    override fun setProfileMode(isSellerMode: Boolean) = profileView.setMode(isSellerMode)

    /**
     * A count of 0 removes the badge; any other value creates or reuses the badge on the first
     * tab.
     */
    override fun setTabBadge(count: Int) {
        if (count == 0) {
            analyticsTab?.removeBadge()
        } else {
            analyticsTab?.orCreateBadge?.run {
                // With at most 3 characters, Material badges cut large counts short; for example,
                // 150 is shown as "99+".
                maxCharacterCount = 3
                number = count
                badgeTextColor = resStorage.getColor(ColorRes.white)
                backgroundColor = resStorage.getColor(ColorRes.pink)
            }
        }
    }

    override fun setAnalyticsButtonBadge(count: Int) {
        profileView.setAnalyticsButtonBadge(count)
    }

    override fun showEmptyState() {
        profileView.showEmptyState()
    }

    /**
     * Fills the legacy header's loyalty slot with Compose content; the thresholds differ slightly
     * from the Compose header.
     */
    override fun showLoyalty(shows: Int) {
        val loyaltyButton = profileView.loyaltyButton
        loyaltyButton.setVisible(true)
        loyaltyButton.setContent {
            AppTheme {
                Column {
                    // Values below 11, negatives included, show the card (highlighted below 3); 11
                    // and above show the row with a divider.
                    if (shows < 11) {
                        LoyaltyCardWidget(shows < 3, presenterOf::onLoyaltyCardClick)
                    } else {
                        LoyaltyRowWidget(presenterOf::onLoyaltyRowClick)
                        ListDivider(
                            color = colorResource(ColorRes.divider_grey),
                            startIndent = 16.dp
                        )
                    }
                }
            }
        }
    }

    /**
     * Delays the tooltip 400 ms on the button's own message queue so it is anchored after the
     * button is laid out.
     */
    override fun showAnalyticsButtonTip() {
        val analyticsButton = profileView.profileContentView.analyticsButton
        analyticsButton.postDelayed({
            showAnalyticsTipOnButton(analyticsButton)
        }, 400)
    }

    /**
     * Jumps without animation; the page listener still reports the change to the presenter.
     */
    override fun selectTab(position: Int) {
        pager.setCurrentItem(position, false)
    }

    override fun showSettingsButton() {
        profileView.setSettingButton(true) { view ->
            settingsClicked(view)
        }
    }

    private fun settingsClicked(view: View) {
        presenterOf.onSettingsClicked()
    }

    private fun upgradeClicked(view: View) {
        presenterOf.onUpgradeClicked()
    }

    override fun setCartLimitsListener() {
        profileView.setCartLimitsButton(::cartLimitsClicked)
    }

    private fun cartLimitsClicked(view: View) {
        presenterOf.onCartLimitsClicked()
    }

    override fun setUpgradeListener() {
        profileView.setUpgradeButton(::upgradeClicked)
    }

    private fun profileManagementClicked(view: View) {
        presenterOf.onProfileManagementClicked()
    }

    private fun efficiencyClicked(view: View) {
        presenterOf.onEfficiencyClicked()
    }

    /**
     * Same 400 ms delay as the analytics tip, passing the balance on to the private builder below.
     */
    override fun showWalletBalanceTip(balance: String) {
        val walletButton = profileView.profileContentView.walletButton
        walletButton.postDelayed({
            showWalletBalanceTip(walletButton, balance)
        }, 400)

    }

    private fun walletDescriptionClicked(view: View) {
        presenterOf.onWalletUnderDescriptionClicked()
    }

    override fun refreshTheme() {
        applyTheme()
    }

    /**
     * Applies the theme only for the Compose profile, and only while the controller is attached to
     * an activity.
     */
    private fun applyTheme() {
        if (!presenterOf.profileEnabledState.value) return
        activity?.let { ThemeApplier.applyTheme(it, 6, 1) }
    }

    /**
     * Builds the wallet tooltip; the "{amount}" placeholder in the title is replaced with the
     * given balance text.
     */
    private fun showWalletBalanceTip(
        walletButton: ProfileButtonView,
        balance: String
    ) {
        // onShown tells the presenter the tip was displayed, and the action button opens the
        // wallet flow through ActionListener.
        Tooltip.Builder()
            .anchor(walletButton)
            .title(resStorage.getString(StringRes.profile__your_wallet_balance_is).replace("{amount}", balance))
            .text(resStorage.getString(StringRes.profile__top_up_your_wallet_balance_to_promote_your_ads_and_get_more_views))
            .gravity(Gravity.BOTTOM)
            .onShown { presenterOf.onWalletTipShown() }
            .buttonText(resStorage.getString(StringRes.wallet_top_up_wallet))
            .actionListener(ActionListener(this))
            .build()
            .show()
    }

    /**
     * Unlike the wallet tip, this one sets no action listener, so its button only dismisses it.
     */
    private fun showAnalyticsTipOnButton(analyticsButton: ProfileButtonView) {
        Tooltip.Builder()
            .anchor(analyticsButton)
            .title(resStorage.getString(StringRes.profile_analytics__profile_efficiency))
            .text(resStorage.getString(StringRes.profile_analytics__track_the_efficiency_of_your_profile_and_get_tips_on_how_to_increase_its_efficiency))
            .gravity(Gravity.BOTTOM)
            .onShown { presenterOf.onAnalyticsTipShown() }
            .buttonText(resStorage.getString(StringRes.profile__ok_thanks))
            .build()
            .show()
    }

    /**
     * Holds the controller and routes the tooltip's action to the wallet presenter callback,
     * ignoring extra.
     */
    private class ActionListener(private val controller: ProfileController) : Tooltip.OnActionListener {
        override fun onAction(extra: Extra) {
            controller.presenterOf.onWalletUnderDescriptionClicked()
        }
    }
}
