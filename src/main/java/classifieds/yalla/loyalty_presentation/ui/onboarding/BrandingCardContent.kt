package classifieds.yalla.loyalty_presentation.ui.onboarding

import androidx.compose.runtime.Composable

import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.loyalty_presentation.ui.widget.exampleBrandingUI

import app.resources4.StringResources

private class BrandingCardContent(private val dialog: LoyaltyOnboardingDialog) {

    @Composable
    fun content() {
        // The example branding preview comes first, separated by a divider from the two title
        // calls below it.
        exampleBrandingUI()
        Divider()
        dialog.paramTitleUI(title = StringResources.edit_profile_branding)
        dialog.paramTitleUI(title = StringResources.loyalty_branding_description, descriptionVisible = true)
    }
}
