/*
 * Wraps an upstream list flow so that every collection goes through AdsCountFilterCollector, which
 * suppresses empty lists.
 */
package classifieds.yalla.features.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdsCountFilterFlow(
    private val flow: Flow<List<Any>>
) : Flow<List<Any>> {

    override suspend fun collect(collector: FlowCollector<List<Any>>) {
        flow.collect(AdsCountFilterCollector(collector))
    }
}
