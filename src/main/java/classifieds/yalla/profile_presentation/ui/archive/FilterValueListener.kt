/*
 * Text-change listener that passes the typed string, together with the search param, to the
 * archive view model's selectCategory.
 */
package classifieds.yalla.profile_presentation.ui.archive

import app.filter3.FilterParam
import app.filter3.FilterSearchParam

class FilterValueListener(
    private val controller: ProfileArchiveController,
    private val param: FilterParam
) : (String) -> Unit {

    override fun invoke(it: String) {
        controller.archiveViewModel.selectCategory(param as FilterSearchParam, it)
    }
}
