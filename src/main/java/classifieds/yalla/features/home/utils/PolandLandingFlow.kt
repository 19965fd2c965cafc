/*
 * Each collection of this flow collects the upstream through a new PolandLandingCollector, which
 * rewrites every value before the given collector receives it.
 */
package classifieds.yalla.features.home.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PolandLandingFlow(
    private val upstream: Flow<Any?>,
    private val dispatcher: LoadSearchFeedStateDispatcher,
    private val isRefresh: Boolean,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(PolandLandingCollector(collector, dispatcher, isRefresh))
    }
}
