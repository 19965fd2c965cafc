/*
 * Draws the loyalty bonus transfer button with the shared label and a trailing consumption icon.
 * renderContent is an AnimatedVisibilityScope extension, so it is called from inside an
 * AnimatedVisibility block, and the click action and enabled flag fixed at construction pass
 * straight to the button.
 */
package classifieds.yalla.wallet.ui.widget

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import button.AppButton
import classifieds.yalla.design_system.design.compose.Spacing

internal class AnimatedRowContent(
    private val action: () -> Unit,
    private val isEnabled: Boolean
) {
    @Composable
    fun AnimatedVisibilityScope.renderContent() {
        AppButton(
            action,
            WalletWidgetSingletons.loyaltyBonusTransferLabel,
            Modifier
                .padding(end = Spacing.space12),
            enabled = isEnabled,
            trailContent = WalletWidgetSingletons.consumptionIcon,
        )
    }
}
