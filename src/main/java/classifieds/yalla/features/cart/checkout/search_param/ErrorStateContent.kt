/*
 * Shows the error view for a failed load. It passes the view model's network and unknown error
 * flags through and wires the action button to retry the search.
 */
package classifieds.yalla.features.cart.checkout.search_param

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import classifieds.yalla.presentation_base.widget.EmptyViewUINew
import common.model.ErrorUiState

@Composable
internal fun AnimatedVisibilityScope.ErrorStateContent(
    viewModel: SearchParamViewModel,
    errorUiState: ErrorUiState
) {
    // Keyed on viewModel so the same retry reference is reused across recompositions.
    val retryFunction = remember(viewModel) { viewModel::retrySearch }
    EmptyViewUINew(
        showNetworkError = errorUiState.showNetworkErrorMessage,
        showUnexpectedError = errorUiState.showUnknownErrorMessage,
        onActionClick = retryFunction
    )
}
