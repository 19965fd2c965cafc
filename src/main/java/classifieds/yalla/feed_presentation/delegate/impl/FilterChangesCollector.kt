/*
 * Passes each filter value downstream only if the delegate's feed status holds a non-empty feed,
 * reading that status at the moment each value arrives.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.FlowCollector

internal class FilterChangesCollector(
    private val collector: FlowCollector<FilterModel>,
    private val impl: FeedSearchFeedDelegateImpl,
) : FlowCollector<FilterModel> {
    override suspend fun emit(value: FilterModel) {
        // Filter changes are only forwarded while a feed is selected
        val feed = impl.feedStatusFlow.value.feed
        // Values that arrive while the feed is empty are dropped, not buffered, so selecting a
        // feed later does not replay them.
        if (feed.isNotEmpty()) collector.emit(value)
    }
}
