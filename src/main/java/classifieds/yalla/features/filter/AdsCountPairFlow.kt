/*
 * Turns a FilterModel flow into (count, model) pairs; counting runs while collecting, once per
 * upstream model, each time this flow is collected.
 */
package classifieds.yalla.features.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdsCountPairFlow(
    private val flow: Flow<FilterModel>,
    private val viewModel: FilterViewModel
) : Flow<Pair<Long, FilterModel>> {

    override suspend fun collect(collector: FlowCollector<Pair<Long, FilterModel>>) {
        flow.collect(AdsCountPairCollector(collector, viewModel))
    }
}
