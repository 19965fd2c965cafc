/*
 * Runs a load and streams its results as view states. First comes a loaded state built from the
 * mapper's initial items, then one loaded state per result, mapped into a bundle through
 * mapLoadedPage. A failure is reported and becomes an error state that carries the previous
 * bundle.
 */
package classifieds.yalla.features.feed

import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal suspend fun LoadFeedStateDispatcher.emitLoadedPagination(
    collector: FlowCollector<PaginationViewState>,
    prevPaginationBundle: FavoritesPageRequest,
    loadFunction: (Int?) -> Flow<PaginationViewState>,
    screen: String,
    viewEventKey: Class<*>,
    searchScreenKey: Int,
) {
    // Everything upstream of flowOn, including onStart and catch, runs on the io dispatcher;
    // emitAll then delivers the states to the collector in the caller's context.
    loadFunction(null)
        .map { state -> mapLoadedPage(state, prevPaginationBundle, screen, viewEventKey, searchScreenKey) }
        .map<FavoritesPageRequest, PaginationViewState> { bundle -> PaginationViewState.LoadedState(bundle) }
        .catch { throwable ->
            RxErrorReporter.reportError(throwable, RxCrimeScene.create())
            // catch sees only failures from the load and the two maps, not from onStart or the
            // downstream collector; after it emits, the flow completes.
            emit(
                PaginationViewState.ErrorState(
                    prevPaginationBundle,
                    throwable,
                ),
            )
        }
        .onStart {
            emitEmptyState(this)
        }
        .flowOn(coroutineDispatchers.io)
        .let { collector.emitAll(it) }
}
