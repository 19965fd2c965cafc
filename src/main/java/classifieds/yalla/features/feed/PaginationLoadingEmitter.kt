/*
 * Emits a loading state carrying the previous pagination bundle, so the bundle that was already
 * shown travels with the loading signal.
 */
package classifieds.yalla.features.feed

import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Отдаёт состояние загрузки с предыдущим пакетом пагинации.
 */
internal suspend fun FlowCollector<PaginationViewState>.emitLoading(
    prevPaginationBundle: FavoritesPageRequest
) {
    emit(PaginationViewState.LoadingState(prevPaginationBundle))
}
