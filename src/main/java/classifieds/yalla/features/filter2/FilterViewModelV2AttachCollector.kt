/*
 * Forwards each emitted category chosen event to the view model's handleEvent, one at a time as
 * the flow emits them.
 */
package classifieds.yalla.features.filter2

import categorypicker.CategoryChosenEvent
import kotlinx.coroutines.flow.FlowCollector

internal class FilterViewModelV2AttachCollector(
    private val viewModel: FilterViewModelV2,
) : FlowCollector<CategoryChosenEvent> {
    override suspend fun emit(value: CategoryChosenEvent) {
        viewModel.handleEvent(value)
    }
}
