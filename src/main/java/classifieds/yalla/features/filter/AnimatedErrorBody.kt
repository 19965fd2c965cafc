/*
 * Draws the error view for the filter screen, with both error flags read from the shared load
 * state and the button wired to a retry on the view model.
 */
package classifieds.yalla.features.filter

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import classifieds.yalla.shared.compose.widgets.ErrorView
import state.FilterLoadState

internal class AnimatedErrorBody(
    private val controller: FilterController,
    private val errorStateDelegate: State<FilterLoadState>
) {
    @Composable
    operator fun invoke(animatedVisibility: AnimatedVisibilityScope) {
        // Reading value here during composition means the flags are redrawn whenever the load
        // state changes.
        ErrorView(
            isError = errorStateDelegate.value.isError(),
            isDataLoss = errorStateDelegate.value.isDataLoss(),
            onButtonClick = RetryFunctionReference(controller.viewModel),
        )
    }
}
