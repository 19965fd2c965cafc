/*
 * Reset action for a location row: emits whatever resetToDefault returns for the row as a
 * selection event.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterLocationParamVM
import classifieds.yalla.features.filter.models.Param

internal class LocationResetAction(
    private val controller: FilterController,
    private val item: Param,
) : () -> Unit {
    override fun invoke() {
        controller.viewModel.selectionEvents().tryEmit(
            (item as FilterLocationParamVM).resetToDefault()
        )
    }
}
