/*
 * Renders the loyalty level upgrade screen in Compose for the given controller. It sets the status
 * bar icon style from the theme, creates a pinned top-bar scroll behavior, and collects four flows
 * from the controller's view model as Compose state. It then hands these to a Scaffold whose
 * snackbar host and body are built by snackbarHostContent and contentBody.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.presentation_base.widget.SetSystemUiTranslucentInvertedStatusIcons

internal class LoyaltyUpgradeLevelControllerContent(
    private val controller: LoyaltyUpgradeLevelController,
) {

    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    fun renderContent() {

        // The icons are inverted when the theme is light, and this is re-read on each composition.
        SetSystemUiTranslucentInvertedStatusIcons(isInvertStatusBarIcons = AppTheme.colors.isLight)

        // rememberTopAppBarState keeps the bar's scroll offset across recompositions.
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

        // The State objects, not their values, are passed down, so reads happen where they are
        // used.
        val snackbarState =
            controller.viewModel.flag.collectAsState()

        val uiState =
            controller.viewModel.uiState.collectAsState()

        val isLoading =
            controller.viewModel.isLoading.collectAsState()

        val errorState =
            controller.viewModel.errorState.collectAsState()

        // Without the nestedScroll modifier, the body's scrolling would never reach
        // scrollBehavior.
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            snackbarHost = snackbarHostContent(controller, snackbarState),
            body = contentBody(controller, scrollBehavior, uiState, errorState, isLoading)
        )
    }
}
