/*
 * Shows the user's own ads for one group as a filterable feed screen built on
 * BaseProfileFeedFilterController, passing user actions to MyFreedomGroupAdsPresenter. When the
 * context becomes available, the controller installs a feed renderer configured from the current
 * country and a feature flag. On binding, it inflates the layout, finds the toolbar, wires back
 * navigation and applies a top inset padding. The empty state picks its title by country and
 * offers a donate action.
 */
package classifieds.yalla.features.profile.my.freedom

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.feed.renderer.AdSkeletonRenderer
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.MyProfileFeedRendererBuilder
import classifieds.yalla.features.profile.filter.BaseProfileFeedFilterController
import classifieds.yalla.shared.prepareInsets
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.widgets.toolbar.Toolbar

import drawables.DrawableIds
import filters.bindFilters
import com.lalafo.R.id as AppResourceIds
import com.lalafo.R.layout as LayoutIds
import shimmer.Shimmer
import com.lalafo.R.string as StringIds
import toast.Toaster

class MyFreedomGroupAdsController(
    bundle: MyFreedomAdsBundle,
    presenter: MyFreedomGroupAdsPresenter,
    toaster: Toaster,
    feedUiDataHolder: FeedUiDataHolder,
    shimmer: Shimmer,
    adSkeletonRendererBuddy: AdSkeletonRenderer,
    private val countryManager: CountryManager,
    private val flagResolver: CompositeFlagStateResolver,
    private val resStorage: ResStorage
) : BaseProfileFeedFilterController(presenter, toaster, bundle, shimmer), FreedomGroupAdsView {

    /**
     * Constructor parameters without val are only visible during construction, so they are copied
     * into fields for later use in setupPresenter and onContextAvailable.
     */
    private val adsBundle = bundle
    private val feedDataHolder = feedUiDataHolder
    private val adSkeletonRenderer = adSkeletonRendererBuddy
    /**
     * Assigned in onBindView, so calling setupToolbar before binding would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar

    /**
     * Routes the view interface's call to the same setup the base class uses for its empty state.
     */
    override fun showEmptyState() {
        bindEmptyState()
    }

    override fun openFilter() {
        // Passes a fixed list of filter ids to bindFilters each time the filter is opened.
        filterView.bindFilters(listOf(213, 1, 46))
    }

    override fun bindEmptyState() {
        // The Poland string is used only when isPoland() is true; every other country gets the ua
        // string.
        emptyView.setTitle(
            resStorage.getString(
                if (countryManager.isPoland()) StringIds.freedom_ads_empty_pl
                else StringIds.freedom_ads_empty_ua
            )
        )
        emptyView.setIcon(DrawableIds.ic_donate)
        emptyView.setActionButtonText(resStorage.getString(StringIds.freedom__donate_items))
        emptyView.setOnActionClickListener {
            presenterOf().onDonateClick()
        }
        emptyView.setVisibility(View.VISIBLE)
    }

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedViewState: Bundle?
    ): View = inflater.inflate(
        LayoutIds.controller_my_freedom_ads,
        parent,
        false
    )

    override fun onBindView(view: View, savedViewState: Bundle?) {
        super.onBindView(view, savedViewState)
        this.toolbar = view.findViewById(AppResourceIds.toolbar)
        setupToolbar()
        view.prepareInsets()
        // Overwrites all padding: left, right and bottom become zero and top comes from the
        // insets. The insets are then returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.setPadding(0, insets.m(), 0, 0)
            insets
        }
    }

    override fun setupPresenter() {
        presenterOf().setBundle(adsBundle)
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // With no current country, badges fall back to false, and the price flag is also false,
        // because null == false is false.
        setRendererBuilder(
            MyProfileFeedRendererBuilder(
                paramsController,
                shimmer,
                adSkeletonRenderer,
                feedDataHolder,
                presenterOf(),
                countryManager.currentCountry()?.isFeedBadgesEnabled() ?: false,
                {
                    presenterOf().adViewed(it)
                },
                countryManager.currentCountry()?.isPriceHidden() == false,
                presenterOf(),
                presenterOf(),
                presenterOf(),
                flagResolver.isEnabled(FeatureFlag.RED_DISCOUNT_PRICE)
            )
        )
    }

    /**
     * The constructor hands the base class a MyFreedomGroupAdsPresenter, so this cast matches that
     * object.
     */
    private fun presenterOf() = presenter as MyFreedomGroupAdsPresenter

    private fun setupToolbar() {
        toolbar.apply {
            setNavigationButton(DrawableIds.ic_arrow_back)
            // The back arrow calls the presenter instead of closing the screen directly.
            setOnNavigationClickListener {
                presenterOf().onBackPressed()
            }
        }
    }
}
