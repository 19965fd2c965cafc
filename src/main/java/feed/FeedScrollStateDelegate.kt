package feed

import feed.search.model.FeedScrollState
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps a feed's scroll position while its view is gone, so a recreated grid starts where the old
 * one stopped.
 */
interface FeedScrollStateDelegate {
    val scrollState: StateFlow<FeedScrollState>

    fun updateState(firstVisibleItemIndex: Int, firstVisibleItemScrollOffset: Int, topAppBarOffset: Float)
}
