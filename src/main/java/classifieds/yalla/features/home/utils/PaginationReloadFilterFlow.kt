/*
 * Adds filterNeedsReload to flows of request pairs, so only pairs needing a reload reach the
 * collector. Filtering happens per collection through PaginationReloadFilterCollector.
 */
package classifieds.yalla.features.home.utils

import pagination.FavoritesPageRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

inline fun Flow<Pair<FavoritesPageRequest, Any?>>.filterNeedsReload(): Flow<Pair<FavoritesPageRequest, Any?>> {
    val upstream = this
    return object : Flow<Pair<FavoritesPageRequest, Any?>> {
        override suspend fun collect(collector: FlowCollector<Pair<FavoritesPageRequest, Any?>>) {
            // A new filter collector wraps each downstream collector, so concurrent collections
            // never share one.
            upstream.collect(PaginationReloadFilterCollector(collector))
        }
    }
}
