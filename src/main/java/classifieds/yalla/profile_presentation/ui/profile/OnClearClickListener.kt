/*
 * Function object that opens the category for its filter param with an empty query; param must be
 * a FilterSearchParam, or the cast throws ClassCastException.
 */
package classifieds.yalla.profile_presentation.ui.profile

import app.filter3.FilterParam
import app.filter3.FilterSearchParam

internal class OnClearClickListener(
    val controller: ProfileController,
    private val param: FilterParam
) : () -> Unit {

    override fun invoke() {
        onClearClick()
    }

    private fun onClearClick() {
        controller.viewModel.openCategory(param as FilterSearchParam, "")
    }
}
