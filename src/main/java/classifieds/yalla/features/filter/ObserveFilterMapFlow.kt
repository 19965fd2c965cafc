/*
 * Wraps a number flow so that each count becomes apply button text plus a flag for whether the
 * count exceeds zero. A value of 0.5 truncates to 0 and gives false.
 */
package classifieds.yalla.features.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveFilterMapFlow(
    private val flow: Flow<Number>,
    private val viewModel: FilterViewModel
) : Flow<Pair<String, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, Boolean>>) {
        flow.collect(ObserveFilterMapCollector(collector, viewModel))
    }
}
