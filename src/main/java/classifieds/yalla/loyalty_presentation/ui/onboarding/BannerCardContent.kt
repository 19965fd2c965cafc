package classifieds.yalla.loyalty_presentation.ui.onboarding

import androidx.compose.runtime.Composable

import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.loyalty_presentation.ui.widget.exampleBannerUI

import app.resources4.StringResources

private class BannerCardContent(private val dialog: LoyaltyOnboardingDialog) {

    @Composable
    fun content() {
        exampleBannerUI()
        Divider()
        // Only the second call sets descriptionVisible, so swapping the two calls swaps which
        // string is shown that way.
        dialog.paramTitleUI(title = StringResources.edit_profile_banner)
        dialog.paramTitleUI(title = StringResources.loyalty_banner_description, descriptionVisible = true)
    }
}
