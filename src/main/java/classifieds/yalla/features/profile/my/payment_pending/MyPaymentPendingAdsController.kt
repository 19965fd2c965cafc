/*
 * Lists the current user's ads that await payment in a staggered grid, and builds its feed
 * renderer the same way as the freedom ads screen. Every presenter call casts to
 * MyPaymentPendingAdsPresenter. No bundle is passed to the base class; shimmer is given by name so
 * the argument in between can be skipped. There are two empty states. showRetry shows a no-ads
 * title and message with no icon or action button. refresh shows a title that depends on the
 * country, an icon and a visible action button that calls the presenter's onAddAdClicked.
 */
package classifieds.yalla.features.profile.my.payment_pending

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
import toast.Toaster
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.MyProfileFeedRendererBuilder
import classifieds.yalla.features.profile.filter.BaseProfileFeedFilterController
import classifieds.yalla.shared.data.storage.LocalizedResources

class MyPaymentPendingAdsController(
    presenter: MyPaymentPendingAdsPresenter,
    toaster: Toaster,
    private val feedUiDataHolder: FeedUiDataHolder,
    shimmer: AdShimmerEffect,
    private val adSkeletonRendererBuddy: AdPlaceholderStyler,
    private val countryManager: CountryManager,
    private val flagResolver: CompositeFlagStateResolver,
    private val resStorage: LocalizedResources
) : BaseProfileFeedFilterController(
    presenter, toaster, shimmer = shimmer
), MyPaymentPendingAdsView {

    /**
     * The empty override replaces the base implementation, so nothing is applied here when the
     * window theme is set.
     */
    override fun onApplyWindowTheme() {}

    private fun trackAdViewed(ad: AdModel) {
        (presenter as MyPaymentPendingAdsPresenter).adViewed(ad)
    }

    /**
     * Forwards to the presenter's onAddAdClicked; the clicked view is not used.
     */
    private fun handlePayNowClick(view: View) {
        (presenter as MyPaymentPendingAdsPresenter).onAddAdClicked()
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?) =
        inflater.inflate(Layouts.controller_my_ads, parent, false)

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // Payment support and the freedom-disabled flag are both false when no current country is
        // loaded, because the safe call yields null, which equals neither true nor false.
        feedRenderer = (
            MyProfileFeedRendererBuilder(
                filterParamsController,
                shimmer,
                adSkeletonRendererBuddy,
                feedUiDataHolder,
                presenter as MyPaymentPendingAdsPresenter,
                countryManager.loadCurrentCountry()?.isSupportPayment == true,
                ::trackAdViewed,
                countryManager.loadCurrentCountry()?.isFreedomEnabled == false,
                presenter as MyPaymentPendingAdsPresenter,
                presenter as MyPaymentPendingAdsPresenter,
                presenter as MyPaymentPendingAdsPresenter,
                flagResolver.isEnabled(FeatureFlag.RED_DISCOUNT_PRICE)
            )
        )
    }

    override fun setupAdapter() {
        recyclerView.setupStaggeredGrid(listOf(213, 1, 46))
    }

    override fun showRetry() {
        // Every field that refresh shows is reset here: the icon is cleared and the action button
        // is hidden, so a previous refresh state does not leak into the retry state.
        emptyView.setTitle(resStorage.getString(StringResources.my_ads__no_ads))
        emptyView.setMessage(resStorage.getString(StringResources.my_ads__look_in_here_to_see_ads_awaiting_payment))
        emptyView.setIcon(null)
        emptyView.setActionButtonVisibility(false)
        emptyView.visibility = View.VISIBLE
    }

    override fun refresh() {
        emptyView.setTitle(
            resStorage.getString(
                if (countryManager.isPolandCurrent()) {
                    StringResources.freedom_ads_empty_pl
                } else {
                    StringResources.freedom_ads_empty_ua
                }
            )
        )
        // The action button is turned on explicitly because showRetry may have hidden it. The icon
        // and the listener are also set again each time this runs.
        emptyView.setIcon(DrawableIds.ic_box_courier)
        emptyView.setActionButtonText(resStorage.getString(StringResources.freedom__donate_items))
        emptyView.setOnActionClickListener(::handlePayNowClick)
        emptyView.setActionButtonVisibility(true)
        emptyView.visibility = View.VISIBLE
    }
}
