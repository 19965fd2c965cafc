package classifieds.yalla.profile_presentation.ui.archive

import androidx.compose.runtime.Composable
import classifieds.yalla.profile_presentation.ui.widget.ProfileSnackbar

@Composable
fun ArchiveTopBarContent(controller: ProfileArchiveController) {
    // Snackbar host of the archive scaffold, bound to the archive view model (a ProfileSnackbarDelegate).
    ProfileSnackbar(controller.archiveViewModel)
}
