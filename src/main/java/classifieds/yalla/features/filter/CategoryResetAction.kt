/*
 * Reset action for a category row: emits a copy of the row with its category ids emptied as a
 * selection event.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterCategoryParamVM
import classifieds.yalla.features.filter.models.Param

internal class CategoryResetAction(
    private val controller: FilterController,
    private val item: Param,
) : () -> Unit {
    override fun invoke() {
        // Only categoryIds changes; copy keeps every other field of the row as it was.
        controller.viewModel.selectionEvents().tryEmit(
            (item as FilterCategoryParamVM).copy(
                categoryIds = emptyList(),
            )
        )
    }
}
