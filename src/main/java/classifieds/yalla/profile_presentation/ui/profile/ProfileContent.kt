package classifieds.yalla.profile_presentation.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import classifieds.yalla.profile_presentation.ui.widget.ProfileBottomBar
import classifieds.yalla.shared.compose.widgets.AlertDialog

/**
 * Bottom bar of the profile screen and its archive confirmation, wired to the controller's view
 * model.
 */
private class ProfileContent(
     val controller: ProfileController
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        renderContent()
    }

    @Composable
    private fun renderContent() {
        val viewModel = controller.viewModel

        ProfileBottomBar(
            multiSelectDelegate = viewModel,
            onArchivingClick = {
                openFilters(controller)
            },
            onActiveClick = viewModel::onActiveAllAdsClick
        )
        // The archive confirmation that the archive button opens: its Archive button archives the
        // selected ads, Cancel closes it.
        val exitDialogState by viewModel.exitDialogStateFlow.collectAsState()
        if (exitDialogState.show) {
            AlertDialog(
                state = exitDialogState,
                onLeftClick = viewModel::onArchiveAllAdsClick,
                onRightClick = viewModel::cancelExitDialog,
                onDismissRequest = viewModel::cancelExitDialog,
            )
        }
    }

    /**
     * The archive button only sets the exit-dialog state (the archive confirmation) to shown on
     * the view model.
     */
    private fun openFilters(controller: ProfileController) {
        controller.viewModel.updateExitDialogState(isVisible = true)
    }
}

@Composable
internal fun ProfileController.renderBottomBar() = ProfileContent(this).invoke()
