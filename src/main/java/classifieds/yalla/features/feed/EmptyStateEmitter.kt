package classifieds.yalla.features.feed

import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Отдаёт состояние с новым пакетом пагинации из начальных элементов маппера.
 */
internal suspend fun LoadFeedStateDispatcher.emitEmptyState(collector: FlowCollector<PaginationViewState>) {
    // Every call builds a new bundle from the mapper's initial items, so nothing from earlier
    // pages carries over.
    val emptyBundle = FavoritesPageRequest(adMapper.initialItems())
    collector.emit(
        PaginationViewState.LoadedState(
            emptyBundle
        )
    )
}
