/*
 * Shows a seller's sold ads as a filterable feed. The fragment inflates its layout and, once a
 * context exists, builds a feed renderer that uses the presenter as its delegate, ad-viewed
 * handler, empty-state listener and banner delegate. The bundle gives the renderer the seller id
 * and preview mode, and setupPresenter hands the same bundle to the presenter. Ad prices are
 * highlighted when the RED_DISCOUNT_PRICE flag is on.
 */
package classifieds.yalla.features.profile.seller.sold

import ad.renderer.AdPlaceholderStyler
import ad.renderer.FeedUiDataHolder
import analytics.events.Layouts
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.pagination.setupStaggeredGrid
import app.resources2.DrawableIds
import app.resources4.StringResources
import app.shimmer.AdShimmerEffect
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.filter.BaseProfileFeedFilterController
import classifieds.yalla.features.profile.seller.SellerProfileFeedRendererBuilder
import classifieds.yalla.shared.data.storage.LocalizedResources
import toast.Toaster

class SellerSoldAdsFragment(
    presenter: SellerSoldAdsPresenter,
    private val bundle: SellerSoldAdsBundle,
    toaster: Toaster,
    private val feedUiDataHolder: FeedUiDataHolder,
    shimmer: AdShimmerEffect,
    private val adSkeletonRendererBuddy: AdPlaceholderStyler,
    private val flagResolver: CompositeFlagStateResolver,
    private val countryManager: CountryManager,
    private val resStorage: LocalizedResources
) : BaseProfileFeedFilterController(presenter, toaster, bundle, shimmer), SellerSoldAdsComponent {

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View =
        inflater.inflate(Layouts.controller_seller_sold_ads, parent, false)

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // The base class keeps the presenter under its own type, so it is cast back to reach the
        // sold-ads callbacks passed to the renderer below.
        val presenter = presenter as SellerSoldAdsPresenter
        // The chat button is enabled only when a current country loads and its isFreedomEnabled is
        // false. When no country is loaded, the button stays off.
        feedRenderer = SellerProfileFeedRendererBuilder(
            filterParamsRendererBuilder = filterParamsController,
            shimmer = shimmer,
            buddy = adSkeletonRendererBuddy,
            feedUiDataHolder = feedUiDataHolder,
            delegate = presenter,
            adViewedAction = {presenter.adViewed(it)},
            profileFeedEmptyStateRendererListener = presenter,
            highlightPrice = flagResolver.isEnabled(FeatureFlag.RED_DISCOUNT_PRICE),
            isPreviewMode = bundle.isPreviewMode,
            isChatButtonEnable = countryManager.loadCurrentCountry()?.isFreedomEnabled?.not() ?: false,
            feedBannerDelegate = presenter,
            sellerId = bundle.userId
        )
    }

    override fun setupAdapter() {
        recyclerView.setupStaggeredGrid(listOf(84, 1, 46))
    }

    /**
     * This shows an empty state here, not a retry control: it sets the "no sold items yet" title
     * and the empty-profile icon, then makes the view visible.
     */
    override fun showRetry() {
        emptyView.setTitle(resStorage.getString(StringResources.seller_profile_no_sold_items_yet))
        emptyView.setIcon(DrawableIds.ic_profile_empty_state)
        emptyView.visibility = View.VISIBLE
    }

    override fun setupPresenter() = (presenter as SellerSoldAdsPresenter).setBundle(bundle)
}
