/*
 * On a reload action, emits the pagination bundle of the dispatcher's current view state exactly
 * once.
 */
package classifieds.yalla.features.ad.page

import app.pagination.PaginationBundle
import classifieds.yalla.presentation_base.model.ReloadAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.take

internal class FavoritesChangedFlatMapper(
    private val dispatcher: LoadAdPageFeedStateDispatcher,
) {

    suspend operator fun invoke(
        collector: FlowCollector<PaginationBundle>,
        action: ReloadAction,
    ) {
        // only the first view state
        val flow = dispatcher.viewStateStream.take(1)

        // Because of take(1), the inner flow completes after one state, so emitAll returns and
        // later view states are not forwarded.
        collector.emitAll(
            AdPageVmMappedFlow(flow)
        )
    }
}
