/*
 * Forwards each collected category result event to the view model's onCategoryChosen, suspending
 * until that call returns.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter

import categories.model.CategoryParamResultEvent
import kotlinx.coroutines.flow.FlowCollector

class FilterEventCollector(
        private val vm: FilterViewModel
) : FlowCollector<CategoryParamResultEvent> {

    override suspend fun emit(value: CategoryParamResultEvent) {
        vm.onCategoryChosen(value)
    }
}
