/*
 * Runs the signed-in user's list of active ads in the profile. onCreate merges sold reloads with
 * "SELLING_CHANGED" queue events into one reload stream and hands it, with the load-more and
 * skeleton streams and a page query, to feedStateDispatcher. attachAdsView then collects the
 * dispatcher's state to render the view and to note whether any PPV or pending-payment ads are on
 * screen. An experiment value is exposed as a read-only flow, and listing views and taps are sent
 * to analytics.
 */
package classifieds.yalla.features.profile.my.active

import results.ResultHandler
import toast.Toaster
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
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
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import experiments.ExperimentsResolver
import dispatchers.CoroutineDispatchers
import nps.IsNpsRatingVisibleUseCase
import app.actionqueue.ActionRegistry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class MyActiveAdsPresenter(
    private val flagResolver: CompositeFlagStateResolver,
    filterOperations: ProfileFeedFilterOperations,
    businessOperations: BusinessOperations,
    campaignOperations: CampaignBuilderOperations,
    toaster: Toaster,
    eventBus: EventBus,
    private val adsOperations: AdsOperations,
    feedStateDispatcher: ProfileFeedStateDispatcher,
    private val countryManager: CountryManager,
    favoritesOperations: FavoriteOperations,
    resStorage: LocalizedResources,
    adOperations: AdOperations,
    router: TabMenuRouter,
    appRouter: AppRouter,
    resultHandler: ResultHandler,
    userStorage: UserStorage,
    isNpsRatingVisibleUseCase: IsNpsRatingVisibleUseCase,
    adAnalytics: AdAnalytics,
    paymentsAnalytics: PaymentsAnalytics,
    experimentsResolver: ExperimentsResolver,
    cvSelectionOperations: CVSelectionOperations,
    coroutineDispatchers: CoroutineDispatchers,
    adActionsReducer: AdActionsReducer,
    feedBannerDelegate: FeedElementNavigator,
    private val viewPagerAnalyticHelper: ActionRegistry
) : BaseProfileFeedFilterPresenter(
    campaignOperations, toaster,
    filterOperations, feedStateDispatcher, experimentsResolver, businessOperations,favoritesOperations, eventBus,
    resStorage, adOperations, appRouter, router, resultHandler, userStorage, isNpsRatingVisibleUseCase, adAnalytics,
    paymentsAnalytics, cvSelectionOperations, coroutineDispatchers, adActionsReducer, feedBannerDelegate
) {

    /**
     * Assigned in onCreate just before the launch that passes it to the dispatcher, so reading it
     * before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var reloadStream: Flow<*>

    /**
     * Recomputed on every state emission collected in attachAdsView, so it reflects only the
     * latest loaded data.
     */
    private var hasPpvAds = false

    /**
     * Holds false until getExperimentAllPpvIcon finishes in onCreate. It is exposed only through
     * the read-only StateFlow below, so the view can observe it but not write it.
     */
    private val allPpvIconsState = MutableStateFlow(false)
    private val allPpvIconsFlow: StateFlow<Boolean> = allPpvIconsState

    override val filterKey: String get() = MyActiveAdsPresenter::class.java.name

    override val filterId: String get() = "active"

    // Flow id depends on PPV status and on whether the seller is a business
    override fun getFlowId(ad: AdModel): Int? {
        // A null businessModel counts as non-business because of the == true check. For example, a
        // PPV ad with no businessModel gets 300104.
        val isBusiness = ad.businessModel?.isBusiness == true
        return if (ad.isPPV) {
            if (isBusiness) 300124 else 300104
        } else {
            if (isBusiness) 300024 else 300004
        }
    }

    /**
     * The same value is also handed to the dispatcher as defaultUserId in onCreate.
     */
    override suspend fun getSkeletonDelay() = userStorage.loadFeatured()

    override val sourceScreen: String get() = "my_profile"

    fun adViewed(ad: AdModel) {
        // Tracking goes through the registry's perform, keyed by this presenter class, rather than
        // being called directly.
        viewPagerAnalyticHelper.perform(MyActiveAdsPresenter::class.java) {
            trackMyProfileAnalytics(ad)
        }
    }

    private fun trackMyProfileAnalytics(model: AdModel){
        // This is the impression variant. onAdSelected sends the same fields with isImpression =
        // false. totalCount is read at the moment of the call.
        adAnalytics.trackListingView(
            screen = "my_profile",
            isSellingAd = true,
            isImpression = true,
            trackEvent24h = false,
            optFields = model.optFields(),
            totalCount = feedStateDispatcher.totalCount,
            adStatus = model.statusId
        )

    }


    fun isAllPpvIconsExperiment(): StateFlow<Boolean> {
        return allPpvIconsFlow
    }

    private suspend fun getExperimentAllPpvIcon() {
        // Assigned from fetchEndOfAdsLimitsTwo. Its only caller is onCreate.
        allPpvIconsState.value = experimentsResolver.getExperiments().fetchEndOfAdsLimitsTwo()
    }

    fun onAddAdClicked() {
        // Launched in viewScope, so the navigation call is tied to the attached view's lifetime.
        viewScope.launch { appRouter.navigateToPosting(source = sourceScreen) }
    }

    fun attachAdsView(view: MyActiveAdsView) {
        super.attachView(view)
        // The base attach always runs, but logged-out users never collect dispatcher state, so
        // nothing is rendered from it and hasPpvAds stays unchanged.
        if (!userStorage.isLoggedIn()) return
        viewScope.launch {
            // The collection lasts until viewScope is cancelled. Each emission is rendered first,
            // then used to recompute hasPpvAds.
            feedStateDispatcher.state
                .collect { paginationState ->
                    renderViewState(paginationState, view)
                    // find stops at the first match. Empty data, or data with no AdModel items,
                    // gives null and so false.
                    hasPpvAds = paginationState.paginationBundle.data
                        .find { (it is AdModel) && (it.isPendingPayment || it.isPPV) } != null
                }
        }
    }

    override fun onAttachView(view: ViewMarker) {
        // Throws ClassCastException if a view that is not a MyActiveAdsView is attached.
        attachAdsView(view as MyActiveAdsView)
    }

    override fun onCreate() {
        super.onCreate()
        // Events from either source arrive on the single reload stream given to the dispatcher.
        reloadStream =
            merge(
                soldReloadEvents,
                eventBus.observe(
                    QueueRegistry.getOrCreateQueue(
                        "SELLING_CHANGED",
                        ReloadAction::class.java
                    )
                )
            )
        presenterScope.launch {
            // The experiment fetch suspends before the streams are wired, so a slow fetch delays
            // the first feed load.
            getExperimentAllPpvIcon()
            feedStateDispatcher.dispatchPaginationAndReloadStreams(
                loadMoreEvents, reloadStream, skeletonStream,
                defaultUserId = { getSkeletonDelay() },
                paginationQuery = { filterModel, bundle ->
                    adsOperations.myActiveAds(
                        filterModel.copy(
                            statusId =
                            if (flagResolver.isEnabled(FeatureFlag.STATUS_TAB_11)) 11 else null
                        ),
                        bundle
                    )
                },
                defaultFeedType = filterId,
                searchViewCounterAd = sourceScreen,
                adItemType = this@MyActiveAdsPresenter.javaClass
            )
        }
    }

    override fun showListOrEmpty(view: ListView, data: ArrayList<*>) {
        // Non-empty data only hides the refresh indicator.
        if (data.isNotEmpty()) {
            view.hideRefreshing()
        } else {
            // With an empty list, an enabled country triggers a refresh on the presenter's own
            // attached view, not on the view parameter. A disabled country shows retry instead.
            if (countryManager.isCurrentCountryEnabled()) {
                (this.view as MyActiveAdsView?)?.refresh()
            } else {
                view.showRetry()
            }
        }
    }

    override fun onAdSelected(ad: AdModel) {
        // Sent when an ad is tapped. It differs from the impression in trackMyProfileAnalytics
        // only by isImpression = false.
        adAnalytics.trackListingView(
            screen = "my_profile",
            isSellingAd = true,
            isImpression = false,
            trackEvent24h = false,
            optFields = ad.optFields(),
            totalCount = feedStateDispatcher.totalCount,
            adStatus = ad.statusId
        )
    }
}
