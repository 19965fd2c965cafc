/*
 * Drops the FilterModel half of each (count, model) pair and forwards only the count downstream.
 */
package classifieds.yalla.features.filter

import kotlinx.coroutines.flow.FlowCollector

class AdsCountValueCollector(
    private val collector: FlowCollector<Long>
) : FlowCollector<Pair<Long, FilterModel>> {

    override suspend fun emit(value: Pair<Long, FilterModel>) {
        val count = value.first
        collector.emit(count)
    }
}
