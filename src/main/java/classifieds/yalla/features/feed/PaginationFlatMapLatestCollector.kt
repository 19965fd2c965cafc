/*
 * Forwards the pagination bundle of the dispatcher's first state into a collector of bundles.
 */
package classifieds.yalla.features.feed

import classifieds.yalla.presentation_base.model.ReloadAction
import pagination.FavoritesPageRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

/**
 * Отдаёт в [collector] пакет пагинации из первого состояния диспатчера.
 */
internal suspend fun LoadFeedStateDispatcher.emitPaginationBundles(collector: FlowCollector<FavoritesPageRequest>, action: ReloadAction) {
    // take(1) ends collection after the first state, so this returns even if the state flow never
    // completes; an empty flow emits nothing.
    getStateFlow().take(1).map { it.paginationBundle }.let { collector.emitAll(it) }
}
