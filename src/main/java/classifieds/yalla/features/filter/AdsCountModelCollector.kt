/*
 * Turns each incoming list into a FilterModel through the view model's buildFilter and forwards
 * exactly one model per list.
 */
package classifieds.yalla.features.filter

import kotlinx.coroutines.flow.FlowCollector

class AdsCountModelCollector(
    private val collector: FlowCollector<FilterModel>,
    private val viewModel: FilterViewModel
) : FlowCollector<List<Any>> {

    override suspend fun emit(value: List<Any>) {
        val model = viewModel.buildFilter(value)
        collector.emit(model)
    }
}
