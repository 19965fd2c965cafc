/*
 * Renders the archive ad list inside a pagination container, which shows an empty-state view when
 * there are no items, and overlays two alert dialogs driven by the archive view model's dialog
 * state flows. The delete dialog's confirm action chooses between two delete calls depending on
 * all-mode. Both dialogs send cancel and outside dismissal to cancelExitDialog.
 */
package classifieds.yalla.profile_presentation.ui.archive

import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.shared.compose.widgets.AlertDialog
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources2.DrawableIds
import classifieds.yalla.presentation_base.widget.EmptyViewUINew
import com.lalafo.R.string as StringIds
import androidx.paging.compose.LazyPagingItems
import classifieds.yalla.pagination_presentation.widget.PaginationListUpdateContainer

@Composable
fun ArchiveListContent(
    items: LazyPagingItems<AdModel>,
    controller: ProfileArchiveController,
    allMode: State<Boolean>,
    gridState: LazyStaggeredGridState,
    paddingValues: PaddingValues
) {
    PaginationListUpdateContainer(
        lazyPagingItems = items, paddingValues = paddingValues,
        content = {
            PagingListContent(items, controller, gridState)
        },
        emptyContent = {
            ArchiveEmptyState()
        }
    )
    // Both flows are collected here, so any emission that flips a show flag recomposes this
    // function and adds or removes the matching dialog.
    val dialogState by controller.archiveViewModel.dialogState.collectAsState()
    val exitDialogState by controller.archiveViewModel.exitDialogState.collectAsState()
    if (dialogState.show) {
        val model = controller.archiveViewModel
        // allMode is passed in as State and read inside onLeftClick, so the delete call that runs
        // follows the mode at the moment of the click, not the mode at the last composition.
        AlertDialog(
            state = dialogState,
            onRightClick = model::cancelExitDialog,
            onDismissRequest = model::cancelExitDialog,
            onLeftClick = {
                // Deletion depends on whether all-mode is active
                if (allMode.value) {
                    controller.archiveViewModel.clickOnDeleteAdsWithAllMode()
                } else {
                    controller.archiveViewModel.clickOnDeleteAds()
                }
            },
        )
    }
    // The two show flags are checked independently, so if both are true, both dialogs are composed
    // at once.
    if (exitDialogState.show) {
        val model = controller.archiveViewModel
        AlertDialog(
            state = exitDialogState,
            onRightClick = model::cancelExitDialog,
            onLeftClick = model::dismissDialogsAndGoBack,
            onDismissRequest = model::cancelExitDialog,
        )
    }
}

// Shown when the archive has no ads.
@Composable
private fun ArchiveEmptyState() {
    EmptyViewUINew(
        icon = painterResource(DrawableIds.ic_archive),
        title = stringResource(StringIds.my_ads__no_ads)
    )
}
