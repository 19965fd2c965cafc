/*
 * Passes each list on to the wrapped collector only when it is non-empty, so empty lists are
 * silently dropped.
 */
package classifieds.yalla.features.filter

import kotlinx.coroutines.flow.FlowCollector

class AdsCountFilterCollector(
    private val collector: FlowCollector<List<Any>>
) : FlowCollector<List<Any>> {

    override suspend fun emit(value: List<Any>) {
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
