/*
 * This shows a feed of ads on top of the shared ad-feed controller, with a Compose top bar placed
 * in a layout inflated from XML. Setup runs through the base class hooks: the bundle goes to the
 * view model in setupPresenter, the renderer builder is installed once a context exists, and the
 * top bar is composed when the view binds. The renderer reads country settings, a feature flag and
 * an experiment value only at that moment. The presenter is cast to both the view model and the ad
 * action interface, so it must implement both types.
 */
package classifieds.yalla.features.home.custom_ad_feed

import filters.CategoryFilters
import com.lalafo.R.string as StringIds
import androidx.compose.ui.res.stringResource as localizedString
import com.lalafo.R
import toast.Toaster
import shimmer.Shimmer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope

import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.feed.AdModelFeedController
import classifieds.yalla.features.feed.renderer.AdActionDelegate
import classifieds.yalla.features.feed.renderer.AdSkeletonRenderer
import classifieds.yalla.features.feed.renderer.FeedRendererBuilder
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.features.home.custom_ad_feed.presentation.model.CustomAdFeedBundle
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.compose.widgets.TopAppBar
import classifieds.yalla.shared.conductor.TabMenuHidingListener
import classifieds.yalla.shared.core.exception.ErrorReporter

class CustomAdFeedController(
    private val viewModel: CustomAdFeedViewModel,
    private val bundle: CustomAdFeedBundle,
    toaster: Toaster,
    private val shimmer: Shimmer,
    private val adSkeletonRendererBuddy: AdSkeletonRenderer,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val countryManager: CountryManager,
    private val bbUtils: BBUtils,
    private val flagResolver: CompositeFlagStateResolver
) : AdModelFeedController(
    viewModel,
    bundle,
    toaster
) {

    /**
     * The listener is registered at construction, so it receives every lifecycle event of this
     * controller.
     */
    init {
        addLifecycleListener(TabMenuHidingListener())
    }

    override fun applyCategoryFilters() {
        // A fixed list of three category ids is passed to the shared filter helper, together with
        // this controller's ad operations.
        CategoryFilters.applyFilters(adsOperations(), listOf(213, 1, 46))
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller
        // attaches the returned view.
        return inflater.inflate(R.layout.controller_custom_ad_feed, parent, false)
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        // The base binding runs before any Compose content is set on compose_view.
        super.onBindView(view, savedViewState)
        view.findViewById<ComposeView>(R.id.compose_view).setContent {
            AppTheme {
                Box {
                    // The back button delegates to onBackPressed, so it behaves the same as the
                    // system back action.
                    TopAppBar(
                        onBackClick = {
                            onBackPressed()
                        },
                        title = localizedString(StringIds.ad_page_recommended)
                    )
                }
            }
        }

    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // The base hook runs before the loader is read. If doubleBannerLoader is still null here,
        // the elvis branch calls ErrorReporter.fail, so no builder is set without a loader.
        val loader = doubleBannerLoader ?: ErrorReporter.fail("Loader is not initialized")
        // A null currentCountry() makes both isKz and showPrices false, because null == true and
        // null == false are both false. For example, a country whose isPriceHidden() is true also
        // gives showPrices false.
        setRendererBuilder(
            FeedRendererBuilder(
                lifecycleScope = lifecycleScope,
                bbUtils = bbUtils,
                shimmer = shimmer,
                adSkeletonRenderer = adSkeletonRendererBuddy,
                loader = loader,
                feedUiDataHolder = feedUiDataHolder,
                adActionDelegate = presenter as AdActionDelegate,
                expandDescription = false,
                onAdViewed = { (presenter as CustomAdFeedViewModel).adViewed(it) },
                isKz = countryManager.currentCountry()?.isKz() == true,
                showPrices = countryManager.currentCountry()?.isPriceHidden() == false,
                redDiscountPrice = flagResolver.isEnabled(FeatureFlag.RED_DISCOUNT_PRICE),
                allPpvIcons = viewModel.isAllPpvIconsExperiment.value
            )
        )
    }

    override fun setupPresenter() {
        super.setupPresenter()
        // The bundle is set only after the base presenter setup has run.
        viewModel.setBundle(bundle)
    }
}
