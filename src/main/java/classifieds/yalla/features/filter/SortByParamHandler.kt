/*
 * Sort-by selection handler: the chosen FilterParamValueVM replaces the row's sortParam in a copy
 * that is emitted as a selection event.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterParamValueVM
import classifieds.yalla.features.filter.models.FilterSortByParamVM
import classifieds.yalla.features.filter.models.Param

internal class SortByParamHandler(
    private val controller: FilterController,
    private val item: Param,
) : (FilterParamValueVM) -> Unit {
    override fun invoke(param: FilterParamValueVM) {
        onSortByParamSelected(param)
    }

    /**
     * Public, and invoke only forwards here; the item must be a FilterSortByParamVM or the cast
     * throws.
     */
    fun onSortByParamSelected(param: FilterParamValueVM) {
        controller.viewModel.selectionEvents().tryEmit(
            (item as FilterSortByParamVM).copy(
                sortParam = param,
            )
        )
    }
}
