/*
 * Minimum-price input handler: emits a copy of the row whose fromValue is the typed digits, parsed
 * as a Long.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterPriceParamVM
import classifieds.yalla.features.filter.models.Param

internal class PriceMinInputHandler(
    private val controller: FilterController,
    private val item: Param,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Other characters are removed first, so "2 000" gives 2000 and text with no digits gives
        // null.
        val data = value.filter { it.isDigit() }
        // Values above Long.MAX_VALUE (19+ digits) give null, as toLongOrNull cannot parse them.
        controller.viewModel.inputEvents().tryEmit(
            (item as FilterPriceParamVM).copy(fromValue = if (data.isBlank()) null else data.toLongOrNull())
        )
    }
}
