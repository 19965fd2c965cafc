/*
 * Shows the empty screen with a retry action and the network and unknown error messages, inside an
 * animated visibility block.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import classifieds.yalla.presentation_base.widget.EmptyViewContent
import loyalty2.LoyaltyErrorUIState

internal class EmptyContent(
    private val controller: LoyaltyClubController,
    private val state: State<LoyaltyErrorUIState>
) {

    /**
     * Retry calls the view model's onRetry directly, and both flags come from state.value, so a
     * change to the error state recomposes this view.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() =
        controller.viewModel.let { model ->
            EmptyViewContent(
                onRetry = model::onRetry,
                showNetworkError = state.value.isShowNetworkErrorMessage,
                showUnknownError = state.value.isShowUnknownErrorMessage
            )
        }
}
