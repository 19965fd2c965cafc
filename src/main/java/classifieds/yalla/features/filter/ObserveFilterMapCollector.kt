package classifieds.yalla.features.filter

import kotlinx.coroutines.flow.FlowCollector

class ObserveFilterMapCollector(
    private val collector: FlowCollector<Pair<String, Boolean>>,
    private val viewModel: FilterViewModel
) : FlowCollector<Number> {
    // Pairs the apply button text with whether any results were found
    override suspend fun emit(value: Number) {
        // The count is truncated to Long, so 0.7 gives false and 2.9 gives 2 and true.
        Pair(viewModel.buildApplyButtonText(value.toLong()), value.toLong() > 0)
            .let { collector.emit(it) }
    }
}
