/*
 * Wraps a flow of ad page view states so that each collection re-collects the source and passes
 * every value through a FeedViewStateFilterCollector built around the downstream collector.
 */
package classifieds.yalla.features.ad.page

import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import common.model.Identifiable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeedViewStateFilterFlow(private val source: Flow<AdPageViewState<Identifiable>>) : Flow<AdPageViewState<Identifiable>> {
    override suspend fun collect(collector: FlowCollector<AdPageViewState<Identifiable>>) {
        source.collect(FeedViewStateFilterCollector(collector))
    }
}
