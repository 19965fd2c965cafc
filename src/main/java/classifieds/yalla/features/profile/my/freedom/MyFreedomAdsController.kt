/*
 * Shows the current user's ads for one group, identified by the bundle's groupId, in a staggered
 * grid with a back button and an empty state that offers to donate items. The base class holds the
 * presenter under its general type, so this controller casts it back to MyFreedomGroupAdsPresenter
 * for every call. setupPresenter hands the bundle to the presenter, onContextAvailable builds the
 * feed renderer, and onBindView wires the toolbar and window insets. showRetry only calls refresh,
 * so a failed load and an empty list show the same donate prompt.
 */
package classifieds.yalla.features.profile.my.freedom

import ad.renderer.AdPlaceholderStyler
import ad.renderer.FeedUiDataHolder
import analytics.events.Ids
import analytics.events.Layouts
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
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
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.widgets.toolbar.Toolbar

class MyFreedomAdsController(
    private val bundle: MyFreedomAdsBundle,
    presenter: MyFreedomGroupAdsPresenter,
    toaster: Toaster,
    private val feedUiDataHolder: FeedUiDataHolder,
    shimmer: AdShimmerEffect,
    private val adSkeletonRendererBuddy: AdPlaceholderStyler,
    private val countryManager: CountryManager,
    private val flagResolver: CompositeFlagStateResolver,
    private val resStorage: LocalizedResources
) : BaseProfileFeedFilterController(
    presenter, toaster, bundle, shimmer
), MyFreedomAdsView {

    /**
     * Assigned only in onBindView, so setupToolbar and anything else that touches the toolbar must
     * not run before the view is bound.
     */
    private lateinit var toolbar: Toolbar

    private fun setupToolbar() {
        toolbar.setNavigationButton(DrawableIds.ic_arrow_back)
        // The function reference fits the (View) listener type, and the clicked view is ignored
        // because the presenter handles navigation.
        toolbar.setOnNavigationClickListener(::handleBackPressed)
    }

    private fun handleBackPressed(view: View) {
        (presenter as MyFreedomGroupAdsPresenter).onBackPressed()
    }

    private fun handleDonateClick(view: View) {
        (presenter as MyFreedomGroupAdsPresenter).onAddAdClicked()
    }

    private fun trackAdViewed(ad: AdModel) {
        (presenter as MyFreedomGroupAdsPresenter).adViewed(ad)
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?) =
        inflater.inflate(Layouts.controller_my_freedom_ads, parent, false)

    override fun onBindView(view: View, savedViewState: Bundle?) {
        super.onBindView(view, savedViewState)
        toolbar = view.findViewById(Ids.toolbar)
        setupToolbar()
        view.requestApplyInsetsWhenAttached()
        // Applies the top inset as the root view's top padding.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            view.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            // Returning the insets without consuming them lets child views still receive them
            // after the root has taken the top inset as padding.
            insets
        }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // The current country is loaded twice. Both flags come out false when no country is
        // loaded, because null == true and null == false are both false. The same presenter
        // instance is passed in four listener positions.
        feedRenderer = (
            MyProfileFeedRendererBuilder(
                filterParamsController,
                shimmer,
                adSkeletonRendererBuddy,
                feedUiDataHolder,
                presenter as MyFreedomGroupAdsPresenter,
                countryManager.loadCurrentCountry()?.isSupportPayment == true,
                ::trackAdViewed,
                countryManager.loadCurrentCountry()?.isFreedomEnabled == false,
                presenter as MyFreedomGroupAdsPresenter,
                presenter as MyFreedomGroupAdsPresenter,
                presenter as MyFreedomGroupAdsPresenter,
                flagResolver.isEnabled(FeatureFlag.RED_DISCOUNT_PRICE)
            )
        )
    }

    override fun setupAdapter() {
        recyclerView.setupStaggeredGrid(listOf(213, 1, 46))
    }

    /**
     * A retry just re-renders the empty state, so the user sees the donate action instead of a
     * separate error view.
     */
    override fun showRetry() {
        refresh()
    }

    override fun refresh() {
        // The title is the Poland text when Poland is current, and the other text for every other
        // country.
        emptyView.setTitle(
            resStorage.getString(
                if (countryManager.isPolandCurrent()) {
                    StringResources.freedom_ads_empty_pl
                } else {
                    StringResources.freedom_ads_empty_ua
                }
            )
        )
        emptyView.setIcon(DrawableIds.ic_donate)
        emptyView.setActionButtonText(resStorage.getString(StringResources.freedom__donate_items))
        emptyView.setOnActionClickListener { view: View ->
            handleDonateClick(view = view)
        }
        // Unlike the payment-pending screen, this controller never sets a message or the action
        // button's visibility, so those keep whatever state the empty view already had.
        emptyView.setVisibility(View.VISIBLE)
    }

    /**
     * The presenter receives the bundle here, which is how it learns the groupId the list is
     * filtered by.
     */
    override fun setupPresenter() {
        (presenter as MyFreedomGroupAdsPresenter).setBundle(bundle)
    }
}
