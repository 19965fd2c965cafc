/*
 * Extends the shared search screen controller with a subscription button, two tooltips, a row of
 * category chips and a row of feed parameter chips, and sends every user action to a
 * BaseSearchSubcategoryPresenter. Subclasses supply the button. It is wired after the base view
 * binds, and the feed renderer builder is created once a context is available. One scroll listener
 * is added in setupRecyclerView and removed on detach. The Compose rows read presenter flows as
 * state, so they recompose whenever the presenter emits new lists.
 */
package classifieds.yalla.features.search

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import classifieds.yalla.categories_presentation.ui.categorySearchWidgetFactory
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.cart.utils.TabMenuCartHandler
import classifieds.yalla.features.feed.FeedSizeResolver
import classifieds.yalla.features.feed.renderer.AdSkeletonRenderer
import classifieds.yalla.features.feed.renderer.FeedRendererBuilder
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.main.TabMenuHost
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import classifieds.yalla.features.search.params.widgets.FeedParamWidgetFactory
import classifieds.yalla.features.subscriptions.widgets.SubscriptionButton
import classifieds.yalla.shared.core.exception.fatalError
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.setVisible
import decorations.CategoryFilters
import experiments.ExperimentsResolver
import shimmer.Shimmer
import com.lalafo.R.string as StringIds
import toast.Toaster
import tooltip.Tooltip

/**
 * The bundle, bbUtils, flagResolver and resStorage arguments are kept as properties here; the
 * other arguments are passed straight to BaseSearchController.
 */
