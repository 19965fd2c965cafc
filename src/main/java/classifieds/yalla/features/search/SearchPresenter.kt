/*
 * Drives the search feed screen by feeding the query, load-more, update and refresh flows into the
 * feed state loader, which pages ads through a filter. On create it starts the paged load. Each
 * loaded page may be replaced by a feed element scheme flow, wrapped with filter params, or both,
 * depending on the filter and on which schemes exist. It also forwards favorites and my-ads change
 * events from the event bus to the loader. A rate-us listener lives only while a view is attached:
 * attach replaces it and detach cancels it, while the feed load keeps running in presenterScope.
 */
package classifieds.yalla.features.search

import feedanalytics.FeedElementBannersAnalytics
import feedanalytics.FeedElementPromoFeedAnalytics
import feedanalytics.PromoLabelsAnalytics
import categorymappers.CategorySearchMapper
import categorymappers.CategorySearchTopLevelMapper
import categoryorders.CategoriesOrdersOperations
import categoryanalytics.CategoryAnalytics
import rateus.RateUsState
import nps.IsNpsRatingVisibleUseCase
import categories.CategoriesRepository
import dispatchers.CoroutineDispatchers
import toast.Toaster
import filteranalytics.FilterAnalytics
import filteranalytics.FilterParamsAnalytics
import experiments.ExperimentsResolver
import results.ResultHandler
import myads.MyAdsChanged
import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase
import classifieds.yalla.categories.domain.usecase.GetCategoryChainUseCase
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.categories.domain.usecase.GetSortedCategoriesFromLowestLevelUseCase
import classifieds.yalla.categories.domain.usecase.GetSortedTopCategoriesFromLowestLevelIdsUseCase
import classifieds.yalla.categories.domain.usecase.GetTopLevelCategoriesUseCase
import classifieds.yalla.categories.domain.usecase.IsMapSearchAvailableUseCase
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventFactory
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.features.ad.AdMapper
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.AdsOperations
import classifieds.yalla.features.ad.page.actions.AdActionsReducer
import classifieds.yalla.features.category.domain.use_cases.GetFlattenBranchOfCategoriesIdsUseCase
import classifieds.yalla.features.category.domain.use_cases.GetSearchScreenByCategoryUseCase
import classifieds.yalla.features.csat.presentation.delegate.CsatItemCallbackDelegate
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.filter.data.FilterOperations
import classifieds.yalla.features.home.HomeFeedStorage
import classifieds.yalla.features.home.feed_elements.domain.use_case.FetchFeedElementSchemeUseCase
import classifieds.yalla.features.home.feed_elements.domain.use_case.GetSearchCategoriesPlaceholdersUseCase
import classifieds.yalla.features.home.feed_elements.domain.use_case.HasPromoFeedsInBundleUseCase
import classifieds.yalla.features.home.feed_elements.domain.use_case.InsertFilterFeedParamsInBundleUseCase
import classifieds.yalla.features.home.utils.LoadSearchFeedStateDispatcher
import classifieds.yalla.features.location.LocationStorage
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.notification.fcm.FCMStorage
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.rating.rateus.RateUsNavigationEvent
import classifieds.yalla.features.search.params.FeedParamsMapper
import classifieds.yalla.features.search.suggestions.SearchSuggestionsOperations
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.features.subscriptions.searches.SearchesOperations
import classifieds.yalla.features.subscriptions.searches.SubscriptionsUnreadCounterStorage
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.feed_presentation.analytics.FeedSearchAnalytics
import classifieds.yalla.feed_presentation.analytics.SubscriptionsAnalytics
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.rating.RateUsEventManager
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.Router
import classifieds.yalla.promo_elements.domain.use_case.FeedElementClearElementsCacheUseCase
import classifieds.yalla.features.ads.doubleclick.DoubleClickBannerAnalytics
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Nearly every constructor argument goes straight to the base presenter. Only the scheme-fetch and
 * filter-params use cases are kept as fields here, because the page-building lambda in onCreate
 * calls them directly.
 */
