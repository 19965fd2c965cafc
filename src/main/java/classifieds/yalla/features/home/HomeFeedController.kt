/*
 * Drives the home feed screen on top of the shared search controller, supplying its own layout,
 * empty state, category chip row and feed renderer setup. User actions and scroll events are
 * forwarded to a HomeFeedPresenter, which is also handed to the renderer builder as the listener
 * for ad, sorting, discount and color callbacks. The renderer builder is created in
 * onContextAvailable from country data, a feature flag and an experiment value read at that
 * moment. A scroll listener is added by attachScrollListener and removed again in onDestroyView.
 */
package classifieds.yalla.features.home

import classifieds.yalla.features.feed.FeedItem
import recycler.configureViewTypes
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import classifieds.yalla.categories_presentation.ui.CategoryFeed
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.cart.utils.TabMenuCartHandler
import classifieds.yalla.features.feed.FeedSizeResolver
import classifieds.yalla.features.feed.renderer.AdSkeletonRenderer
import classifieds.yalla.features.feed.renderer.FeedRendererBuilder
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.features.home.utils.AdScrollListener
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import classifieds.yalla.features.search.BaseSearchController
import classifieds.yalla.shared.conductor.TabMenuHomeFeedListener
import classifieds.yalla.shared.core.exception.report
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.isEmpty
import shimmer.Shimmer
import toast.Toaster
import experiments.ExperimentsResolver
import com.lalafo.R.layout as LayoutIds
import com.lalafo.R.string as StringIds
import drawables.DrawableIds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeFeedController(
    presenter: HomeFeedPresenter,
    bundle: HomeBundle,
    private val resStorage: ResStorage,
    toaster: Toaster,
    shimmer: Shimmer,
    adSkeletonRendererBuddy: AdSkeletonRenderer,
    feedUiDataHolder: FeedUiDataHolder,
    sizeResolver: FeedSizeResolver,
    countryManager: CountryManager,
    experimentsResolver: ExperimentsResolver,
    tabMenuCartHandler: TabMenuCartHandler,
    tabMenuHomeFeedListener: TabMenuHomeFeedListener,
    private val bbUtils: BBUtils,
    private val flagResolver: CompositeFlagStateResolver,
) : BaseSearchController(
    presenter,
    bundle,
    toaster,
    shimmer,
    adSkeletonRendererBuddy,
    feedUiDataHolder,
    sizeResolver,
    countryManager,
    experimentsResolver,
    tabMenuCartHandler
), HomeFeedView {

    /**
     * Holds the listener added in attachScrollListener so that onDestroyView can remove the same
     * instance; it stays null until attachScrollListener runs.
     */
    private var adScrollListener: AdScrollListener? = null
    private val homeBundle: HomeBundle = bundle
    /**
     * The cast runs on every access, so the presenter passed to the constructor must be a
     * HomeFeedPresenter or any use of this property throws ClassCastException.
     */
    private val homePresenter: HomeFeedPresenter
        get() = presenter as HomeFeedPresenter

    init {
        // Registered once at construction, so the listener receives lifecycle events before any
        // view exists.
        addLifecycleListener(tabMenuHomeFeedListener)
    }

    override fun showEmptyState() {
        emptyStateView().apply {
            setTitle(resStorage.getString(StringIds.sorry_nothing_found))
            setMessage(resStorage.getString(StringIds.ad_list_empty_state_description_part_2))
            setIcon(DrawableIds.ic_search_empty_state)
            setVisibility(View.VISIBLE)
        }
    }

    /**
     * The scroll is queued on the RecyclerView's message queue and runs 500 ms later, giving
     * pending adapter updates time to land before jumping to position 0.
     */
    override fun scrollToTopDelayed() {
        recyclerView().postDelayed({ recyclerView().scrollToPosition(0) }, 500)
    }

    override fun showStatusMessage() {
        val params = listOf<Int>(213, 1, 46)
        recyclerView().configureViewTypes(params)
    }

    @Composable
    override fun CategoriesToolbarMenu() {
        // The chip row recomposes each time the presenter's suggestions flow emits a new list.
        val items by homePresenter.suggestionsFlowOf().collectAsState()
        AppTheme {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(
                    top = Spacing.topSpace(),
                    start = Spacing.edgeSpace(),
                    end = Spacing.edgeSpace(),
                    bottom = Spacing.itemSpace(),
                ),
                horizontalArrangement = Arrangement.spacedBy(Spacing.itemSpace()),
            ) {
                items(items) { category: FeedItem ->
                    CategoryFeed(
                        category,
                        homePresenter::onCategoryClick,
                        homePresenter::onBusinessCategoryClick,
                        homePresenter::onAllCategoriesClick,
                    )
                }
            }
        }
    }

    /**
     * Returns false and does nothing when the list has no layout manager or is already smooth
     * scrolling. For example, a second tap while the first scroll is still running is rejected.
     * Otherwise it starts the scroll, refreshes 100 ms later and returns true.
     */
    override fun scrollUpFeedAndRefresh(): Boolean {

        val needScroll = recyclerView().layoutManager?.let { layoutManager ->
            !layoutManager.isSmoothScrolling
        } ?: false

        if (!needScroll) {
            return false
        }

        recyclerView().smoothScrollToPosition(0)

        // The refresh runs in lifecycleScope, so the delayed call is dropped if that scope is
        // cancelled before the 100 ms pass.
        lifecycleScope.launch {
            delay(100)
            homePresenter.refresh()
        }

        return true
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(LayoutIds.controller_home_ads, parent, false)
    }

    override fun attachScrollListener() {
        // The presenter must also implement AdScrollListener.AdScrollCallbacks, otherwise this
        // cast throws.
        adScrollListener = AdScrollListener(presenter as AdScrollListener.AdScrollCallbacks)
        recyclerView().addOnScrollListener(adScrollListener!!)
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // The presenter receives glideControllerSupport before the renderer builder exists, so the
        // presenter already has image loading support when the builder is created.
        homePresenter.setGlideControllerSupport(glideControllerSupport)
        val loader = doubleBannerLoader
        // A missing banner loader is reported, and the builder is still created with the null
        // value.
        if (loader == null) {
            report("Loader is not initialized")
        }
        // A null current country gives false here and also false for isManualHidden, because null
        // compared with false is not equal. So with no country, the feed uses isPrsEnabled = false
        // and isManualHidden = false.
        val isCountryActive = countryManager.currentCountry()
            ?.isActive() == true
        val isManualHidden = countryManager.currentCountry()
            ?.isManualVisible() == false
        val isRedDiscountFlagEnabled = flagResolver.isEnabled(FeatureFlag.RED_DISCOUNT_PRICE)
        // The flag and experiment values are read once, so changes after this point do not reach
        // the builder until the context becomes available again.
        val isAllPpvShown = homePresenter.isAllPpvIconsExperiment.value

        rendererBuilder = FeedRendererBuilder(
            lifecycle = lifecycleScope,
            bbUtils = bbUtils,
            shimmer = shimmer,
            adSkeletonRendererBuddy = adSkeletonRendererBuddy,
            doubleBannerLoader = loader,
            feedUiDataHolder = feedUiDataHolder,
            onqAdUpdateListener = homePresenter,
            showIndexItem = false,
            onViewViewed = { ad -> homePresenter.adViewed(ad) },
            isPrsEnabled = isCountryActive,
            onPpvTapListener = { homePresenter.applySortType(it) },
            colorSupport = homePresenter,
            onQAdHideListener = homePresenter,
            isManualHidden = isManualHidden,
            itemActionListener = homePresenter,
            discountSupport = homePresenter,
            isRedDiscountFlagEnabled = isRedDiscountFlagEnabled,
            sortingListener = homePresenter,
            isAllPpvShown = isAllPpvShown
        )
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Nothing is removed when attachScrollListener never ran for this view.
        if (adScrollListener != null) {
            recyclerView().removeOnScrollListener(adScrollListener!!)
        }
    }

    /**
     * Hands the home bundle to the presenter, using the typed reference captured at construction.
     */
    override fun setupPresenter() {
        homePresenter.setBundle(homeBundle)
    }

    override val isListEmpty: Boolean
        get() = recyclerView().isEmpty
}
