/*
 * Passes the tapped FilterParam to viewModel.onAdClicked. FilterItemContent supplies it to
 * FilterParamWidgetFactory.
 */
package classifieds.yalla.profile_presentation.ui.profile

import app.filter3.FilterParam

class FilterParamClickHandler(
    private val viewModel: ProfileViewModel,
) : (FilterParam) -> Unit {
    override fun invoke(filterParam: FilterParam) {
        viewModel.onAdClicked(filterParam)
    }
}
