/*
 * Renders the top bar title text in the secondary text color.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode

internal class SubtitleText(
    private val controller: LoyaltyUpgradeLevelController,
    private val uiState: State<LoyaltyUpgradeLevelUIState>,
) {
  @Composable
  fun renderSubtitle() {
    Text(
      text = if (controller.bundle.mode == LoyaltyLevelMode.BUY) uiState.value.screenTitle else "",
      style = AppTheme.typography.bodyMedium,
      color = AppTheme.colors.text.secondary,
    )
  }
}
