/*
 * Maps a flow of ad page view states to success states by putting a new MyAdsChangedCollector
 * around the downstream collector on each collect call.
 */
package classifieds.yalla.features.ad.page

import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import common.model.Identifiable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MyAdsChangedFlow(
    private val source: Flow<AdPageViewState<Identifiable>>,
    private val dispatcher: LoadAdPageFeedStateDispatcher
) : Flow<AdPageViewState.Success<Identifiable>> {

    override suspend fun collect(collector: FlowCollector<AdPageViewState.Success<Identifiable>>) {
        source.collect(MyAdsChangedCollector(collector, dispatcher))
    }
}
