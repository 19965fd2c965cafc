package classifieds.yalla.loyalty_presentation.ui.onboarding

import androidx.compose.runtime.Composable
import app.resources4.StringResources
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.loyalty_presentation.ui.widget.exampleWorkHoursUI

/**
 * Work hours section; the example is called without view model state here, unlike the contacts
 * section's example.
 */
class LoyaltyOnboardingDialogWorkHoursContent(
    private val dialog: LoyaltyOnboardingDialog
) {

    @Composable
    fun renderWorkHoursContent() {
        exampleWorkHoursUI()

        Divider()

        dialog.invokeParamTitleUI(
            StringResources.edit_business_worktime
        )
        dialog.invokeParamTitleUI(
            resId = StringResources.loyalty_work_description,
            condition = true
        )
    }

}
