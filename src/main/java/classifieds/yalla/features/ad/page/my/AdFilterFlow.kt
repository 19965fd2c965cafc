/*
 * Wraps an upstream AdUpdate flow so that each collector receives only the updates that
 * AdFilterCollector matches to the presenter's ad.
 */
package classifieds.yalla.features.ad.page.my

import adevents.AdUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdFilterFlow(private val upstream: Flow<AdUpdate>, private val presenter: MyAdPagePresenter) : Flow<AdUpdate> {
    override suspend fun collect(collector: FlowCollector<AdUpdate>) = upstream.collect(AdFilterCollector(collector, presenter))
}
