/*
 * Shows the controller's error card as one lazy list item, passing it the network and unknown
 * error flags.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import loyalty2.LoyaltyErrorUIState

internal class ClubItemContent(
    private val controller: LoyaltyClubController,
    private val state: LoyaltyErrorUIState
) {

    /**
     * The state here is a plain value, not a State, so new flags need a new instance.
     */
    @Composable
    operator fun LazyItemScope.invoke() = controller.errorCard(
        state.isShowNetworkErrorMessage,
        state.isShowUnknownErrorMessage
    )
}
