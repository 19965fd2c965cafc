/*
 * Reset action for a from-to dropdown row: emits, as a selection event, a copy with both bounds
 * and the chosen option set to null.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterDropdownFromToParamVM
import classifieds.yalla.features.filter.models.Param

internal class DropdownFromToResetAction(
    private val controller: FilterController,
    private val item: Param,
) : () -> Unit {
    override fun invoke() {
        // All other fields of the row are kept as they were.
        controller.viewModel.selectionEvents().tryEmit(
            (item as FilterDropdownFromToParamVM).copy(
                fromValue = null,
                toValue = null,
                selectedOption = null,
            )
        )
    }
}
