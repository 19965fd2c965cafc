/*
 * Shows the filter screen's empty or error view, with a retry callback bound to the controller's
 * view model.
 */
package classifieds.yalla.features.filter2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import classifieds.yalla.shared.compose.widgets.EmptyViewUINew

import filterstate.FilterLoadState

internal class FilterErrorContent(
    private val controller: FilterControllerV2,
    private val errorState: State<FilterLoadState>
) {

    @Composable
    operator fun invoke(animatedContentScope: AnimatedVisibilityScope) {
        // Both flags are read from the State passed in, so this view recomposes whenever the load
        // state changes.
        EmptyViewUINew(
            retryAction = FilterRetryAction(controller.viewModel),
            isEmptyView = errorState.value.isEmpty,
            isErrorView = errorState.value.isError
        )
    }
}
