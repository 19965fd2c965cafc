/*
 * Picks which mode-specific block the controller renders for one list item.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode

internal class ModeContentItem(
    private val controller: LoyaltyUpgradeLevelController,
    private val state: LoyaltyUpgradeLevelUIState,
) {
    @Composable
    fun renderItem(item: LazyItemScope) {
        // Branches on the bundle's mode, not the UI state's mode. BUY shows the boost block,
        // UPGRADED and DOWNGRADED share the upgraded block, and any other mode, such as
        // REWARDS_UP, falls to the rewards-change block.
        when (controller.bundle.mode) {
            LoyaltyLevelMode.BUY      -> controller.renderBoostBlock(state)
            LoyaltyLevelMode.UPGRADED,
            LoyaltyLevelMode.DOWNGRADED -> controller.renderUpgradedBlock(state)
            else                      -> controller.showRewardsChangeBlock(state)
        }
    }
}
