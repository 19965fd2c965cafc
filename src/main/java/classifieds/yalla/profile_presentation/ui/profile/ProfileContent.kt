package classifieds.yalla.profile_presentation.ui.profile

import androidx.compose.runtime.Composable
import classifieds.yalla.profile_presentation.ui.widget.ProfileBottomBar

/**
 * Bottom bar of the profile screen, wired to the controller's view model.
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
    }

    /**
     * The filters button only sets the exit-dialog state to enabled on the view model.
     */
    private fun openFilters(controller: ProfileController) {
        controller.viewModel.updateExitDialogState(isVisible = true)
    }
}

@Composable
internal fun ProfileController.renderBottomBar() = ProfileContent(this).invoke()