class SearchPresenter(
    getCategoryIdUseCase: GetCategoryIdUseCase,
    getSortedTopCategoriesFromLowestLevelIdsUseCase: GetSortedTopCategoriesFromLowestLevelIdsUseCase,
    getSearchScreenByCategoryUseCase: GetSearchScreenByCategoryUseCase,
    isMapSearchAvailableUseCase: IsMapSearchAvailableUseCase,
    getTopLevelCategoriesUseCase: GetTopLevelCategoriesUseCase,
    getCategoriesFromIdsUseCase: GetCategoriesFromIdsUseCase,
    getSortedCategoriesFromLowestLevelUseCase: GetSortedCategoriesFromLowestLevelUseCase,
    getFlattenBranchOfCategoriesIdsUseCase: GetFlattenBranchOfCategoriesIdsUseCase,
    getCategoryChainUseCase: GetCategoryChainUseCase,
    coroutineDispatchers: CoroutineDispatchers,
    modalCommunicationOperations: ModalCommunicationOperations,
    campaignOperations: CampaignBuilderOperations,
    toaster: Toaster,
    storage: FCMStorage,
    subscriptionsUnreadCounterStorage: SubscriptionsUnreadCounterStorage,
    categoriesRepository: CategoriesRepository,
    searchSuggestionsOperations: SearchSuggestionsOperations,
    feedSearchAnalytics: FeedSearchAnalytics,
    locationStorage: LocationStorage,
    adsOperations: AdsOperations,
    feedParamsMapper: FeedParamsMapper,
    paramsOperations: FilterOperations,
    homeFeedStorage: HomeFeedStorage,
    searchesOperations: SearchesOperations,
    categoryAnalytics: CategoryAnalytics,
    filterAnalytics: FilterAnalytics,
    loadFeedStateDispatcher: LoadSearchFeedStateDispatcher,
    subscriptionsAnalytics: SubscriptionsAnalytics,
    experimentsResolver: ExperimentsResolver,
    compositeFlagStateResolver: CompositeFlagStateResolver,
    businessOperations: BusinessOperations,
    favoritesOperations: FavoriteOperations,
    eventBus: EventBus,
    resStorage: ResStorage,
    adOperations: AdOperations,
    router: Router,
    appRouter: AppRouter,
    resultHandler: ResultHandler,
    userStorage: UserStorage,
    isNpsRatingVisibleUseCase: IsNpsRatingVisibleUseCase,
    adAnalytics: AdAnalytics,
    paymentsAnalytics: PaymentsAnalytics,
    cvSelectionOperations: CVSelectionOperations,
    categoriesOrdersOperations: CategoriesOrdersOperations,
    adActionsReducer: AdActionsReducer,
    promoLabelsAnalytics: PromoLabelsAnalytics,
    feedElementBannersAnalytics: FeedElementBannersAnalytics,
    feedElementPromoFeedAnalytics: FeedElementPromoFeedAnalytics,
    getSearchCategoriesPlaceholdersUseCase: GetSearchCategoriesPlaceholdersUseCase,
    categorySearchTopLevelMapper: CategorySearchTopLevelMapper,
    categorySearchMapper: CategorySearchMapper,
    feedElementClearElementsCacheUseCase: FeedElementClearElementsCacheUseCase,
    private val fetchFeedElementSchemeUseCase: FetchFeedElementSchemeUseCase,
    private val insertFilterFeedParamsInBundleUseCase: InsertFilterFeedParamsInBundleUseCase,
    rateUsManager: RateUsEventManager,
    csatItemCallbackDelegate: CsatItemCallbackDelegate,
    doubleClickBannerAnalytics: DoubleClickBannerAnalytics,
    adMapper: AdMapper,
    filterParamsAnalytics: FilterParamsAnalytics,
    hasPromoFeedsInBundleUseCase: HasPromoFeedsInBundleUseCase,
    feedElementDelegate: FeedElementDelegate,
    feedBannerDelegate: FeedElementNavigator,
) : BaseSearchSubcategoryPresenter<SearchView>(
    getCategoryIdUseCase,
    getSortedTopCategoriesFromLowestLevelIdsUseCase,
    getSearchScreenByCategoryUseCase,
    isMapSearchAvailableUseCase,
    getTopLevelCategoriesUseCase,
    getCategoriesFromIdsUseCase,
    getSortedCategoriesFromLowestLevelUseCase,
    getFlattenBranchOfCategoriesIdsUseCase,
    getCategoryChainUseCase,
    compositeFlagStateResolver,
    coroutineDispatchers,
    modalCommunicationOperations,
    campaignOperations,
    toaster,
    storage,
    subscriptionsUnreadCounterStorage,
    categoriesRepository,
    searchSuggestionsOperations,
    feedSearchAnalytics,
    searchesOperations,
    subscriptionsAnalytics,
    locationStorage,
    adsOperations,
    feedParamsMapper,
    paramsOperations,
    getSearchCategoriesPlaceholdersUseCase,
    categorySearchTopLevelMapper,
    categorySearchMapper,
    filterAnalytics,
    filterParamsAnalytics,
    categoryAnalytics,
    homeFeedStorage,
    categoriesOrdersOperations,
    doubleClickBannerAnalytics,
    adMapper,
    loadFeedStateDispatcher,
    experimentsResolver,
    businessOperations,
    favoritesOperations,
    eventBus,
    resStorage,
    adOperations,
    router,
    appRouter,
    resultHandler,
    userStorage,
    isNpsRatingVisibleUseCase,
    adAnalytics,
    paymentsAnalytics,
    cvSelectionOperations,
    adActionsReducer,
    promoLabelsAnalytics,
    feedElementBannersAnalytics,
    feedElementPromoFeedAnalytics,
    feedElementClearElementsCacheUseCase,
    csatItemCallbackDelegate,
    feedBannerDelegate,
    hasPromoFeedsInBundleUseCase,
    feedElementDelegate
) {

    // Holds the current view-scoped rate-us collector so it can be cancelled on detach or replaced
    // on the next attach; null until the first attach.
    private var rateUsJob: Job? = null
    private val rateUsEventManager: RateUsEventManager = rateUsManager

    override fun onCreate() {
        // Base setup runs first, so the flows and scopes used below are in place before anything
        // is launched.
        super.onCreate()

        // The leading ReloadAction makes the first page load at once without waiting for a signal.
        // Each updateFeedFlow emission is turned into a reload, and refreshFeedFlow items pass
        // through unchanged, so all three paths end in the same reload handling.
        val refreshFlow = merge(
            flowOf(ReloadAction()),
            updateFeedFlow.map { ReloadAction() },
            refreshFeedFlow
        )

        // Runs in presenterScope rather than the viewScope used for rate-us, so the feed load is
        // not restarted by view attach and detach.
        presenterScope.launch {
            // Arguments are positional. The lambda builds the flow for each page request: it loads
            // the page with the loader's current filter, then decorates it. Because of
            // flatMapLatest, a newer page result cancels the decoration still running for an older
            // one. The trailing collect() keeps this coroutine suspended for as long as the
            // loader's flow runs.
            loadFeedStateDispatcher.invoke(
                false,
                queryFlow,
                loadMoreFlow,
                refreshFlow,
                { model, request ->
                    adsOperations.loadByPage(loadFeedStateDispatcher.filter, model, request)
                        .flatMapLatest { favoritesPageRequest ->
                            var searchFeedFlow = flowOf(favoritesPageRequest)
                            // When the filter asks for the feed scheme, the plain feed is hidden
                            // and the raw page is replaced by the scheme flow. That flow receives
                            // this presenter, its scope and the source screen key, and starts from
                            // the loaded page.
                            if (loadFeedStateDispatcher.filter.isFeedSchemeVisible) {
                                isFeedVisible.value = false
                                searchFeedFlow = fetchFeedElementSchemeUseCase(
                                    favoritesPageRequest,
                                    loadFeedStateDispatcher.filter,
                                    false,
                                    screenName,
                                    this@SearchPresenter,
                                    presenterScope,
                                    getSourceScreen().searchScreenKey
                                )
                            }
                            // The check reads as two alternatives, because && binds tighter than
                            // ||. With no guest scheme, a feed scheme must exist. With a guest
                            // scheme, the filter's scheme flag must be set. For example, with a
                            // guest scheme present and isFeedSchemeVisible false, no params are
                            // inserted even if a feed scheme exists.
                            if (!isThereGuestScheme() && isThereFeedScheme() ||
                                isThereGuestScheme() && loadFeedStateDispatcher.filter.isFeedSchemeVisible
                            ) {
                                // Wraps whichever flow is current. That is the scheme output if
                                // the block above ran, otherwise the plain page. Params therefore
                                // go on top of the scheme rather than replacing it.
                                searchFeedFlow =
                                    insertFilterFeedParamsInBundleUseCase.invoke(
                                        searchFeedFlow,
                                        insertFilterParamsUseCase
                                    )
                            }
                            // This flow, possibly replaced and wrapped, becomes the page's result;
                            // with neither condition met it is just the loaded page.
                            searchFeedFlow
                        }
                },
                false,
                screenName,
                javaClass,
                getSourceScreen().searchScreenKey
            ).collect()
        }

        // Favorite changes arrive as ReloadAction events; the loader decides how to apply them to
        // the loaded pages.
        presenterScope.launch {
            loadFeedStateDispatcher.observeFavoritesChanges(
                eventBus.observe(EventFactory.event("FAVORITES_CHANGED", ReloadAction::class.java))
            )
        }

        // My-ads changes are forwarded the same way, under their own event key and type.
        presenterScope.launch {
            loadFeedStateDispatcher.observeMyAdsChanges(
                eventBus.observe(EventFactory.event("MY_ADS_CHANGED", MyAdsChanged::class.java))
            )
        }
    }

    // Cancels any earlier collector first, so at most one SHOW_RATE_US listener exists. Each
    // event, not only the first, navigates to the rate-us screen through appRouter.
    private fun subscribeToRateUs() {
        rateUsJob?.cancel()
        rateUsJob = viewScope.launch {
            eventBus
                .observe(EventFactory.event("SHOW_RATE_US", RateUsState::class.java))
                .collect {
                    appRouter.navigate(RateUsNavigationEvent(screenSource(51)))
                }
        }
    }

    // Only cancels the job and leaves the reference in place. Job.cancel on a finished or
    // cancelled job does nothing, so repeated calls are harmless.
    private fun cancelRateUsSubscription() {
        rateUsJob?.cancel()
    }

    override fun onAttachView(view: SearchView) {
        super.onAttachView(view)
        // Reattaching a view drops the collector tied to the earlier view before a new one starts
        // in the current viewScope.
        cancelRateUsSubscription()
        subscribeToRateUs()
    }

    override fun onDetachView() {
        // The rate-us collector is stopped before the base detaches the view, so no navigation
        // starts from a half-detached screen.
        cancelRateUsSubscription()
        super.onDetachView()
    }

    override fun onRefresh() {
        super.onRefresh()
        // This emission reaches the merged refreshFlow built in onCreate and triggers a reload
        // after the base refresh handling.
        refreshFeedFlow.tryEmit(ReloadAction())
    }

    // Source screen id for an ad, split by paid (PPV) and business ads.
    override fun getFromScreen(ad: AdModel): Int {
        // A missing business model counts as non-business.
        val isBusiness = ad.businessModel?.isBusiness ?: false
        // PPV is checked first and decides the pair of ids. A PPV business ad returns 300125,
        // while a non-PPV, non-business ad falls through to 300005.
        if (ad.isPPV) {
            return if (isBusiness) 300125 else 300105
        }
        return if (isBusiness) 300025 else 300005
    }
}
