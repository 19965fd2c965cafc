/*
 * Composes the onboarding content first, then a top app bar whose navigation slot holds the
 * dialog's close button.
 */
package classifieds.yalla.loyalty_presentation.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import classifieds.yalla.design_system.design.compose.TopAppBar

@Composable
private fun ContentUIBody(
    dialog: LoyaltyOnboardingDialog
) {
    dialog.onboardingContent()
    TopAppBar(navigationIcon = {
        dialog.ContentUIBackIcon()
    }, backgroundColor = Color.e())
}
