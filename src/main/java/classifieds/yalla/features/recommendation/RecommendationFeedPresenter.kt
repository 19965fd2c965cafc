/*
 * Runs a paginated feed of recommended ads and reports analytics for it, handing loading and view
 * state to a shared feed-state dispatcher. onCreate tags the listing type, merges a one-shot
 * reload, account-change events and the inherited user-state flow into one reload stream, resolves
 * an experiment flag, then starts the dispatcher's load with adsOperations.fetchAds as fetcher.
 * Attaching a view goes through bindView, which renders every state the dispatcher emits. Click,
 * view and feed analytics all read the dispatcher's filter and page at the moment their coroutine
 * runs.
 */
package classifieds.yalla.features.recommendation

import pagination.PaginationViewState
import results.ResultHandler
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventFactory
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.AdsOperations
import classifieds.yalla.features.ad.page.actions.AdActionsReducer
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.AdModelFeedPresenter
import classifieds.yalla.features.home.utils.LoadSearchFeedStateDispatcher
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.rating.bundle.RatingBundle
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.conductor.ConductorView
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.glide.GlideControllerSupport
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.Router
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import experiments.ExperimentsResolver
import myads.MyAdsChangedEvent
import nps.IsNpsRatingVisibleUseCase
import toast.Toaster

/**
 * Most dependencies only pass through to AdModelFeedPresenter; only adsOperations and
 * loadFeedStateDispatcher are kept as properties of this class.
 */
