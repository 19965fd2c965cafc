/*
 * Holds the paginated feed state of a profile screen, together with the current filter and its
 * params, and turns intent flows into state changes. Pagination, forced-reload and
 * filter-replacement intents each read the current state once, load a page through the caller's
 * query and reduce it with FeedReducer. Favorite changes only re-mark the existing bundle. The
 * collecting methods pass every result to dispatchState, which checks for the main thread, so they
 * must be collected there. Before a reload reads the filter and params, loadFilterParams rebuilds
 * them and writes them on the main dispatcher.
 */
package classifieds.yalla.features.profile.filter

import classifieds.yalla.features.ad.AdMapper
import classifieds.yalla.features.feed.FeedReducer
import app.pagination.PaginatedState
import app.pagination.PaginationBundle
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.utils.MainThreadChecker
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withContext

/**
 * One mutable filter, params list and state flow are shared by all the streams below;
 * favoriteOperations and feedReducer are internal, so other code in the module can reach them.
 */
class ProfileFeedStateDispatcher(
    internal val favoriteOperations: FavoriteOperations,
    internal val feedReducer: FeedReducer,
    private val adMapper: AdMapper,
    private val feedParamsMapper: ProfileFeedFilterMapper,
    private val filterOperations: ProfileFeedFilterOperations,
    private val coroutineDispatchers: CoroutineDispatchers
) {
    /**
     * Starts as Initial; being a StateFlow, it keeps only the latest state and drops an emit equal
     * to the current one.
     */
    private val mutableState = MutableStateFlow<PaginatedState>(PaginatedState.Initial())
    val state: StateFlow<PaginatedState>
        get() = mutableState

    var feedType = "listing"
    var filter = FilterModel()
    var params = mutableListOf<FilterParamModel>()

    /**
     * Null whenever the current bundle has no meta.
     */
    val totalCount: Int?
        get() = mutableState.value.paginationBundle.meta?.totalCount

    var reloadRequested = false

    // A fresh screen starts from an empty feed with no filter.
    fun initialize(screen: String) {
        // feedType and reloadRequested are left as they are.
        filter = FilterModel()
        params = mutableListOf()
        mutableState.value = PaginatedState.Initial()
    }

    /**
     * Any param that is not a ReloadAction counts as map-only for the UI mapping.
     */
    private fun isMapOnlyValueForUi(param: FilterParamModel): Boolean =
        if (param is ReloadAction) param.mapOnlyValueForUi else true

    /**
     * Only a ReloadAction with force set makes loadFilterParams fetch the saved filter; every
     * other param remaps the params already held.
     */
    private fun isForceReload(param: FilterParamModel): Boolean =
        if (param is ReloadAction) param.force else false

    // Replaces the stored param that has the same id, if there is one
    fun replaceParam(param: FilterParamModel) {
        if (params.isEmpty()) {
            return
        }
        // firstOrNull gives null when no id matches, and indexOf(null) is -1 on this list. For
        // example, with ids [a, b, c] an incoming b replaces index 1, while an unknown id leaves
        // the list unchanged rather than appending.
        val index = params.indexOf(params.firstOrNull { it.id() == param.id() })
        if (index == -1) {
            return
        }
        params[index] = param
    }

    suspend fun dispatchFavoritesChangedStream(reloadActions: Flow<*>) {
        reloadActions
            .flatMapLatest {
                // take(1) reads the current state once per reload action, and flatMapLatest drops
                // a pending update when a newer action arrives; the result is Success even if the
                // state was Failure or Loading.
                mutableState.take(1)
                    .map { state -> feedReducer.updateFavorites(state.paginationBundle, favoriteOperations.favoriteIds()) }
                    .map { bundle -> PaginatedState.Success(bundle) }
            }
            .flowOn(coroutineDispatchers.io())
            .catch { RxErrorReporter.logThrowable(it, RxCrimeScene.create()) }
            .collect(::dispatchState)
    }

    suspend fun dispatchPaginationAndReloadStreams(
        paginationIntent: Flow<Any?>,
        forceReloadIntent: Flow<Any?>,
        replaceFilterEvent: Flow<Any?>,
        paginationQuery: suspend (FilterModel, PaginationBundle?) -> Flow<PaginationBundle>,
        defaultFeedType: String,
        defaultUserId: suspend () -> Long,
        showEmptyAsError: Boolean = false,
        isMapOnlyValue: Boolean = false,
        searchViewCounterAd: String,
        adItemType: Class<*>,
        emptyCount: Int = 1
    ) {
        // Each pagination intent samples the current state once; the filter below skips states
        // with no next page and states already appending, so repeated scroll intents start no
        // second append.
        val pagination = paginationIntent.flatMapLatest { mutableState.take(1) }
        merge(
            pagination
                .filter { state -> state.paginationBundle.hasNextPage() && state !is PaginatedState.Appending }
                .flatMapLatest { state ->
                    loadPage(
                        state.paginationBundle, PaginatedState.Appending(state.paginationBundle), false, paginationQuery,
                        showEmptyAsError, searchViewCounterAd, adItemType
                    )
                }
                .flowOn(coroutineDispatchers.io()),
            forceReloadIntent
                .flatMapLatest { mutableState.take(1) }
                .flatMapLatest { state ->
                    loadFilterParams(ReloadAction(mapOnlyValueForUi = isMapOnlyValue), defaultFeedType, defaultUserId())
                    // The filter and params are rebuilt first, so loadPage reads the updated
                    // fields; defaultUserId is called again on every reload.
                    loadPage(
                        state.paginationBundle, PaginatedState.Refreshing(state.paginationBundle), true, paginationQuery,
                        showEmptyAsError, searchViewCounterAd, adItemType
                    )
                }
                .flowOn(coroutineDispatchers.io()),
            replaceFilterEvent
                .flatMapLatest { mutableState.take(1) }
                .flatMapLatest { state ->
                    loadFilterParams(ReloadAction(mapOnlyValueForUi = isMapOnlyValue), defaultFeedType, defaultUserId())
                    // Works like a forced reload but shows Loading instead of Refreshing; this
                    // branch has no flowOn, so it runs in the collector's context.
                    loadPage(
                        state.paginationBundle, PaginatedState.Loading(state.paginationBundle), true, paginationQuery,
                        showEmptyAsError, searchViewCounterAd, adItemType
                    )
                }
        ).collect {

            // Collected in the caller's context, which must be the main thread for dispatchState's
            // check.
            dispatchState(it)
        }
    }

    fun dispatchParamChanges(
        paramChanges: SharedFlow<FilterParamModel>,
        feedType: String,
        screen: String,
        emptyCount: Int = 1,
        eventKey: Class<*>,
        userId: suspend () -> Long
    ): Flow<PaginatedState> = paramChanges
        .flatMapLatest { param ->
            replaceParam(param)
            // replaceParam runs before the reload, so the changed value is already in params when
            // loadFilterParams maps them.
            flowOf(param)
        }
        .flatMapLatest { param ->
            loadFilterParams(param, feedType, userId())
            // loadFilterParams runs first, so params is already updated when the reload reads the
            // current state.
            // The list is emptied under the updated filter header until the reload brings the first
            // page.
            flowOf(PaginatedState.Loading(feedReducer.reduceFeed(
                PaginationBundle(), mutableState.value.paginationBundle, params, filter, replace = true,
                screenName = screen, cellClass = eventKey
            )))
        }
        .flowOn(coroutineDispatchers.io())

    // Emits the state to show while the page loads, then the reduced page; a failed load keeps the
    // previous bundle.
    private fun loadPage(
        previous: PaginationBundle,
        startState: PaginatedState,
        replace: Boolean,
        paginationQuery: suspend (FilterModel, PaginationBundle?) -> Flow<PaginationBundle>,
        showEmptyAsError: Boolean,
        screenName: String,
        cellClass: Class<*>
    ): Flow<PaginatedState> = flow<PaginatedState> {
        // The caller sees the start state (Appending, Refreshing or Loading) before the query
        // emits anything.
        emit(startState)
        // A reload asks for the first page (no cursor), paging goes on from the previous bundle.
        paginationQuery(filter, if (replace) null else previous).collect { page ->
            val reduced = feedReducer.reduceFeed(
                page, previous, params, filter, replace = replace, screenName = screenName, cellClass = cellClass
            )
            // For example, with showEmptyAsError true a page with no data gives Empty with the
            // reduced bundle; with it false the same page gives Success.
            emit(if (showEmptyAsError && page.data.isEmpty()) PaginatedState.Empty(reduced) else PaginatedState.Success(reduced))
        }
    }.catch { e ->
        RxErrorReporter.logThrowable(e, RxCrimeScene.create())
        // The catch covers failures from both the query and reduceFeed; after it the flow ends, so
        // no later page of the same query is read.
        emit(PaginatedState.Failure(previous, e))
    }

    // A reloaded page replaces the previous items; the filter and params are the current ones.
    internal suspend fun toPaginatedState(
        page: Any?,
        previous: PaginationBundle,
        isBusiness: Boolean,
        isLoyaltyFlow: Boolean,
        screen: String,
        viewEventKey: Class<*>,
        searchScreenKey: Int
    ): PaginatedState = PaginatedState.Success(
        feedReducer.reduceFeed(
            page as PaginationBundle, previous, params, filter, replace = true, screenName = screen, cellClass = viewEventKey
        )
    )

    fun dispatchState(state: PaginatedState) {
        // Callers must be on the main thread, as checked here.
        MainThreadChecker.mustBeOnMainThread()
        // tryEmit on a StateFlow never fails, so no state is lost except one equal to the current.
        mutableState.tryEmit(state)
    }

    suspend fun loadFilterParams(param: FilterParamModel, feedType: String, userId: Long): FilterParamsResult =
        withContext(coroutineDispatchers.io()) {
            // A non-force param rebuilds params from the ones held here, so no filter is fetched.
            val result = if (!isForceReload(param)) {
                val uiParams = feedParamsMapper.mapUiModel(params, filter, isMapOnlyValueForUi(param))
                FilterParamsResult(uiParams, filterOperations.buildFilter(filter, uiParams))
            } else try {
                // A forced reload fetches the saved filter for the feed type and user and maps it
                // against the current filter.
                val loadedParams = feedParamsMapper.mapParams(filterOperations.getFilter(feedType, userId), filter)
                FilterParamsResult(loadedParams, filterOperations.buildFilter(filter, loadedParams))
            } catch (e: Throwable) {
                // Fall back to the params already known on this screen
                RxErrorReporter.recordException(e, RxCrimeScene.create())
                val uiParams = feedParamsMapper.mapUiModel(params, filter, isMapOnlyValueForUi(param))
                FilterParamsResult(uiParams, filterOperations.buildFilter(filter, uiParams))
            }
            // Both fields are assigned in one main-dispatcher block after the io work, so
            // main-thread code sees params and filter change together.
            withContext(coroutineDispatchers.main()) {
                params = result.params.toMutableList()
                filter = result.filter
            }
            result
        }
}
