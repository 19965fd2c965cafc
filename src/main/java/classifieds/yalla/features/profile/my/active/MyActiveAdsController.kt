/*
 * Shows the user's active ads as a filterable profile feed and fills the screen's empty-state
 * view. When a context becomes available, it builds the feed's renderer builder from the current
 * country's settings, a feature flag and the presenter. The presenter is handed to the base class
 * and read back through casts to MyActiveAdsPresenter wherever its own methods are needed. The two
 * empty-state variants set the same view and route the action button to the same presenter
 * handler.
 */
package classifieds.yalla.features.profile.my.active

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.feed.FeedSizeResolver
import classifieds.yalla.features.feed.renderer.AdSkeletonRenderer
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.MyProfileFeedRendererBuilder
import classifieds.yalla.features.profile.filter.BaseProfileFeedFilterController
import classifieds.yalla.translations.data.local.ResStorage

import com.lalafo.R.layout as LayoutIds

import toast.Toaster
import com.lalafo.R.drawable as DrawableIds
import shimmer.Shimmer
import com.lalafo.R.string as StringIds

class MyActiveAdsController(
    presenter: MyActiveAdsPresenter,
    toaster: Toaster,
    shimmer: Shimmer,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val adSkeletonRendererBuddy: AdSkeletonRenderer,
    private val sizeResolver: FeedSizeResolver,
    private val countryManager: CountryManager,
    private val resStorage: ResStorage,
    private val flagResolver: CompositeFlagStateResolver,
) : BaseProfileFeedFilterController(presenter, toaster, shimmer = shimmer), MyActiveAdsView {

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.controller_my_ads, parent, false)

    /**
     * The renderer builder is created once, after the base class has handled the context. Country
     * settings, the flag and the experiment value are read here as plain booleans, so later
     * changes do not reach the builder. If currentCountry is null, both country checks fail,
     * because null is neither true nor false: allowRedesignInFeed is false and showPriceTypeIcon
     * is false.
     */
    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        setRendererBuilder(
            MyProfileFeedRendererBuilder(
                paramsController,
                shimmer,
                adSkeletonRendererBuddy,
                feedUiDataHolder,
                presenter as MyActiveAdsPresenter,
                allowRedesignInFeed = countryManager.currentCountry?.isFeedRedesignEnabled == true,
                adViewed = { (presenter as MyActiveAdsPresenter).adViewed(it) },
                showPriceTypeIcon = countryManager.currentCountry?.isPriceTypeIconHidden == false,
                presenter as MyActiveAdsPresenter,
                presenter as MyActiveAdsPresenter,
                presenter as MyActiveAdsPresenter,
                redPriceDiscountEnabled = flagResolver.isEnabled(FeatureFlag.RED_DISCOUNT_PRICE),
                allPpvIconsExperimentEnabled = (presenter as MyActiveAdsPresenter).isAllPpvIconsExperiment().value
            )
        )
    }

    /**
     * Title, icon and button text are set before the view is made visible. The click goes to
     * onEmptyStateActionClick, the same handler the donate variant uses.
     */
    override fun showPlaceAdsEmptyState() {
        emptyStateView.title = resStorage.getString(StringIds.my_active_ads__place_ads_get_great_deals)
        emptyStateView.icon = DrawableIds.ic_profile_empty_state
        emptyStateView.actionButtonText = resStorage.getString(StringIds.sell_your_stuff)
        emptyStateView.setOnActionClickListener {
            (presenter as MyActiveAdsPresenter).onEmptyStateActionClick()
        }
        emptyStateView.visibility = View.VISIBLE
    }

    /**
     * Unlike the two variants above, this leaves emptyStateView untouched. It only sets the
     * category filters to a fixed list of three ids.
     */
    override fun showEmptyMessage() {
        categoryFilters.setCategories(listOf(213, 1, 46))
    }

    override fun showDonateEmptyState() {
        // The Poland text is chosen only when isPoland() is true; every other country gets the
        // other text.
        emptyStateView.title = resStorage.getString(if (countryManager.isPoland()) StringIds.freedom_ads_empty_pl else StringIds.freedom_ads_empty_ua)
        emptyStateView.icon = DrawableIds.ic_donate
        emptyStateView.actionButtonText = resStorage.getString(StringIds.freedom__donate_items)
        emptyStateView.setOnActionClickListener {
            (presenter as MyActiveAdsPresenter).onEmptyStateActionClick()
        }
        emptyStateView.visibility = View.VISIBLE
    }

    override fun onApplyWindowTheme() {
    }
}
