/*
 * Wraps an ad event flow so that every event goes through AdEditPresenterAdFilterCollector,
 * letting only events for the presenter's ad reach the collector.
 */
package classifieds.yalla.features.ad.page.my.edit

import app.events.AdModelEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdEditPresenterAdFilterFlow(
    private val upstream: Flow<AdModelEvent>,
    private val presenter: AdEditPresenter
) : Flow<AdModelEvent> {
    override suspend fun collect(collector: FlowCollector<AdModelEvent>) {
        // A new filtering collector is built on each collect call, and it reads the presenter's ad
        // id at each event rather than when the flow is created.
        upstream.collect(AdEditPresenterAdFilterCollector(collector, presenter))
    }
}
