package classifieds.yalla.profile_presentation.ui.archive

import androidx.compose.runtime.Composable
import classifieds.yalla.profile_presentation.ui.widget.ProfileSearch

@Composable
fun ArchiveTopBarContent(controller: ProfileArchiveController) {
    // Search widget bound to the archive view model.
    ProfileSearch(controller.archiveViewModel)
}
