/*
 * Shows the signed-in user's sold ads as a feed screen, pairing with MySoldAdsPresenter, which is
 * the only presenter type the constructor accepts, so every cast of presenter back to it depends
 * on that. Once a context exists, onContextAvailable builds the feed renderer and makes the
 * presenter its delegate and the listener for all of its callbacks. When the feed is empty, the
 * presenter calls either refresh or showRetry. Each of these fills the shared emptyView with its
 * own title, icon and button text, then shows it.
 */
package classifieds.yalla.features.profile.my.sold

import ad.renderer.AdPlaceholderStyler
import ad.renderer.FeedUiDataHolder
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.events.Layouts
import app.pagination.setupStaggeredGrid
import app.resources2.DrawableIds
import app.resources4.StringResources
import app.shimmer.AdShimmerEffect
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.MyProfileFeedRendererBuilder
import classifieds.yalla.features.profile.filter.BaseProfileFeedFilterController
import classifieds.yalla.translations.data.local.ResourceStorage
import toast.Toaster

class MySoldAdsController(
    presenter: MySoldAdsPresenter,
    toaster: Toaster,
    private val feedUiDataHolder: FeedUiDataHolder,
    shimmer: AdShimmerEffect,
    private val adSkeletonRendererBuddy: AdPlaceholderStyler,
    private val countryManager: CountryManager,
    private val flagResolver: CompositeFlagStateResolver,
    private val resStorage: ResourceStorage
) : BaseProfileFeedFilterController(
    presenter = presenter, toaster = toaster, shimmer = shimmer
), MySoldAdsView {

    override fun onApplyWindowTheme() {
        //ignored
    }

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedViewState: Bundle?
    ): View {
        // Passing false for attachToRoot lets the parent supply layout params while the caller
        // attaches the view itself.
        return inflater.inflate(Layouts.controller_my_ads, parent, false)
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)

        // Country values are read once here, not on each render. With no loaded country, both
        // isPaymentSupported and isChatButtonEnable become false, because each is compared with ==
        // against a Boolean. The chat button is on only when isFreedomEnabled is exactly false.
        // The presenter fills the delegate, the view-tracking action and all three listener slots,
        // so renderer callbacks reach one object.
        feedRenderer = MyProfileFeedRendererBuilder(
            filterParamsRendererBuilder = filterParamsController,
            shimmer = shimmer,
            buddy = adSkeletonRendererBuddy,
            feedUiDataHolder = feedUiDataHolder,
            delegate = presenter as MySoldAdsPresenter,
            isPaymentSupported = countryManager.loadCurrentCountry()?.isSupportPayment == true,
            adViewedAction = {
                (presenter as MySoldAdsPresenter).adViewed(it)
            },
            isChatButtonEnable = countryManager.loadCurrentCountry()?.isFreedomEnabled == false,
            profileFeedEmptyStateRendererListener = presenter as MySoldAdsPresenter,
            profileFeedFreeAdsLimitRendererListener = presenter as MySoldAdsPresenter,
            feedBannerDelegate = presenter as MySoldAdsPresenter,
            highlightPrice = flagResolver.isEnabled(FeatureFlag.RED_DISCOUNT_PRICE)

        )

    }

    override fun setupAdapter() {
        recyclerView.setupStaggeredGrid(listOf(213, 1, 46))
    }

    override fun refresh() {
        // The presenter calls this when data is empty and the current country is enabled. The
        // title depends on whether Poland is the current country, and the button leads to posting
        // through onAddAdClicked.
        emptyView.setTitle(
            resStorage.getString(
                if (countryManager.isPolandCurrent()) StringResources.freedom_ads_empty_pl else StringResources.freedom_ads_empty_ua
            )
        )
        emptyView.setIcon(DrawableIds.ic_donate)
        emptyView.setActionButtonText(resStorage.getString(StringResources.freedom__donate_items))
        emptyView.setOnActionClickListener {
            (presenter as MySoldAdsPresenter).onAddAdClicked()
        }
        emptyView.setVisibility(View.VISIBLE)
    }

    override fun showRetry() {
        // The presenter reaches this when data is empty and the country is not enabled. It shows a
        // generic sell prompt, but the button goes to the same posting navigation as refresh.
        emptyView.setTitle(
            resStorage.getString(
                StringResources.my_active_ads__you_can_see_deactivated_ads_here
            )
        )
        emptyView.setIcon(DrawableIds.ic_profile_empty_state)
        emptyView.setActionButtonText(resStorage.getString(StringResources.sell_your_stuff))
        emptyView.setOnActionClickListener {
            (presenter as MySoldAdsPresenter).onAddAdClicked()
        }
        emptyView.setVisibility(View.VISIBLE)
    }

}
