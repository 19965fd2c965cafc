/*
 * Wraps an upstream flow of page bundles so that collecting it yields reduced success states.
 */
package classifieds.yalla.features.profile.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.pagination.PaginatedState
import app.pagination.PaginationBundle

internal class FeedReduceFlow(
    private val flow: Flow<PaginationBundle>,
    private val dispatcher: ProfileFeedStateDispatcher,
    private val prevPaginationBundle: PaginationBundle,
    private val isLoadMore: Boolean,
    private val isReload: Boolean,
    private val query: String,
    private val modelClass: Class<*>,
    private val requestCode: Int,
    ) : Flow<PaginatedState> {
    override suspend fun collect(collector: FlowCollector<PaginatedState>) {
        // Nothing runs until collect is called. Each collection starts a fresh upstream collection
        // through a new FeedReduceCollector built from the same constructor values, so the
        // previous bundle and the reload flag stay fixed for this flow's lifetime.
        flow.collect(
            FeedReduceCollector(
                collector,
                dispatcher,
                prevPaginationBundle,
                isLoadMore,
                isReload,
                query,
                modelClass,
                requestCode,
            )
        )
    }
}
