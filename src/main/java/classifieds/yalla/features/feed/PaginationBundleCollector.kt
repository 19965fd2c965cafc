/*
 * Lets a collector of pagination bundles receive view states, passing on only each state's
 * paginationBundle, one for one.
 */
package classifieds.yalla.features.feed

import pagination.FavoritesPageRequest
import pagination.PaginationViewState
import kotlinx.coroutines.flow.FlowCollector

internal class PaginationBundleCollector(val collector: FlowCollector<FavoritesPageRequest>) :
    FlowCollector<PaginationViewState> {
    override suspend fun emit(value: PaginationViewState) =
        collector.emit(value.paginationBundle)
}
