/*
 * Draws the button label from the UI state's button title, using the theme's button text color and
 * title typography. It keeps no state of its own, so the label changes only when a new uiState is
 * passed in.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import classifieds.yalla.design_system.design.compose.AppTheme

private class TitleContent(
    private val uiState: LoyaltyUpgradeLevelUIState,
) {
    @Composable
    fun invoke() {
        Text(
            text = uiState.buttonTitle,
            color = AppTheme.colors.text.button,
            style = AppTheme.typography.title
        )
    }
}