abstract class BaseSearchSubcategoryController(
    presenter: BaseSearchSubcategoryPresenter,
    private val bundle: SearchBundle,
    toaster: Toaster,
    shimmer: Shimmer,
    adSkeletonRendererBuddy: AdSkeletonRenderer,
    feedUiDataHolder: FeedUiDataHolder,
    sizeResolver: FeedSizeResolver,
    countryManager: CountryManager,
    experimentsResolver: ExperimentsResolver,
    tabMenuCartHandler: TabMenuCartHandler,
    private val bbUtils: BBUtils,
    private val flagResolver: CompositeFlagStateResolver,
    private val resStorage: ResStorage,
) : BaseSearchController(
    presenter,
    bundle, toaster, shimmer, adSkeletonRendererBuddy, feedUiDataHolder, sizeResolver, countryManager, experimentsResolver, tabMenuCartHandler
), SubcategoryView {

    /**
     * Built without synchronization on first use, and the same instance is reused. This means
     * onDetach removes exactly the listener that setupRecyclerView added.
     */
    private val feedParamsScrollListener by lazy(LazyThreadSafetyMode.NONE) {
        FeedParamsScrollListener()
    }

    /**
     * Nullable, and every member here reaches it through a safe call. For a subclass that returns
     * null, all subscription methods do nothing.
     */
    protected abstract val subscriptionButton: SubscriptionButton?

    override fun setSubscriptionChecked(checked: Boolean) {
        subscriptionButton?.isChecked = checked
    }

    override fun setButtonEnabled(enabled: Boolean) {
        // Visibility and enabled state follow the same flag, so a hidden button is also disabled.
        subscriptionButton?.apply {
            setVisible(enabled)
            isEnabled = enabled
        }
    }

    override fun toggleSubscriptionButton() {
        subscriptionButton?.toggle()
    }

    override fun showProgress(show: Boolean) {
        subscriptionButton?.isProgress = show
    }

    override fun showSubscriptionTip() {
        // Shows the tooltip below the button only when a button exists. Dismissing it notifies the
        // presenter.
        subscriptionButton?.also { button ->
            Tooltip.TooltipBuilder()
                .anchor(button)
                .text(resStorage.getString(StringIds.subscriptions_tip))
                .gravity(Gravity.BOTTOM)
                .onDismiss {
                    presenter.onSubscriptionTipDismissed()
                }
                .build()
                .show()
        }
    }

    override fun showFavoritesTip() {
        // Shows the tooltip only when the parent controller is a TabMenuHost; otherwise it returns
        // without showing anything. The tooltip is anchored above that host's favorites tab.
        val tabMenuHost = parentController as? TabMenuHost ?: return
        Tooltip.TooltipBuilder()
            .anchor(tabMenuHost.tabMenuContainer().tabMenuView.favoritesTab)
            .text(resStorage.getString(StringIds.subscriptions_tip2))
            .gravity(Gravity.TOP)
            .build()
            .show()
    }

    override fun setupPresenter() {
        presenter.setSearchBundle(bundle)
    }

    protected open fun bindSubscriptionButton() {
        subscriptionButton?.apply {
            // Sets the button's Poland mode from the current country before the click handler is
            // attached.
            polandMode = countryManager.isPoland()
            // Taps are ignored while the button shows progress, so a pending subscribe request is
            // not sent twice. Otherwise the presenter receives the current checked state.
            setOnClickListener { view ->
                if (isProgress) return@setOnClickListener
                presenter.onSubscribeClicked(isChecked)
            }
        }
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        // The base binding runs first; the subscription button is wired afterwards.
        super.onBindView(view, savedInstanceState)
        bindSubscriptionButton()
    }

    override fun onDetach(view: View) {
        // Removes the scroll listener before the base detach runs, so it does not outlive the
        // attached view.
        recyclerView().removeOnScrollListener(feedParamsScrollListener)
        super.onDetach(view)
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // Calls fatalError if doubleBannerLoader is still null, so the base controller must have
        // created it by this point. With no current country, both creditAvailable and
        // mobileRechargePromotionIsEnable resolve to false. animatedPpvEnabledFlow receives the
        // experiment value read at build time.
        setFeedRendererBuilder(
            FeedRendererBuilder(
                retainedAsyncLifecycle = lifecycleScope,
                bbUtils = bbUtils,
                shimmer = shimmer,
                adSkeletonRendererBuddy = adSkeletonRendererBuddy,
                doubleBannerLoader = doubleBannerLoader ?: fatalError("Loader is not initialized"),
                uiDataHolder = feedUiDataHolder,
                presenter = presenter,
                isExchangeOfferFeature = false,
                onFeedAdViewed = { presenter.adViewed(it) },
                creditAvailable = countryManager.currentCountry()?.isCreditEnabled() == true,
                onClickPromotion = presenter,
                onCardLongClickListener = presenter,
                mobileRechargePromotionIsEnable = countryManager.currentCountry()?.isMobileRechargeDisabled() == false,
                insetsCardRendererProvider = presenter,
                isRedDiscountPriceEnabled = flagResolver.isEnabled(FeatureFlag.RED_DISCOUNT_PRICE),
                onPromotionBannerClickListener = presenter,
                blockedSellerRendererProvider = presenter,
                animatedPpvEnabledFlow = presenter.isAllPpvIconsExperiment.value,
            )
        )
    }

    override fun setupRecyclerView() {
        CategoryFilters.setupSpacing(recyclerView(), listOf(213, 1, 46))
        // Registers the listener before setting its callback. From then on, scroll events reach
        // presenter.onParamsScrolled.
        recyclerView().addOnScrollListener(feedParamsScrollListener)
        feedParamsScrollListener.setListener(presenter::onParamsScrolled)
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun searchOverlayContent() {
        // Collecting the flow as state recomposes the row each time the presenter emits a new
        // category list.
        val state by presenter.categoriesFlow().collectAsState()
        AppTheme {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(
                    start = Spacing.sidePadding(),
                    top = Spacing.topPadding(),
                    end = Spacing.sidePadding(),
                    bottom = Spacing.smallSpacing()
                ),
                horizontalArrangement = Arrangement.spacedBy(Spacing.smallSpacing()),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each chip uses animateItemPlacement, which animates reordered chips when the
                // list changes. Taps go to presenter.onCategoryClicked.
                items(state) { data ->
                    categorySearchWidgetFactory(Modifier.animateItemPlacement(), data, presenter::onCategoryClicked)
                }
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun extraToolbarContent() {
        val flag by presenter.showFeedParamsFlow().collectAsState()
        val feedParams by presenter.feedParamsFlow().collectAsState()
        // Both flows are collected on every composition, but the row is emitted only while the
        // presenter's show flag is true. When the flag is false, no toolbar content is added.
        if (flag) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 4.dp,
                    end = 16.dp,
                    bottom = 8.dp
                ),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each parameter chip passes its data to onFilterParamClicked when tapped, and to
                // onClearFilterParam when cleared.
                items(feedParams) { data ->
                    FeedParamWidgetFactory(
                        Modifier.animateItemPlacement(),
                        data,
                        presenter::onFilterParamClicked,
                        presenter::onClearFilterParam,
                    )
                }
            }
        }
    }

}
