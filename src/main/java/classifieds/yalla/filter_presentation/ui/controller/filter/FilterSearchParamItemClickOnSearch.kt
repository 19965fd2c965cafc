/*
 * Function object that forwards each invocation to the view model's clickOnSearch.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter

class FilterSearchParamItemClickOnSearch(
  private val viewModel: FilterViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.clickOnSearch()
  }
}
