/*
 * Reset action for the minimum price: emits a copy of the price row with fromValue set to null,
 * leaving intoValue as it was.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterPriceParamVM
import classifieds.yalla.features.filter.models.Param

internal class PriceMinResetAction(
    private val controller: FilterController,
    private val item: Param,
) : () -> Unit {
    override fun invoke() {
        controller.viewModel.inputEvents().tryEmit(
            (item as FilterPriceParamVM).copy(
                fromValue = null,
            )
        )
    }
}
