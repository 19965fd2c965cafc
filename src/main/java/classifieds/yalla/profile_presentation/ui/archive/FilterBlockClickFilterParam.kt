/*
 * Click handler for a filter widget that forwards the clicked filter param to onAdClicked.
 */
package classifieds.yalla.profile_presentation.ui.archive

import app.filter3.FilterParam

class FilterBlockClickFilterParam(
    private val viewModel: ProfileArchiveViewModel
) : (FilterParam) -> Unit {

    override fun invoke(p1: FilterParam) {
        viewModel.onAdClicked(p1)
    }
}
