/*
 * Reset action for a from-to input row: emits a copy with an empty inputValue through the view
 * model's input events, not its selection events.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterFromToInputParamVM
import classifieds.yalla.features.filter.models.Param

internal class FilterFromToResetAction(
    private val controller: FilterController,
    private val item: Param,
) : () -> Unit {
    override fun invoke() {
        controller.viewModel.inputEvents().tryEmit(
            (item as FilterFromToInputParamVM).copy(
                inputValue = "",
            )
        )
    }
}
