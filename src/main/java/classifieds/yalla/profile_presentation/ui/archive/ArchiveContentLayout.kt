/*
 * Draws the archive screen header as a column. It holds a top app bar with a back button, then the
 * controller's filter block bound to the grid state, then a select-all row fed from four observed
 * states. Each State is read during composition, so a change to the page number, pages, items or
 * retry flag recomposes this content.
 */
package classifieds.yalla.profile_presentation.ui.archive

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import classifieds.yalla.design_system.design.compose.TopAppBar
import app.profile.model.ProfileMultiSelectModel
import classifieds.yalla.profile_presentation.ui.widget.ProfileSelectAllButton
import extensions.orZero

class ArchiveContentLayout(
    private val controller: ProfileArchiveController,
    private val state: LazyStaggeredGridState,
    private val pageNumberState: State<Int?>,
    private val pagesState: State<List<ProfileMultiSelectModel>>,
    private val itemsState: State<List<Long>>,
    private val retryState: State<Boolean>
) {
    @Composable
    fun ArchiveContent() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back button hands control entirely to the view model's dismissDialogsAndGoBack,
            // and its icon comes from backIconLambda, as the title comes from archiveTitleLambda.
            TopAppBar(
                title = archiveTitleLambda,
                navigationIcon = {
                    IconButton(
                        onClick = controller.archiveViewModel::dismissDialogsAndGoBack,
                        content = backIconLambda
                    )
                }
            )
            controller.filterBlock(state)
            val currentPage = pageNumberState.value.orZero()
            val totalPages = pagesState.value.size
            val totalItems = itemsState.value.size
            // True when at least one page model exists or the retry flag is set; for example, an
            // empty page list with the retry flag set still yields true.
            val hasPages = pagesState.value.isNotEmpty() ||
                retryState.value
            val hasRetry = retryState.value

            ProfileSelectAllButton(
                totalCount = currentPage,
                unselectedCount = totalItems,
                selectedCount = totalPages,
                onSelectAllClick = { controller.archiveViewModel.dismiss() },
                onUnselectAllClick = { controller.archiveViewModel.clearErrors() },
                isAllSelected = hasPages,
                isExcludeMode = hasRetry,
            )
        }
    }
}
