/*
 * Turns each page bundle from upstream into a success state by running it through the dispatcher's
 * feed reducer, together with the bundle held before the request, and passes that state on
 * downstream.
 */
package classifieds.yalla.features.profile.filter

import kotlinx.coroutines.flow.FlowCollector
import app.pagination.PaginatedState
import app.pagination.PaginationBundle

internal class FeedReduceCollector(
    private val collector: FlowCollector<PaginatedState>,
    private val dispatcher: ProfileFeedStateDispatcher,
    private val prevPaginationBundle: PaginationBundle,
    private val isLoadMore: Boolean,
    private val isReload: Boolean,
    private val query: String,
    private val modelClass: Class<*>,
    private val requestCode: Int,
    ) : FlowCollector<PaginationBundle> {
    override suspend fun emit(value: PaginationBundle) {
        // Params and filter are read from the dispatcher at each emission, so a change between
        // pages reaches the next reduce. The replace flag comes from isReload, and the query goes
        // to the reducer as the screen name.
        collector.emit(
            PaginatedState.Success(dispatcher.feedReducer.reduceFeed(
                value,
                prevPaginationBundle,
                dispatcher.params,
                dispatcher.filter,
                replace = isReload,
                screenName = query,
                cellClass = modelClass,
            ))
        )
    }
}
