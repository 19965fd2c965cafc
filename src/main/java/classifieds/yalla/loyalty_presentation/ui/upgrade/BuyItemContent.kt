/*
 * Shows the reward icons inside a lazy list item, but only when the controller's bundle is in BUY
 * mode. In any other mode the item draws nothing. The icons come from an observed state, so
 * reading its value makes the item recompose when the rewards change.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode
import classifieds.yalla.loyalty_presentation.ui.widget.UpgradeRewardsNew
import loyalty2.LoyaltyRewardIconsModel

private class BuyItemContent(
    private val controller: LoyaltyUpgradeLevelController,
    private val uiState: LoyaltyUpgradeLevelUIState,
    private val rewardsState: State<LoyaltyRewardIconsModel?>,
) {
    @Composable
    fun LazyItemScope.invoke() {
        // The mode is read from the controller's bundle, not from uiState.
        if (controller.bundle.mode == LoyaltyLevelMode.BUY) {
            UpgradeRewardsNew(
                data = rewardsState.value,
                newLevelValue = uiState.levelNumber,
                currentLevelValue = uiState.selectedLevel?.level,
                previousLevel = controller.bundle.previousLevel,
                onRewardsInfoClick = remember(controller.viewModel) {
                    RewardsInfoClickListener(
                        controller.viewModel
                    )
                }
            )
        }
    }
}
