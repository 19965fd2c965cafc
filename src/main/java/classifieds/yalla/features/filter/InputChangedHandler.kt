/*
 * Text-change handler for a plain input row: each new string is sent as a copy of the row through
 * the view model's input events.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterInputParamVM
import classifieds.yalla.features.filter.models.Param

internal class InputChangedHandler(
    private val controller: FilterController,
    private val item: Param,
) : (String) -> Unit {
    /**
     * The text is passed on unchanged, with no digit filtering as in the price handlers.
     */
    override fun invoke(input: String) {
        controller.viewModel.inputEvents().tryEmit(
            (item as FilterInputParamVM).copy(
                input = input,
            )
        )
    }
}
