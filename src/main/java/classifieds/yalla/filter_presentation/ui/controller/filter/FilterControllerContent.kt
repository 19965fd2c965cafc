/*
 * Builds the filter screen in Compose as a scaffold with a top bar, a filter body and an apply
 * button as the bottom bar, all driven by one FilterController. The bottom bar reads the view
 * model's results state, so its loading, enabled and label values follow each new emission.
 * Tapping the button clears focus, hides the keyboard, then asks the view model to apply the
 * filter.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.presentation_base.widget.SetSystemUiWithSubmitPanel
import classifieds.yalla.filter_presentation.ui.widgets.FilterApplyButton
import common.model.ApplyButtonUIState

class FilterControllerContent(
    private val controller: FilterController,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
) {

    @Composable
    fun renderScreen() {
        SetSystemUiWithSubmitPanel()
        // Insets are chained so the content stays clear of the status bar, the navigation bar and
        // the soft keyboard, with imePadding last so the navigation bar inset is not added twice.
        Scaffold(
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
                .imePadding(),
            topBar = { FilterTopAppBarContent(controller, focusManager, keyboardController)() },
            bottomBar = { renderContent() },
            content = { FilterBodyContent(controller)(it) },
        )
    }

    @Composable
    private fun renderContent() {
        val state = uiStateOf()
        FilterApplyButton(
            isLoading = state.showApplyButtonProgress,
            isEnabled = state.applyButtonEnable,
            text = state.applyButtonText,
        ) { dismissFilter(focusManager, keyboardController, controller) }
    }

    @Composable
    private fun uiStateOf(): ApplyButtonUIState {
        // Collecting as state makes the button recompose whenever resultsState emits a new value.
        return controller.viewModel.resultsState.collectAsState().value
    }

    // Drops focus and the keyboard before the view model applies the filter
    private fun dismissFilter(
        focusManager: FocusManager,
        keyboardController: SoftwareKeyboardController?,
        controller: FilterController,
    ) {
        focusManager.clearFocus()
        // With no keyboard controller only focus is cleared before applying.
        keyboardController?.hide()
        controller.viewModel.apply()
    }
}
