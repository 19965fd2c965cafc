/*
 * Filters pairs of a favorites page request and an extra value, passing on only pairs whose
 * request reports needsReload.
 */
package classifieds.yalla.features.home.utils

import pagination.FavoritesPageRequest
import kotlinx.coroutines.flow.FlowCollector

class PaginationReloadFilterCollector(
    private val downstream: FlowCollector<Pair<FavoritesPageRequest, Any?>>
) : FlowCollector<Pair<FavoritesPageRequest, Any?>> {

    override suspend fun emit(value: Pair<FavoritesPageRequest, Any?>) {
        // Pairs that fail the check are dropped, and the second element is never read.
        if (value.first.needsReload()) downstream.emit(value)
    }
}
