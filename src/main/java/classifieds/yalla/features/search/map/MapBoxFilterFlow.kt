/*
 * Wraps an upstream flow so that each collection goes through MapBoxFilterCollector, which drops
 * empty boxes and unchanged boxes by checking the presenter's current box.
 */
package classifieds.yalla.features.search.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapBoxFilterFlow(
    private val flow: Flow<Any?>,
    private val presenter: MapSearchPresenter,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) =
        flow.collect(MapBoxFilterCollector(collector, presenter))
}
