/*
 * Runs an ad feed screen whose pages come from a URL in a CustomAdFeedBundle, on top of the shared
 * ad feed presenter. onCreate starts two presenter-scope jobs: a load pipeline and a
 * favorites-changed subscription. The pipeline is driven by the dispatcher's modify, load and
 * reload streams and fetches each page through the custom feed use case. When a view attaches, the
 * dispatcher's view state is collected into it, and a first reload is emitted only while that
 * state is idle. setBundle must run before the first page is fetched, because the loader reads the
 * bundle URL.
 */
package classifieds.yalla.features.home.custom_ad_feed

import classifieds.yalla.ads.domain.use_case.AdGetCustomFeedUseCase
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventFactory
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.page.actions.AdActionsReducer
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.AdModelFeedPresenter
import classifieds.yalla.features.feed.FeedView
import classifieds.yalla.features.home.custom_ad_feed.presentation.model.CustomAdFeedBundle
import classifieds.yalla.features.home.utils.LoadSearchFeedStateDispatcher
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.rating.bundle.RatingBundle
import classifieds.yalla.features.subscriptions.favorites.FavoriteActionsListener
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.conductor.ConductorView
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.Router
import experiments.ExperimentsResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import nps.IsNpsRatingVisibleUseCase
import pagination.PaginationViewState
import results.ResultHandler
import toast.Toaster

class CustomAdFeedViewModel(
    campaignOperations: CampaignBuilderOperations,
    toaster: Toaster,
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
    adActionsReducer: AdActionsReducer,
    private val loadFeedStateDispatcher: LoadSearchFeedStateDispatcher,
    private val adGetCustomFeedUseCase: AdGetCustomFeedUseCase,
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
), FavoriteActionsListener {

    override val analyticsSource: String
        get() = "custom_feed"

    /**
     * Read inside the page loader, so accessing it before setBundle throws
     * UninitializedPropertyAccessException when the first page is requested.
     */
    private lateinit var bundle: CustomAdFeedBundle

    /**
     * Holds false until getExperimentAllPpvIcon resolves in onCreate; callers observe it read-only
     * through isAllPpvIconsExperiment.
     */
    private val _allPpvIconsExperiment: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isAllPpvIconsExperiment: StateFlow<Boolean> = _allPpvIconsExperiment

    fun setBundle(bundle: CustomAdFeedBundle) {
        this.bundle = bundle
    }

    override fun attachFeedView(view: FeedView) {
        super.attachFeedView(view)
        // Collected in viewScope, so updates stop with the view; each attach starts a fresh
        // collector for the new view.
        viewScope.launch {
            loadFeedStateDispatcher.feedViewStateStream().collect {
                processViewState(it, view)
            }
        }
        // Reloading only from the idle state means a reattached view keeps pages already loaded or
        // loading instead of refetching from the start.
        if (loadFeedStateDispatcher.feedViewStateStream().value is PaginationViewState.IdleViewState) {
            pageReloadStream.tryEmit(ReloadAction())
        }
    }

    override fun adViewed(ad: AdModel) {
        viewScope.launch {
            // true marks an impression; trackAdClick sends false for a click, with the same source
            // and the dispatcher's current filter.
            adAnalytics.trackFeedAd(analyticsSource, true, ad, loadFeedStateDispatcher.getFilter())
        }
    }

    override fun trackAdClick(ad: AdModel) {
        viewScope.launch {
            adAnalytics.trackFeedAd(analyticsSource, false, ad, loadFeedStateDispatcher.getFilter())
        }
    }

    override fun onAttachView(view: ConductorView) {
        // Every attached view is treated as a FeedView; a view of another type fails the cast with
        // ClassCastException.
        attachFeedView(view as FeedView)
    }

    override fun onCreate() {
        super.onCreate()

        presenterScope.launch {
            // Awaited in the same coroutine, so the load pipeline below is set up only after the
            // experiment lookup returns.
            getExperimentAllPpvIcon()
            // The empty collect() keeps the pipeline running for the presenter scope's lifetime;
            // pages reach the view through feedViewStateStream, not through this call.
            loadFeedStateDispatcher.loadFeedStream(
                false,
                modifyRequestStream,
                loadRequestStream,
                pageReloadStream,
                { _, pageBundle ->
                    flow {
                        // Falls back to the screen bundle's URL when no page bundle URL is available
                        val url = (pageBundle?.nextPageUrl ?: bundle.url)

                        // Each page request emits exactly one use case result, for example
                        // bundle.url on the first request and the previous page's nextPageUrl
                        // after that.
                        emit(adGetCustomFeedUseCase.getCustomFeed(url))
                    }
                },
                source = analyticsSource,
                presenterClass = this@CustomAdFeedViewModel::class.java
            ).collect()
        }

        presenterScope.launch {
            // Favorites changes are forwarded to the dispatcher, not handled here, so the feed
            // state stays owned by loadFeedStateDispatcher.
            val changedEvent =
                eventBus.subscribe(EventFactory.createEvent("FAVORITES_CHANGED", ReloadAction::class.java))
            loadFeedStateDispatcher.dispatchFavoritesChangedStream(changedEvent)
        }

    }

    override fun onBackPressed(): Boolean {
        // Navigation exits before the base class handles back, and the base result is what gets
        // returned.
        router.exit()
        return super.onBackPressed()
    }

    override fun createRatingBundle(position: Int?): RatingBundle {
        // A null position becomes -1. Both links come from the current state's pagination meta and
        // are null when that meta is missing.
        return RatingBundle(
            adsCount = position ?: -1,
            filter = loadFeedStateDispatcher.getFilter(),
            nextLink = (loadFeedStateDispatcher.feedViewStateStream().value as PaginationViewState)
                .paginationBundle.meta
                ?.nextLink,
            prevLink = (loadFeedStateDispatcher.feedViewStateStream().value as PaginationViewState)
                .paginationBundle.meta
                ?.prevLink
        )
    }

    private suspend fun getExperimentAllPpvIcon() {
        // Suspends until the experiments are fetched, then publishes the flag to
        // isAllPpvIconsExperiment.
        _allPpvIconsExperiment.value = experimentsResolver.getExperiments().isAllPpvIconsEnabled()
    }

}
