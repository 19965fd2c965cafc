/*
 * Shows a feed of recommended ads on its own screen, with a close button and a title. The
 * controller builds on AdModelFeedController. The view is inflated and bound first. Then, once a
 * context exists, a FeedRendererBuilder is put together from injected helpers, country settings, a
 * feature flag and a presenter experiment value. The presenter drives state through showContent
 * and showEmpty, which switch the title along with either the list or the empty view. Back
 * navigation and ad-view events go to the presenter, which is cast to RecommendationFeedPresenter
 * at each use.
 */
package classifieds.yalla.features.recommendation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope

import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.cart.utils.TabMenuCartHandler
import classifieds.yalla.features.feed.AdModelFeedController
import classifieds.yalla.features.feed.FeedSizeResolver
import classifieds.yalla.features.feed.renderer.AdActionDelegate
import classifieds.yalla.features.feed.renderer.AdSkeletonRenderer
import classifieds.yalla.features.feed.renderer.FeedRendererBuilder
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import classifieds.yalla.shared.applyDefaultStyle
import classifieds.yalla.shared.conductor.TabMenuHomeFeedListener
import classifieds.yalla.shared.core.exception.illegalState
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.widgets.toolbar.Toolbar

import com.google.android.material.appbar.AppBarLayout

import com.lalafo.R.id as AppResourceIds
import com.lalafo.R.layout as LayoutIds

import com.lalafo.R.string as StringIds
import listutils.applyViewTypes
import toast.Toaster
import com.lalafo.R.drawable as DrawableIds
import shimmer.Shimmer

class RecommendationFeedController(
    presenter: RecommendationFeedPresenter,
    toaster: Toaster,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val shimmer: Shimmer,
    private val adSkeletonRendererBuddy: AdSkeletonRenderer,
    private val sizeResolver: FeedSizeResolver,
    private val countryManager: CountryManager,
    tabMenuCartHandler: TabMenuCartHandler,
    tabMenuHomeFeedListener: TabMenuHomeFeedListener,
    private val bbUtils: BBUtils,
    private val flagResolver: CompositeFlagStateResolver,
    private val resStorage: ResStorage
) : AdModelFeedController(presenter, null, toaster), FeedView {

    /**
     * These are registered in init, before any lifecycle callback, so both listeners get every
     * lifecycle event of this controller.
     */
    init {
        addLifecycleListener(tabMenuCartHandler)
        addLifecycleListener(tabMenuHomeFeedListener)
    }

    /**
     * Both fields are set in onBindView. showContent and showEmpty read title, so calling them
     * before the view is bound throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var title: TextView

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(LayoutIds.controller_recommendation_feed, parent, false)
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        super.onBindView(view, savedViewState)
        title = view.findViewById(AppResourceIds.recommended_for_you_title)
        title.text = resStorage.getString(StringIds.recommendation_feed__recommended_for_you)
        toolbar = view.findViewById<Toolbar>(AppResourceIds.toolbar).apply {
            setNavigationButton(DrawableIds.ic_close)
            // The presenter is cast inside the click handler, so the click goes to whatever
            // presenter the controller holds when the user taps.
            setOnNavigationClickListener { (presenter as RecommendationFeedPresenter).onBackPressed() }
        }.apply {
            applyDefaultStyle()
        }
        // On every insets dispatch, the toolbar's top margin is set from the insets. The layout
        // params are assigned back so the change takes effect. If the params are not
        // AppBarLayout.LayoutParams, nothing changes. The insets are returned as they are, so
        // other views still get them.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { _, insets ->
            (toolbar.layoutParams as? AppBarLayout.LayoutParams)?.apply {
                setMargins(0, insets.m(), 0, 0)
                toolbar.layoutParams = this
            }
            insets
        }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        (presenter as RecommendationFeedPresenter).glideSupport = glideControllerSupport

        val scope = lifecycleScope
        // doubleBannerLoader must already be set when the context arrives; if it is null, setup
        // stops here with illegalState.
        val loader = doubleBannerLoader ?: illegalState("Loader is not initialized")
        val clickDelegate = presenter as AdActionDelegate
        // Both values are false when there is no current country. isRussia needs an explicit true,
        // and discounts are allowed only when isDiscountHidden returns exactly false.
        val isRussia = countryManager.currentCountry()?.isRussia() == true
        val isDiscountAllowed = countryManager.currentCountry()?.isDiscountHidden() == false
        val isHorizontalRedCardsEnabled = flagResolver.isEnabled(FeatureFlag.RED_DISCOUNT_PRICE)
        // The experiment's value is read once here, so a later change does not reach the renderer
        // already built.
        val showPpvInAllIcons = (presenter as RecommendationFeedPresenter).isAllPpvIconsExperiment.value
        rendererBuilder(
            FeedRendererBuilder(
                scope,
                bbUtils,
                shimmer,
                adSkeletonRendererBuddy,
                loader,
                feedUiDataHolder,
                clickDelegate,
                false,
                onViewed = { (presenter as RecommendationFeedPresenter).adViewed(it) },
                isRussiaForced = isRussia,
                { },
                isDiscountAllowed = isDiscountAllowed,
                isHorizontalRedCardEnabled = isHorizontalRedCardsEnabled,
                showPpvInAllIcons = showPpvInAllIcons,
            )
        )
    }

    override fun showContent() {
        // The base behaviour runs first. Then the title, which showEmpty hides, is made visible
        // again.
        super.showContent()
        title.visibility = View.VISIBLE
    }

    override fun showEmpty() {
        // The base showEmpty is not called. This method alone hides the title and list and fills
        // the empty view with recommendation-specific texts.
        title.visibility = View.GONE
        feedList().visibility = View.GONE
        emptyView().apply {
            setTitle(resStorage.getString(StringIds.recommendation_feed__no_recommended_ads_yet))
            setMessage(resStorage.getString(StringIds.recommendation_feed__start_searching))
            visibility = View.VISIBLE
        }
    }

    override fun setupFeedList() {
        // This replaces the base list setup with exactly these three view types.
        feedList().applyViewTypes(listOf(213, 1, 46))
    }

}
