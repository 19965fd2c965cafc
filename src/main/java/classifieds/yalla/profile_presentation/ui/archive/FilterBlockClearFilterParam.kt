/*
 * Long-click handler for a filter widget that forwards the filter param to onAdSelected.
 */
package classifieds.yalla.profile_presentation.ui.archive

import app.filter3.FilterParam

class FilterBlockClearFilterParam(
    private val viewModel: ProfileArchiveViewModel
) : (FilterParam) -> Unit {

    override fun invoke(p1: FilterParam) {
        viewModel.onAdSelected(p1)
    }
}
