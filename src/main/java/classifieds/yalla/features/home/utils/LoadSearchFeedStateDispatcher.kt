/*
 * Holds the search feed's view state and current search filter, and turns page, reload and
 * filter-change events into requests whose results become the new state. Filter edits funnel
 * through updateFilter on the main thread, which stores the model and replays it to subscribers of
 * the filter event flow. dispatchPaginationAndReloadStreams maps each event kind to a page number,
 * runs the caller's request builder with the current filter, reports each result to search
 * analytics and publishes it through dispatchState. The favorites, landing and my-ads streams each
 * read the latest state once, reduce it with their event, and publish the result; errors there are
 * reported through RxErrorReporter.
 */
package classifieds.yalla.features.home.utils

import classifieds.yalla.features.ad.AdsStorage
import classifieds.yalla.features.feed.FeedReducer
import classifieds.yalla.features.feed.FeedStateDispatcher
import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.feed_presentation.analytics.FeedSearchAnalytics
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.presentation.model.MapBox
import classifieds.yalla.shared.utils.ThreadGuard
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withContext

class LoadSearchFeedStateDispatcher(
    private val favoriteOperations: FavoriteOperations,
    private val feedReducer: FeedReducer,
    private val adsStorage: AdsStorage,
    private val countryManager: CountryManager,
    private val feedSearchAnalytics: FeedSearchAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers
) : FeedStateDispatcher<PaginationViewState> {

    /**
     * Starts idle; as a StateFlow it skips emitting a value equal to the current one, so
     * collectors are not notified twice for the same state.
     */
    private val viewStateFlow = MutableStateFlow<PaginationViewState>(PaginationViewState.IdleViewState())
    /**
     * replay = 1 lets a late subscriber receive the latest filter. The extra buffer slot with
     * DROP_OLDEST means tryEmit in updateFilter never fails; a slow collector only loses older
     * filters.
     */
    private val filterEvents: MutableSharedFlow<FilterModel> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Replaced only in updateFilter, which also emits it on filterEvents, so the field and the
     * last emitted filter stay in step.
     */
    private var filter: FilterModel = FilterModel()
    private var listingType = "listing"

    override fun feedViewStateStream(): StateFlow<PaginationViewState> = viewStateFlow

    override fun getFilter() = filter

    /**
     * Null when the current state's bundle has no meta; the callers below then fall back to page
     * 1.
     */
    fun getPaginationPage(): Int? =
        viewStateFlow.value.paginationBundle.meta()?.page()

    fun getListingType() = listingType

    fun getFilterEvents(): SharedFlow<FilterModel> = filterEvents

    /**
     * Updates the search query and clears the filter label
     *
     * @return true if the new query differs from the current one
     */
    fun updateSearchQuery(query: String): Boolean {
        // An unchanged query returns false and emits nothing, so callers can skip a reload.
        if (filter.q != query) {
            ThreadGuard.checkMainThread()
            updateFilter(filter.copy(q = query, filterLabel = null))
            return true
        }
        return false
    }

    fun isFilterQueryEmpty(): Boolean = getFilter().q.isNullOrEmpty()

    /**
     * Setting free text clears the label, and setFilterLabel clears the text, so at most one of
     * the two is kept after either call.
     */
    fun setFilterText(filterText: String?) {
        ThreadGuard.checkMainThread()
        updateFilter(
            filter.copy(filterText = filterText, filterLabel = null)
        )
    }

    fun setFilterLabel(filterLabel: String?) {
        ThreadGuard.checkMainThread()
        updateFilter(
            filter.copy(filterText = null, filterLabel = filterLabel)
        )
    }

    fun setMapArea(mapArea: MapBox?) {
        ThreadGuard.checkMainThread()
        // A map area replaces every other location constraint: region, city and district are
        // cleared, radius is reset to 0 and location is nulled, along with text and label.
        updateFilter(
            filter.copy(
                regionId = null,
                cityId = null,
                districtId = null,
                radius = 0,
                filterText = null,
                filterLabel = null,
                mapArea = mapArea,
                location = null
            )
        )
    }

    fun setListingType(listingType: String) {
        this.listingType = listingType
    }

    fun updateFilter(filter: FilterModel) {
        ThreadGuard.checkMainThread()
        this.filter = filter
        filterEvents.tryEmit(filter)
    }

    /**
     * Wraps the raw items in a FavoritesPageRequest and marks them as loaded.
     */
    override suspend fun createState(items: List<*>): PaginationViewState {
        return PaginationViewState.LoadedViewState(FavoritesPageRequest(items))
    }

    suspend fun dispatchPaginationAndReloadStreams(
        freshLoad: Boolean,
        nextPageEvent: Flow<*>,
        reloadLoadEvent: Flow<*>,
        changeFilterEvent: Flow<*>,
        createRequest: suspend (Int, FilterModel) -> Flow<PaginationViewState>,
        emptyTraceResult: Boolean = true,
        source: String,
        feedType: Class<*>,
        paginationPageNumberIfNeeded: Int = 1
    ): Flow<PaginationViewState> {

        val paginationChannel = nextPageEvent
            .flatMapLatest {
                // Next page is current page + 1; for example, meta page 3 requests page 4. With no
                // meta it yields 1, which the filter below drops.
                flowOf(getPaginationPage()?.plus(1) ?: 1)
            }

        // Page 1 is filtered out so a next-page event never restarts the feed. flatMapLatest
        // cancels an in-flight request when a newer page event arrives, and flowOn runs the
        // request and analytics on the io dispatcher.
        val paginationFlow = paginationChannel
            .filter { it > 1 }
            .flatMapLatest { page ->
                createRequest(page, getFilter())
                    .onEach { viewState ->
                        feedSearchAnalytics.trackSearchResult(
                            viewState,
                            freshLoad,
                            emptyTraceResult,
                            source,
                            feedType,
                            paginationPageNumberIfNeeded
                        )
                    }
            }.flowOn(coroutineDispatchers.io())

        // A reload repeats the current page instead of advancing; for example, meta page 3
        // requests page 3 again, and no meta requests 1.
        val reconnectionFlow = reloadLoadEvent
            .flatMapLatest {
                //show loading indicator only when we don't have content (prevent bottom infinite loaders)
                if (viewStateFlow.value.paginationBundle.isEmpty) {
                    dispatchState(PaginationViewState.LoadingViewState())
                }
                flowOf(getPaginationPage() ?: 1)
            }
            .flatMapLatest { page ->
                createRequest(page, getFilter())
                    .onEach { viewState ->
                        feedSearchAnalytics.trackSearchResult(
                            viewState,
                            freshLoad,
                            emptyTraceResult,
                            source,
                            feedType,
                            paginationPageNumberIfNeeded
                        )
                    }
            }.flowOn(coroutineDispatchers.io())

        // A filter change always restarts at page 1. Unlike the other two flows there is no flowOn
        // here, so the request and analytics run in the collector's context.
        val filterChanged = changeFilterEvent
            .flatMapLatest {
                //show loading indicator only when we don't have content (prevent bottom infinite loaders)
                if (viewStateFlow.value.paginationBundle.isEmpty) {
                    dispatchState(PaginationViewState.LoadingViewState())
                }
                flowOf(1)
            }
            .flatMapLatest { page ->
                createRequest(page, getFilter())
                    .onEach { viewState ->
                        feedSearchAnalytics.trackSearchResult(
                            viewState,
                            freshLoad,
                            emptyTraceResult,
                            source,
                            feedType,
                            paginationPageNumberIfNeeded
                        )
                    }
            }

        // Each result from any of the three flows is published as the new state as it passes
        // through; the returned flow must be collected for any of this to run.
        return merge(
            paginationFlow,
            reconnectionFlow,
            filterChanged
        ).onEach {
            dispatchState(it)
        }
    }

    override suspend fun dispatchState(viewState: PaginationViewState) {
        // Emission is moved to the main dispatcher, so the ThreadGuard check holds even when
        // called from the io-dispatched flows above.
        withContext(coroutineDispatchers.main()) {
            ThreadGuard.checkMainThread()
            viewStateFlow.tryEmit(viewState)
        }
    }

    suspend fun dispatchFavoritesChangedStream(favoritesChangedStream: Flow<ReloadAction>) {
        favoritesChangedStream
            .flatMapLatest {
                // take(1) reads one snapshot of the current state and completes; without it, every
                // state this method dispatches would feed back into the map and loop.
                viewStateFlow.take(1)
                    .map { viewState -> favoriteOperations.favoriteAdApplied(viewState.paginationBundle) }
                    .map { bundle -> PaginationViewState.LoadedViewState(bundle) }
            }
            .flowOn(coroutineDispatchers.io())
            .catch {
                // After catch reports an error the flow completes, so later favorite events are no
                // longer processed by this collection.
                RxErrorReporter.report(it, RxCrimeScene.scene())
            }
            .collect {
                dispatchState(it)
            }
    }

    suspend fun reducePolandLanding(feedResultStream: Flow<*>) {
        feedResultStream
            .flatMapLatest {
                // The incoming event is reduced together with the stored ads for the current
                // country and the existing pagination bundle.
                viewStateFlow.take(1).map { viewState ->
                    feedReducer.landingResult(
                        it,
                        adsStorage.getAds(countryManager.country()),
                        viewState.paginationBundle
                    )
                }
            }
            .flowOn(coroutineDispatchers.io())
            .catch {
                RxErrorReporter.report(it, RxCrimeScene.scene())
            }
            .collect {
                dispatchState(it)
            }
    }

    suspend fun dispatchMyAdsChangedStream(myAdsChangedStream: Flow<*>) {
        myAdsChangedStream
            .flatMapLatest {
                // The event and a single snapshot of the current state go to the reducer, whose
                // result replaces the state.
                viewStateFlow.take(1).map { viewState ->
                    feedReducer.reduce(it, viewState)
                }
            }
            .flowOn(coroutineDispatchers.io())
            .catch {
                RxErrorReporter.report(it, RxCrimeScene.scene())
            }
            .collect {
                dispatchState(it)
            }
    }
}
