/*
 * Loads and serves the user's sold-ads feed for MySoldAdsController. onCreate wires paging, manual
 * reload and the "SOLD_CHANGED" event queue into feedStateDispatcher, which uses
 * adsOperations.mySoldAds as the page query. onAttachView then collects the dispatcher's state and
 * renders it, but only for a logged-in user. showListOrEmpty picks one of three outcomes: the
 * list, the country-specific empty state, or the generic fallback. Listing-view analytics fire on
 * selection and on viewing, differing in one flag.
 */
package classifieds.yalla.features.profile.my.sold

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.AdsOperations
import classifieds.yalla.features.ad.page.actions.AdActionsReducer
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.filter.BaseProfileFeedFilterPresenter
import classifieds.yalla.features.profile.filter.ProfileFeedFilterOperations
import classifieds.yalla.features.profile.filter.ProfileFeedStateDispatcher
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.shared.conductor.ListView
import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import dispatchers.CoroutineDispatchers
import experiments.ExperimentsResolver
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import nps.IsNpsRatingVisibleUseCase
import app.actionqueue.ActionRegistry
import results.ResultHandler
import toast.Toaster

class MySoldAdsPresenter(
    filterOperations: ProfileFeedFilterOperations,
    paymentsOperations: CampaignBuilderOperations,
    toaster: Toaster,
    private val adsOperations: AdsOperations,
    adOperations: AdOperations,
    feedStateDispatcher: ProfileFeedStateDispatcher,
    private val countryManager: CountryManager,
    favoritesOperations: FavoriteOperations,
    eventBus: EventBus,
    resStorage: ResourceStorage,
    router: TabMenuRouter,
    appRouter: AppRouter,
    resultHandler: ResultHandler,
    userStorage: UserStorage,
    isNpsRatingVisibleUseCase: IsNpsRatingVisibleUseCase,
    adAnalytics: AdAnalytics,
    paymentsAnalytics: PaymentsAnalytics,
    experimentsResolver: ExperimentsResolver,
    businessOperations: BusinessOperations,
    cvSelectionOperations: CVSelectionOperations,
    coroutineDispatchers: CoroutineDispatchers,
    adActionsReducer: AdActionsReducer,
    feedBannerDelegate: FeedElementNavigator,
    private val viewPagerAnalyticHelper: ActionRegistry
) : BaseProfileFeedFilterPresenter(
    paymentsOperations,
    toaster,
    filterOperations,
    feedStateDispatcher,
    experimentsResolver,
    businessOperations,
    favoritesOperations,
    eventBus,
    resStorage,
    adOperations,
    appRouter,
    router,
    resultHandler,
    userStorage,
    isNpsRatingVisibleUseCase,
    adAnalytics,
    paymentsAnalytics,
    cvSelectionOperations,
    coroutineDispatchers,
    adActionsReducer,
    feedBannerDelegate
) {


    /**
     * Returns one of two fixed ids. A null businessModel counts as non-business, so it gets the
     * second id.
     */
    override fun getFlowId(ad: AdModel): Int? {
        val businessModel = ad.businessModel
        return if (businessModel?.isBusiness == true) {
            300018
        } else {
            300015
        }
    }

    /**
     * This also serves as the posting source in onAddAdClicked and as the search counter value
     * passed to the dispatcher.
     */
    override val sourceScreen: String get() = "my_profile"

    /**
     * Apart from the call site, this differs from adViewed's tracking only in the third argument,
     * which is false here and true there.
     */
    override fun onAdSelected(ad: AdModel) {
        adAnalytics.trackListingView(
            "my_profile",
            false,
            false,
            false,
            ad.optFields(),
            feedStateDispatcher.totalCount,
            adStatus = ad.statusId
        )
    }

    /**
     * The fully qualified class name gives this feed a filter key that differs from other
     * presenter classes.
     */
    override val filterKey: String get() {
        return MySoldAdsPresenter::class.java.name
    }

    override val filterId: String get() = "sold"

    override suspend fun getSkeletonDelay(): Long = userStorage.loadFeatured()

    /**
     * Order decides the outcome: any data wins, even in a disabled country. For example, empty
     * data in an enabled country calls refresh on this.view, not on the view parameter. Because of
     * as?, nothing is shown when the attached view is not a MySoldAdsView. Empty data in any other
     * country falls to showRetry.
     */
    override fun showListOrEmpty(view: ListView, data: ArrayList<*>) {
        when {
            data.isNotEmpty() -> view.hideRefreshing()
            countryManager.isCurrentCountryEnabled() -> (this.view as? MySoldAdsView)?.refresh()
            else -> view.showRetry()
        }
    }

    override fun onAttachView(view: ViewMarker) {
        super.onAttachView(view)
        // Logged-out users still get the base attach logic but no state collection, so nothing
        // from the dispatcher is rendered.
        if (!userStorage.isLoggedIn()) return
        // Rendering runs in viewScope, while the loading pipeline from onCreate runs in
        // presenterScope. Each attach starts its own collector.
        viewScope.launch {
            feedStateDispatcher.state.collect {
                renderViewState(it, view as MySoldAdsView)
            }
        }

    }

    fun adViewed(ad: AdModel) {
        // Tracking is passed as a block to viewPagerAnalyticHelper under this class key, and the
        // helper decides when it runs.
        viewPagerAnalyticHelper.perform(MySoldAdsPresenter::class.java) {
            adAnalytics.trackListingView(
                "my_profile",
                false,
                true,
                false,
                ad.optFields(),
                feedStateDispatcher.totalCount,
                adStatus = ad.statusId
            )
        }
    }

    fun onAddAdClicked() {
        viewScope.launch {
            appRouter.navigateToPosting(source = sourceScreen)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Any ReloadAction posted to the "SOLD_CHANGED" queue, or any soldReloadEvents emission,
        // reaches the dispatcher as a forced reload, because merge forwards items from both
        // sources.
        val adSoldPublisher = QueueRegistry.getOrCreateQueue("SOLD_CHANGED", ReloadAction::class.java)
        val adsChangedFeed = eventBus.observe(adSoldPublisher)
        val reloadStream = merge(soldReloadEvents, adsChangedFeed)

        presenterScope.launch {
            // "sold" becomes the default feed type. Each page request calls mySoldAds with the
            // current filter model and pagination bundle, and the dispatcher requests them as
            // paging and reload events arrive.
            feedStateDispatcher.dispatchPaginationAndReloadStreams(
                paginationIntent = loadMoreEvents,
                forceReloadIntent = reloadStream,
                replaceFilterEvent = skeletonStream,
                paginationQuery = { filterModel, paginationParamsBundle ->
                    adsOperations.mySoldAds(
                        filter = filterModel,
                        bundle = paginationParamsBundle
                    )
                },
                defaultFeedType = filterId,
                defaultUserId = { getSkeletonDelay() },
                searchViewCounterAd = sourceScreen,
                adItemType = javaClass
            )
        }
    }
}
