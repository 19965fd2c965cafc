/*
 * Writes each text and flag pair into the apply button state. The two values are passed
 * positionally to copy, so any other fields are kept.
 */
package classifieds.yalla.features.filter

import kotlinx.coroutines.flow.FlowCollector

class ObserveFilterChangesTitleCollector(
    private val viewModel: FilterViewModel
) : FlowCollector<Pair<String, Boolean>> {
    override suspend fun emit(value: Pair<String, Boolean>) {
        viewModel.applyButtonFlow.value = viewModel.applyButtonFlow.value.copy(value.first, value.second)
    }
}
