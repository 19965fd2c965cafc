/*
 * Function object that forwards each invocation to the view model's deactivateOrApplySearch.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter

class FilterSearchParamItemDeactivateOrApply(
  private val viewModel: FilterViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.deactivateOrApplySearch()
  }
}
