/*
 * Shows the club screen's main body inside an animated visibility block by passing the current
 * error state and the scroll state to the controller's ContentUI.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import loyalty2.LoyaltyErrorUIState

internal class ClubBodyContent(
    private val controller: LoyaltyClubController,
    private val scrollState: ScrollState,
    private val state: State<LoyaltyErrorUIState>
) {

    /**
     * The error state is read through state.value during composition, so a new state recomposes
     * the body.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() = controller
        .ContentUI(state.value, scrollState)
}