class RecommendationFeedPresenter(
    campaignOperations: CampaignBuilderOperations,
    toaster: Toaster,
    private val adsOperations: AdsOperations,
    private val loadFeedStateDispatcher: LoadSearchFeedStateDispatcher,
    adAnalytics: AdAnalytics,
    paymentsAnalytics: PaymentsAnalytics,
    userStorage: UserStorage,
    eventBus: EventBus,
    favoriteOperations: FavoriteOperations,
    resStorage: ResStorage,
    adOperations: AdOperations,
    resultHandler: ResultHandler,
    router: Router,
    isNpsRatingVisibleUseCase: IsNpsRatingVisibleUseCase,
    appRouter: AppRouter,
    experimentsResolver: ExperimentsResolver,
    businessOperations: BusinessOperations,
    cvSelectionOperations: CVSelectionOperations,
    adActionsReducer: AdActionsReducer
) : AdModelFeedPresenter(
    campaignOperations,
    toaster,
    favoriteOperations,
    eventBus,
    resStorage,
    adOperations,
    paymentsAnalytics,
    router,
    appRouter,
    resultHandler,
    userStorage,
    isNpsRatingVisibleUseCase,
    adAnalytics,
    experimentsResolver,
    businessOperations,
    cvSelectionOperations,
    adActionsReducer
) {

    /**
     * Assigned only through setGlideSupport; as a lateinit, reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var glideSupport: GlideControllerSupport

    /**
     * Stays false until getExperimentAllPpvIcon runs inside the first coroutine launched by
     * onCreate.
     */
    private val allPpvIconsExperimentFlow = MutableStateFlow(false)

    /**
     * Returns the same mutable flow typed as StateFlow, so outside callers can observe the flag
     * but not set it.
     */
    val isAllPpvIconsExperiment: StateFlow<Boolean>
        get() = allPpvIconsExperimentFlow

    // Resolves the experiments and publishes the "all PPV icons" flag
    private suspend fun getExperimentAllPpvIcon() {
        allPpvIconsExperimentFlow.value =
            experimentsResolver.getExperiments().isAllPpvIconsEnabled()
    }

    fun bindView(view: FeedView) {
        super.attachView(view)
        // Analytics are reset on every attach, before any state from the stream is rendered.
        adAnalytics.reset()
        // Collection runs in viewScope, so rendering lasts only as long as that scope.
        viewScope.launch {
            loadFeedStateDispatcher.feedViewStateStream().collect {
                renderViewState(it, view)
            }
        }
    }

    fun setGlideSupport(glideControllerSupport: GlideControllerSupport) {
        this.glideSupport = glideControllerSupport
    }

    override fun trackAdClick(ad: AdModel) {
        viewScope.launch {
            // isViewed = false marks this as a click, while adViewed sends the same event with
            // isViewed = true.
            adAnalytics.trackAdEvent(
                trackingSource = trackingSource,
                isViewed = false,
                adModel = ad,
                filter = loadFeedStateDispatcher.filter,
                pageNumber = loadFeedStateDispatcher.paginationPage
            )
        }
    }

    override val isPaginationEnabled: Boolean
        get() = true

    override val trackingSource: String
        get() = "recommended"

    fun adViewed(ad: AdModel) {
        viewScope.launch {
            // Only ads offering a job application get the extra job-apply event; it runs before
            // the view event in the same coroutine, so the two are sent in that order.
            if (ad.isApplyJobAvailable) {
                adAnalytics.trackJobApply(
                    trackingSource = trackingSource,
                    searchType = "ad",
                    adsFields = ad.optFields()
                )
            }
            adAnalytics.trackAdEvent(
                trackingSource = trackingSource,
                isViewed = true,
                adModel = ad,
                filter = loadFeedStateDispatcher.filter,
                pageNumber = loadFeedStateDispatcher.paginationPage
            )
        }
    }


    override suspend fun sendFeedAnalytics(model: AdModel, isBoosted: Boolean) {
        // Uses searchType "feed", where the job-apply tracking in adViewed uses "ad".
        adAnalytics.trackFeed(
            contentName = trackingSource,
            searchType = "feed",
            isBoosted = isBoosted,
            media = model,
            filter = loadFeedStateDispatcher.filter
        )
    }


    override fun onAttachView(view: ConductorView) {
        // Throws ClassCastException if the attached view is not a FeedView.
        bindView(view as FeedView)
    }

    override fun onBackPressed(): Boolean {
        router.goBack()
        // Returning true reports the back press as handled once the router has navigated back.
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // Set before any loading starts, so the dispatcher knows the listing type from the first
        // load.
        loadFeedStateDispatcher.setListingType(trackingSource)
        // Triggers the initial load
        val manualReloadFlow = flowOf(ReloadAction())
        val accountChangedStream =
            eventBus.observe(EventFactory.create("ACCOUNT_CONFIGURATION_CHANGED_EVENT", ReloadAction::class.java))
                .onEach {
                    // Besides passing through as a reload trigger, each account change pushes a
                    // ReloadRequest state into the dispatcher.
                    loadFeedStateDispatcher.dispatchViewState(
                        PaginationViewState.ReloadRequest()
                    )
                }

        val skeletonStream = merge(
            manualReloadFlow,
            accountChangedStream,
            userStateFlow
        )

        presenterScope.launch {
            // Resolving the flag first, in the same coroutine, means it is set before loadFeed is
            // called.
            getExperimentAllPpvIcon()
            // collect() with no action keeps the load flow running until presenterScope is
            // cancelled.
            loadFeedStateDispatcher.loadFeed(
                reloadFlow = reloadFlow,
                skeletonFlow = skeletonFlow,
                reloadStream = skeletonStream,
                fetchAssestsAccountId = false,
                source = trackingSource,
                caller = javaClass,
                fetcher = { filter, pagination -> adsOperations.fetchAds(filter, pagination) }
            ).collect()
        }
        // Each event stream gets its own coroutine, so a suspending dispatch in one does not hold
        // up the others or the feed load.
        presenterScope.launch {
            loadFeedStateDispatcher.dispatchFavoritesChangedStream(
                eventBus.observe(EventFactory.create("FAVORITES_CHANGED", ReloadAction::class.java))
            )
        }
        presenterScope.launch {
            loadFeedStateDispatcher.dispatchMyAdsChangedStream(
                eventBus.observe(EventFactory.create("MY_ADS_CHANGED", MyAdsChangedEvent::class.java))
            )
        }
    }

    override fun createRatingBundle(userAdId: Int?): RatingBundle =
        RatingBundle(
            id = userAdId ?: -1,
            filter = loadFeedStateDispatcher.filter,
            currentPage = loadFeedStateDispatcher.feedViewStateStream().value.paginationBundle.meta?.pageNumber,
            lastPage = loadFeedStateDispatcher.feedViewStateStream().value.paginationBundle.meta?.totalPages,
        )

}
