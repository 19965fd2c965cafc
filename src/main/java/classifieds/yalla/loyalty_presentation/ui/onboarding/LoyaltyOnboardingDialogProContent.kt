package classifieds.yalla.loyalty_presentation.ui.onboarding

import androidx.compose.runtime.Composable
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.loyalty_presentation.ui.widget.exampleProUI

/**
 * Pro section; unlike the other sections without icons, it adds three check-mark rows after the
 * title and description.
 */
class LoyaltyOnboardingDialogProContent(
    private val dialog: LoyaltyOnboardingDialog
) {

    @Composable
    fun renderProContent() {
        exampleProUI()

        Divider()

        dialog.invokeParamTitleUI(
            StringResources.loyalty_business_and_pro
        )
        dialog.invokeParamTitleUI(resId = StringResources.loyalty_pro_icon_description, condition = true)
        // This row reuses the description's string resource, so editing that text changes both the
        // description and this row.
        dialog.iconTitleUI(
            drawableId = DrawableIds.ic_check_green,
            titleResId = StringResources.loyalty_pro_icon_description
        )
        dialog.iconTitleUI(
            drawableId = DrawableIds.ic_check_green,
            titleResId = StringResources.loyalty_business_tag
        )
        dialog.iconTitleUI(
            drawableId = DrawableIds.ic_check_green,
            titleResId = StringResources.loyalty_business_list
        )
    }

}
