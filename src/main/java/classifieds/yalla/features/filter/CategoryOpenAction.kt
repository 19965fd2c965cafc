/*
 * Click action for a category row: hides any soft keyboard, then asks the view model to open
 * category selection for this row.
 */
package classifieds.yalla.features.filter

import androidx.compose.ui.platform.SoftwareKeyboardController
import classifieds.yalla.features.filter.models.FilterCategoryParamVM
import classifieds.yalla.features.filter.models.Param

internal class CategoryOpenAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val controller: FilterController,
    private val item: Param,
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        // The item must be a FilterCategoryParamVM, or the cast throws ClassCastException.
        controller.viewModel.onCategoryClicked(item as FilterCategoryParamVM)
    }
}
