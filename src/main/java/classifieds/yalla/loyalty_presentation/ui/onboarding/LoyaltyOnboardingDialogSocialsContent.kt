package classifieds.yalla.loyalty_presentation.ui.onboarding

import androidx.compose.runtime.Composable
import app.resources4.StringResources
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.loyalty_presentation.ui.widget.exampleSocialsUI

/**
 * Socials section: example, divider, title, then the description, the only call here that passes
 * condition = true.
 */
class LoyaltyOnboardingDialogSocialsContent(
    private val dialog: LoyaltyOnboardingDialog
) {

    @Composable
    fun renderSocialsContent() {
        exampleSocialsUI()

        Divider()

        dialog.invokeParamTitleUI(
            StringResources.edit_business_social_profile
        )
        dialog.invokeParamTitleUI(resId = StringResources.loyalty_social_links_description, condition = true)
    }

}
