/*
 * Collects feed refresh states and copies each refreshing flag into the presenter's
 * isFeedRefreshing, which ad viewed analytics reads.
 */
package classifieds.yalla.features.home

import refresh.FeedRefreshState
import kotlinx.coroutines.flow.FlowCollector

internal class ResultCollector(
    private val presenter: HomeFeedPresenter,
) : FlowCollector<FeedRefreshState> {
    override suspend fun emit(value: FeedRefreshState) = onResult(value)

    private suspend fun onResult(result: FeedRefreshState) {
        presenter.isFeedRefreshing = result.isRefreshing
    }
}
