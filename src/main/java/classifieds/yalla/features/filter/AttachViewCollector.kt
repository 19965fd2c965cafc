/*
 * Forwards each category-picker event collected from a flow to the view model's category-chosen
 * handling, with no filtering of its own.
 */
package classifieds.yalla.features.filter

import categorypicker.CategoryChosenEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AttachViewCollector(private val viewModel: FilterViewModel) :
    FlowCollector<CategoryChosenEvent> {
    override suspend fun emit(value: CategoryChosenEvent) {
        handleEvent(value)
    }

    suspend fun handleEvent(event: CategoryChosenEvent) {
        viewModel.handleCategoryChosen(event)
    }

}
