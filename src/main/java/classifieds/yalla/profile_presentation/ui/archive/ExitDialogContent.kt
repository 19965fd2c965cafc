/*
 * Renders the archive bottom bar with the view model as its multi-select delegate. Delete calls
 * updateSelectionState with true, and the active button calls clickOnActiveAds.
 */
package classifieds.yalla.profile_presentation.ui.archive

import androidx.compose.runtime.Composable
import classifieds.yalla.profile_presentation.ui.widget.ProfileArchiveBottomBar

class ExitDialogContent(
    private val controller: ProfileArchiveController
) {
    @Composable
    fun ExitDialogWidgets() {
        ProfileArchiveBottomBar(
            multiSelectDelegate = controller.archiveViewModel,
            onDeleteClick = { controller.archiveViewModel.updateSelectionState(true) },
            onActiveClick = controller.archiveViewModel::clickOnActiveAds
        )
    }
}
