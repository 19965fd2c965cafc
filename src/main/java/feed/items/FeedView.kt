/*
 * Defines a feed view bound to a coroutine scope and feed type that exposes its state, plus a
 * holder grouping a paged item flow, a scroll delegate and a title.
 */
package feed.items

import classifieds.yalla.feed_presentation.model.FeedTypeModel
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface FeedView {

    fun bindFeed(lifecycle: CoroutineScope, type: FeedTypeModel)

    fun getState(): StateFlow<*>

    data class FeedCartHolder(
        val itemsFlow: Flow<PagingData<Any>>,
        val scrollDelegate: ScrollDelegate,
        val title: String
    )
}
