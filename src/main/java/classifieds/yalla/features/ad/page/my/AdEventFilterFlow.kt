/*
 * Wraps a source flow so that each collector gets only the events that pass
 * AdEventFilterCollector's check against the presenter's ad. The filtering runs lazily, at
 * collection time.
 */
package classifieds.yalla.features.ad.page.my

import app.events.AdModelEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AdEventFilterFlow(
    private val source: Flow<AdModelEvent>,
    private val presenter: MyAdPagePresenter
) : Flow<AdModelEvent> {
    override suspend fun collect(collector: FlowCollector<AdModelEvent>) {
        source.collect(AdEventFilterCollector(collector, presenter))
    }
}
