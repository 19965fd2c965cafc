package classifieds.yalla.profile_presentation.ui.archive

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.paging.compose.LazyPagingItems
import classifieds.yalla.pagination_presentation.widget.PaginationListUpdateContainer
import classifieds.yalla.presentation_base.widget.alertDialog

/**
 * Shows the paged archive list or an empty state, plus delete and exit dialogs driven by
 * view-model flows.
 */
@Composable
fun ArchiveListContent(
    items: LazyPagingItems<AdModel>,
    controller: ProfileArchiveController,
    allMode: State<Boolean>,
    gridState: LazyStaggeredGridState,
    paddingValues: PaddingValues
) {
    PaginationListUpdateContainer(
        items = items, paddingValues = paddingValues,
        content = {
            PagingListContent(items, controller, gridState)
        },
        emptyContent = {
            ArchiveEmptyState()
        }
    )
    val dialogState by controller.archiveViewModel.dialogStateFlow.collectAsState()
    val exitDialogState by controller.archiveViewModel.exitDialogStateFlow.collectAsState()
    if (dialogState.show) {
        val model = controller.archiveViewModel
        dialogState.alertDialog(
            onCancel = model::cancelDeleteDialog,
            onDismiss = model::dismissDeleteDialog,
            onConfirm = {
                // Deletion depends on whether all-mode is active
                if (allMode.value) {
                    // allMode is passed as State and read here, so confirm uses the mode current
                    // at tap time, not at composition.
                    controller.archiveViewModel.clickOnDeleteAdsWithAllMode()
                } else {
                    controller.archiveViewModel.clickOnDeleteAds()
                }
            },
        )
    }
    // The exit dialog is independent of the delete dialog; both may be shown together.
    if (exitDialogState.show) {
        val model = controller.archiveViewModel
        exitDialogState.alertDialog(
            onCancel = model::cancelExitDialog,
            onConfirm = model::confirmExit,
            onDismiss = model::dismissExitDialog,
        )
    }
}
