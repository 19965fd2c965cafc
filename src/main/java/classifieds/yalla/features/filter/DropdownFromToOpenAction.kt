/*
 * Click action for a from-to dropdown row: hides any soft keyboard first, then asks the view model
 * to open the dropdown for this row.
 */
package classifieds.yalla.features.filter

import androidx.compose.ui.platform.SoftwareKeyboardController
import classifieds.yalla.features.filter.models.FilterDropdownFromToParamVM
import classifieds.yalla.features.filter.models.Param

internal class DropdownFromToOpenAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val controller: FilterController,
    private val item: Param,
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        // The cast fails with ClassCastException if item is another Param type.
        controller.viewModel.onDropdownFromToClicked(item as FilterDropdownFromToParamVM)
    }
}
