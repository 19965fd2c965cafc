/*
 * Projects a flow of (count, model) pairs onto their counts by collecting upstream through
 * AdsCountValueCollector.
 */
package classifieds.yalla.features.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdsCountValueFlow(
    private val flow: Flow<Pair<Long, FilterModel>>
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        flow.collect(AdsCountValueCollector(collector))
    }
}
