/*
 * Search text handler: each change emits a copy of the search item carrying the new query,
 * unfiltered, through the view model's search events.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterSearchVM
import classifieds.yalla.features.filter.models.Param

internal class SearchQueryChangedHandler(
    private val controller: FilterController,
    private val item: Param,
) : (String) -> Unit {
    override fun invoke(query: String) {
        controller.viewModel.searchEvents().tryEmit(
            (item as FilterSearchVM).copy(
                query = query,
            )
        )
    }
}
