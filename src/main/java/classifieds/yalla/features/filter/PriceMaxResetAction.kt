/*
 * Reset action for the maximum price: emits a copy of the price row with intoValue set to null,
 * leaving fromValue as it was.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterPriceParamVM
import classifieds.yalla.features.filter.models.Param

internal class PriceMaxResetAction(
    private val controller: FilterController,
    private val item: Param,
) : () -> Unit {
    override fun invoke() {
        controller.viewModel.inputEvents().tryEmit(
            (item as FilterPriceParamVM).copy(
                intoValue = null,
            )
        )
    }
}
