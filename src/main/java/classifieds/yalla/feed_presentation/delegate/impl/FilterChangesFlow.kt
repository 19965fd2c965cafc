/*
 * Flow of filter models that routes an upstream flow through FilterChangesCollector, so collectors
 * only see values emitted while a feed is present.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FilterChangesFlow(
    private val upstream: Flow<FilterModel>,
    private val impl: FeedSearchFeedDelegateImpl,
) : Flow<FilterModel> {
    override suspend fun collect(collector: FlowCollector<FilterModel>) {
        // A new gate is built on each collect call, and each one is bound to the same delegate.
        upstream.collect(FilterChangesCollector(collector, impl))
    }
}
