/*
 * Forwards every CategoryChosenEvent that a collected flow emits to the model's
 * handleCategoryChosen, suspending until it finishes.
 */
package classifieds.yalla.features.filter

import events.CategoryChosenEvent
import kotlinx.coroutines.flow.FlowCollector

class AttachViewResultCollector(private val model: FilterViewModel) : FlowCollector<CategoryChosenEvent> {
    override suspend fun emit(value: CategoryChosenEvent) {
        model.handleCategoryChosen(value)
    }
}
