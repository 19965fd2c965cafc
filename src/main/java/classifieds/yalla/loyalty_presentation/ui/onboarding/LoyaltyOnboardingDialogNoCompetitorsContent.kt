package classifieds.yalla.loyalty_presentation.ui.onboarding

import androidx.compose.runtime.Composable
import app.resources4.StringResources
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.loyalty_presentation.ui.widget.exampleNoCompetitorsUI

class LoyaltyOnboardingDialogNoCompetitorsContent(
    private val dialog: LoyaltyOnboardingDialog
) {

    @Composable
    fun renderNoCompetitorsContent() {
        exampleNoCompetitorsUI()

        Divider()

        dialog.invokeParamTitleUI(
            StringResources.edit_profile_no_competitors
        )
        // Positional form of the description call; the second argument is the same condition flag
        // the other sections pass by name.
        dialog.invokeParamTitleUI(StringResources.loyalty_replace_competitors, true)
    }

}
