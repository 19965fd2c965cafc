/*
 * Exposes a view-state flow as a flow of pagination bundles; each collect subscribes to the
 * wrapped flow afresh through PaginationBundleCollector.
 */
package classifieds.yalla.features.feed

import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PaginationBundleFlow(val flow: Flow<PaginationViewState>) :
    Flow<FavoritesPageRequest> {
    override suspend fun collect(collector: FlowCollector<FavoritesPageRequest>) =
        flow.collect(PaginationBundleCollector(collector))
}
