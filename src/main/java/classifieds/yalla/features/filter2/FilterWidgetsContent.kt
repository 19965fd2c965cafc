/*
 * Renders the bottom apply button from the view model's state flow and wires its click to an apply
 * action on the same view model.
 */
package classifieds.yalla.features.filter2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import classifieds.yalla.features.filter2.widgets.FilterApplyButton

internal class FilterWidgetsContent(private val controller: FilterControllerV2) {

    @Composable
    operator fun invoke() {
        // Collecting the state here recomposes the button whenever enabled, loading or error
        // changes.
        val state = controller.viewModel.state.collectAsState()
        val applyAction = FilterApplyAction(controller.viewModel)

        FilterApplyButton(
            enabled = state.value.enabled,
            isLoading = state.value.isLoading,
            error = state.value.error,
            applyAction = applyAction
        )
    }
}
