package classifieds.yalla.loyalty_presentation.ui.onboarding

import androidx.compose.runtime.Composable
import app.resources4.StringResources
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.loyalty_presentation.ui.widget.exampleUniqueLinkUI

/**
 * Unique link section; the title call leaves out condition, so it takes the dialog's default
 * rather than true.
 */
class LoyaltyOnboardingDialogUniqueUrlContent(
    private val dialog: LoyaltyOnboardingDialog
) {

    @Composable
    fun renderUniqueUrlContent() {
        exampleUniqueLinkUI()

        Divider()

        dialog.invokeParamTitleUI(
            StringResources.unique_name_on_lalafo
        )
        dialog.invokeParamTitleUI(resId = StringResources.loyalty_link_description, condition = true)
    }

}
