/*
 * When invoked, it opens a category in the view model from the held filter; the cast throws
 * ClassCastException unless that filter is a FilterSearchParam.
 */
package classifieds.yalla.profile_presentation.ui.archive

import app.filter3.FilterParam
import app.filter3.FilterSearchParam

class ClearFiltersAction(
    private val controller: ProfileArchiveController,
    private val filter: FilterParam
) : () -> Unit {
    override fun invoke() {
        controller.archiveViewModel.openCategory(filter as FilterSearchParam, "")
    }
}
