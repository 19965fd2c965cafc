/*
 * Sets up the seller profile screen that lists active ads. It inflates the layout, and once a
 * context is available it builds the feed renderer from the presenter, the bundle, a feature flag
 * and the current country. It also shows an empty state and passes the bundle to the presenter.
 */
package classifieds.yalla.features.profile.seller.active

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.filter.BaseProfileFeedFilterController
import classifieds.yalla.features.profile.seller.SellerProfileFeedRendererBuilder
import classifieds.yalla.translations.data.local.ResourceStorage
import app.resources2.DrawableIds
import analytics.events.Layouts
import app.pagination.setupStaggeredGrid
import ad.renderer.AdPlaceholderStyler
import ad.renderer.FeedUiDataHolder
import app.shimmer.AdShimmerEffect
import app.resources4.StringResources
import toast.Toaster

class SellerActiveAdsController(
    presenter: SellerActiveAdsPresenter,
    private val bundle: SellerActiveAdsBundle,
    toaster: Toaster,
    private val feedUiDataHolder: FeedUiDataHolder,
    shimmer: AdShimmerEffect,
    private val adSkeletonRendererBuddy: AdPlaceholderStyler,
    private val flagResolver: CompositeFlagStateResolver,
    private val countryManager: CountryManager,
    private val resStorage: ResourceStorage,
) : BaseProfileFeedFilterController(presenter, toaster, bundle, shimmer), SellerActiveAdsComponent {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedViewState: Bundle?,
    ): View = inflater.inflate(Layouts.controller_seller_active_ads, parent, false)

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        val country = countryManager.loadCurrentCountry()
        // A missing country or a null flag gives false, so the flag is only set when the country
        // explicitly has isFreedomEnabled false.
        val isCountryFreedomDisabled = country?.isFreedomEnabled?.not() ?: false
        // The presenter is cast to SellerActiveAdsPresenter for several roles and for the
        // ad-viewed callback, so any other presenter type throws ClassCastException here. The
        // discount flag is read once at construction, so later flag changes need a rebuild.
        feedRenderer = (
            SellerProfileFeedRendererBuilder(
                filterParamsController,
                shimmer,
                adSkeletonRendererBuddy,
                feedUiDataHolder,
                presenter as SellerActiveAdsPresenter,
                { ad -> (presenter as SellerActiveAdsPresenter).adViewed(ad) },
                presenter as SellerActiveAdsPresenter,
                flagResolver.isEnabled(FeatureFlag.RED_DISCOUNT_PRICE),
                bundle.isPreviewMode,
                isCountryFreedomDisabled,
                presenter as SellerActiveAdsPresenter,
                bundle.userId
            )
        )
    }

    override fun setupAdapter() {
        recyclerView.setupStaggeredGrid(listOf(84, 1, 46))
    }

    /**
     * Instead of a retry control, this reuses the empty view with the no-active-ads title and icon
     * and makes it visible.
     */
    override fun showRetry() {
        emptyView.apply {
            setTitle(resStorage.getString(StringResources.seller_profile__no_active_ads))
            setIcon(DrawableIds.ic_search_empty_state)
            visibility = View.VISIBLE
        }
    }

    /**
     * Uses the same cast as the renderer, so the presenter must be a SellerActiveAdsPresenter.
     */
    override fun setupPresenter() {
        (presenter as SellerActiveAdsPresenter).setBundle(bundle)
    }
}
