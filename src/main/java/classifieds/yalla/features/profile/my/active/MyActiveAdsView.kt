/*
 * Controls the screen listing the user's active ads: it inflates the my-ads layout, builds the
 * feed renderer once a Context exists, and fills the shared empty view in two ways. The presenter
 * given to the base class is cast back to MyActiveAdsPresenter wherever specific calls are made,
 * so any other presenter type makes those casts throw ClassCastException. The same presenter also
 * serves as the renderer's empty-state, free-ads-limit and banner listener, while the current
 * country decides payment support, chat buttons and the empty title.
 */
package classifieds.yalla.features.profile.my.active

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
import classifieds.yalla.features.feed.CellInfoWrapper
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.MyProfileFeedRendererBuilder
import classifieds.yalla.features.profile.filter.BaseProfileFeedFilterController
import classifieds.yalla.shared.data.storage.LocalizedResources

class MyActiveAdsView(
        presenter: MyActiveAdsPresenter,
        toaster: Toaster,
        shimmer: AdShimmerEffect,
        private val feedUiDataHolder: FeedUiDataHolder,
        private val adSkeletonRendererBuddy: AdPlaceholderStyler,
        private val sizeResolver: CellInfoWrapper,
        private val countryManager: CountryManager,
        private val resStorage: LocalizedResources,
        private val flagResolver: CompositeFlagStateResolver
) : BaseProfileFeedFilterController(presenter, toaster, shimmer = shimmer), MyActiveAdsView2 {

    override fun refresh() {
        // Poland gets its own empty title, and every other country falls back to the ua string.
        val emptyTitle = if (countryManager.isPolandCurrent()) {
            StringResources.freedom_ads_empty_pl
        } else {
            StringResources.freedom_ads_empty_ua
        }
        emptyView.setTitle(resStorage.getString(emptyTitle))
        emptyView.setIcon(DrawableIds.ic_donate)
        emptyView.setActionButtonText(resStorage.getString(StringResources.freedom__donate_items))
        // The donate action ends in the same presenter call, onAddAdClicked, as the sell action in
        // showRetry.
        emptyView.setOnActionClickListener { v: View -> onDonateClick(this, v) }
        emptyView.visibility = View.VISIBLE
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(Layouts.controller_my_ads, container, false)
    }

    override fun onContextAvailable(context: Context) {
        // Super runs first, and the renderer below then reads the base-class
        // filterParamsController and shimmer.
        super.onContextAvailable(context)
        // Payment support is true only when a country is loaded and isSupportPayment is true. The
        // chat button is enabled only when isFreedomEnabled is exactly false, so a missing country
        // disables both. The experiment flag's value is read once here, so later changes don't
        // reach this renderer.
        val renderer = MyProfileFeedRendererBuilder(
                filterParamsController,
                shimmer,
                adSkeletonRendererBuddy,
                feedUiDataHolder,
                presenter as MyActiveAdsPresenter,
                countryManager.loadCurrentCountry()?.isSupportPayment == true,
                { onAdViewed(this, it) },
                isChatButtonEnable = countryManager.loadCurrentCountry()?.isFreedomEnabled == false,
                profileFeedEmptyStateRendererListener = presenter as MyActiveAdsPresenter,
                profileFeedFreeAdsLimitRendererListener = presenter as MyActiveAdsPresenter,
                feedBannerDelegate = presenter as MyActiveAdsPresenter,
                highlightPrice = flagResolver.isEnabled(FeatureFlag.RED_DISCOUNT_PRICE),
                isAllPpvIconsExperiment = (presenter as MyActiveAdsPresenter).isAllPpvIconsExperiment().value,
        )
        // The renderer is assigned only after it is fully built, so the base class never sees it
        // half built.
        feedRenderer = renderer
    }

    override fun setupAdapter() {
        recyclerView.setupStaggeredGrid(listOf(213, 1, 46))
    }

    /**
     * Despite the name, this shows a place-an-ad prompt with a sell action on the same emptyView
     * as refresh, so whichever call runs last decides the title, icon and click handler.
     */
    override fun showRetry() {
        emptyView.setTitle(resStorage.getString(StringResources.my_active_ads__place_ads_get_great_deals))
        emptyView.setIcon(DrawableIds.ic_profile_empty_state)
        emptyView.setActionButtonText(resStorage.getString(StringResources.sell_your_stuff))
        emptyView.setOnActionClickListener { v: View -> onSellClick(this, v) }
        emptyView.visibility = View.VISIBLE
    }

    override fun onApplyWindowTheme() {
        // no-op
    }

    /**
     * The helpers take the screen explicitly, and the lambdas above pass this, so each click
     * reaches the presenter of the screen that set it up.
     */
    companion object {
        private fun onAdViewed(screen: MyActiveAdsView, ad: AdModel) {
            (screen.presenter as MyActiveAdsPresenter).adViewed(ad)
        }

        private fun onSellClick(screen: MyActiveAdsView, view: View) {
            (screen.presenter as MyActiveAdsPresenter).onAddAdClicked()
        }

        private fun onDonateClick(screen: MyActiveAdsView, view: View) {
            (screen.presenter as MyActiveAdsPresenter).onAddAdClicked()
        }
    }
}
