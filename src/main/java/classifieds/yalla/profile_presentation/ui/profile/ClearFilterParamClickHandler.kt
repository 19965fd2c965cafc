/*
 * Callback that takes a FilterParam and passes it to viewModel.onAdSelected. FilterItemContent
 * hands it to FilterParamWidgetFactory for non-search items.
 */
package classifieds.yalla.profile_presentation.ui.profile

import app.filter3.FilterParam

class ClearFilterParamClickHandler(
    private val viewModel: ProfileViewModel,
) : (FilterParam) -> Unit {
    override fun invoke(filterParam: FilterParam) {
        viewModel.onAdSelected(filterParam)
    }
}
