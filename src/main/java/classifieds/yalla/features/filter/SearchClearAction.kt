/*
 * Clear action for the search field: emits a copy of the search item with an empty query through
 * the view model's search events.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterSearchVM
import classifieds.yalla.features.filter.models.Param

internal class SearchClearAction(
    private val controller: FilterController,
    private val item: Param,
) : () -> Unit {
    override fun invoke() {
        controller.viewModel.searchEvents().tryEmit(
            (item as FilterSearchVM).copy(
                query = "",
            )
        )
    }
}
