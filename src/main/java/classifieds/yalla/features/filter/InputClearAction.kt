/*
 * Clear action for a plain input row: emits a copy whose input is the empty string, through the
 * same input events that InputChangedHandler uses.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterInputParamVM
import classifieds.yalla.features.filter.models.Param

internal class InputClearAction(
    private val controller: FilterController,
    private val item: Param,
) : () -> Unit {
    override fun invoke() {
        controller.viewModel.inputEvents().tryEmit(
            (item as FilterInputParamVM).copy(
                input = "",
            )
        )
    }
}
