/*
 * Renders the profile parameter editing screen in Compose from the controller's view model state.
 * Each new state recomposes RenderContent, which picks the system UI, lays out a scaffold whose
 * top bar holds the back button and title, and hands the body to the controller, with a progress
 * dialog on top while loading.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.platform.SoftwareKeyboardController
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlockType
import classifieds.yalla.shared.compose.widgets.SetSystemUiWithSubmitPanel
import classifieds.yalla.shared.compose.widgets.progressDialog

internal class ProfileParamsRootContent(
    private val controller: ProfileParamsController
) {
    /**
     * The custom getter reads the view model's state from the controller on every access instead
     * of capturing it once at construction.
     */
    private val uiState get() = controller.viewModel.uiState

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun RenderContent() {
        // Collecting here recomposes the whole screen on each new state, so every branch below
        // sees the same snapshot.
        val state by uiState.collectAsState()

        // Branding, gallery and verification blocks skip the submit panel system UI
        if (
            state.paramType != ProfileBlockType.Branding &&
            state.paramType != ProfileBlockType.Gallery &&
            state.paramType != ProfileBlockType.Verification
        ) {
            SetSystemUiWithSubmitPanel()
        }

        AppScaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                val platformLocal: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
                TopAppBar(
                    navigationIcon = {
                        ToolbarBackButton(platformLocal, controller)()
                    },
                    title = {
                        ToolbarTitleContent(state)()
                    },
                )
            },
        ) {
            // Only the scaffold's bottom padding is applied, which keeps the controller's content
            // clear of the space the scaffold reserves at the bottom.
            controller.ContentUI(Modifier.padding(bottom = it.calculateBottomPadding()), state)

            // The dialog shows only while isLoading is true, and the next state with it false
            // removes the dialog on recomposition.
            if (state.isLoading) {
                progressDialog()
            }
        }
    }
}
