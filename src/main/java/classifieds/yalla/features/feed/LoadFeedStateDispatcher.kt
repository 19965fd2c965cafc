/*
 * Holds the feed's pagination view state and turns three trigger streams into updates of it.
 * Next-page triggers read the current state for the next page request, drop ineligible requests
 * and call the loader with that request. Search and plain reload triggers take a reload request,
 * call the loader with null and emit a loading state first. Responses go through FeedReducer into
 * a loaded state, or an error state on failure, on the io dispatcher. Every result is written back
 * through dispatchState, so later triggers read it.
 */
package classifieds.yalla.features.feed

import classifieds.yalla.features.ad.AdMapper
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.utils.MainThreadChecker
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import pagination.PageRequest
import pagination.PaginationViewState

/**
 * The state flow is owned here, and both collectors and the pagination pipeline share it.
 */
class LoadFeedStateDispatcher(
    private val favoriteOperations: FavoriteOperations,
    private val feedReducer: FeedReducer,
    private val adMapper: AdMapper,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    /**
     * Starts idle. As a StateFlow it keeps only the latest state, so a state equal to the current
     * one is not re-delivered to collectors.
     */
    private val stateFlow = MutableStateFlow<PaginationViewState>(PaginationViewState.IdleViewState())

    fun getStateFlow(): Flow<PaginationViewState> = stateFlow

    /**
     * Null whenever the current bundle's meta() is null.
     */
    val currentPage: Int?
        get() = stateFlow.value.paginationBundle.meta()?.page

    suspend fun dispatchState(state: PaginationViewState): Boolean {
        // State changes happen only on the main dispatcher, which MainThreadChecker checks.
        return withContext(coroutineDispatchers.main) {
            MainThreadChecker.assertMainThread()
            // tryEmit on a MutableStateFlow never suspends and returns true, so callers get true
            // here.
            stateFlow.tryEmit(state)
        }
    }

    /**
     * Nothing loads until the returned flow is collected. The three streams run side by side, and
     * flatMapLatest cancels an unfinished load only within the stream that retriggered.
     */
    suspend fun dispatchPaginationAndReloadStreams(
        paginationStream: Flow<Int>,
        paginationSearchStream: Flow<ReloadAction>,
        reloadStream: Flow<Any?>,
        searchScreenKey: Int = 1,
        screen: String = "",
        viewEventKey: Class<*>,
        loadFunction: (PageRequest?) -> Flow<*>,
    ): Flow<PaginationViewState> = merge(
        paginationStream.flatMapLatest {
            // take(1) reads the state once at trigger time and then completes, so later state
            // changes do not re-run this request.
            stateFlow.take(1).map { state -> state.paginationBundle.nextPageRequest() }
        }.filter { it.isEligible }.flatMapLatest { request ->
            loadFunction(request)
                .map { response -> feedReducer.reduce(response, request, adMapper, screen, viewEventKey, searchScreenKey) }
                .map<_, PaginationViewState> { PaginationViewState.LoadedViewState(it) }
                .catch { emit(PaginationViewState.ErrorViewState(request, it)) }
                .flowOn(coroutineDispatchers.io)
        },
        paginationSearchStream.flatMapLatest {
            // A search reload derives its request from the current bundle, although the loader is
            // still called with null.
            stateFlow.take(1).map { state -> state.paginationBundle.reloadRequest() }
        }.flatMapLatest { request ->
            // A reload always starts over, so no page request is passed to the loader
            loadFunction(null)
                .map { response -> feedReducer.reduce(response, request, adMapper, screen, viewEventKey, searchScreenKey) }
                .map<_, PaginationViewState> { PaginationViewState.LoadedViewState(it) }
                .catch { emit(PaginationViewState.ErrorViewState(request, it)) }
                .onStart { emit(PaginationViewState.LoadingViewState(request)) }
                .flowOn(coroutineDispatchers.io)
        },
        reloadStream.flatMapLatest {
            // The value of a plain reload trigger is ignored, and only the current state's reload
            // request is used.
            stateFlow.take(1).map { state -> state.paginationBundle.reloadRequest() }
        }.flatMapLatest { request ->
            loadFunction(null)
                .map { response -> feedReducer.reduce(response, request, adMapper, screen, viewEventKey, searchScreenKey) }
                .map<_, PaginationViewState> { PaginationViewState.LoadedViewState(it) }
                .catch { emit(PaginationViewState.ErrorViewState(request, it)) }
                .onStart { emit(PaginationViewState.LoadingViewState(request)) }
                .flowOn(coroutineDispatchers.io)
        },
    ).onEach(::dispatchState)
}
