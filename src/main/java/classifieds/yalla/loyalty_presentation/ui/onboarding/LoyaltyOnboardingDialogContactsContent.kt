package classifieds.yalla.loyalty_presentation.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.loyalty_presentation.ui.widget.exampleContactsUI

/**
 * Draws the contacts section through the shared dialog's helpers: live example, divider, title,
 * description, then one icon row per contact kind, in that on-screen order.
 */
class LoyaltyOnboardingDialogContactsContent(
    private val dialog: LoyaltyOnboardingDialog
) {

    @Composable
    fun renderContactsContent() {
        // The no-argument collectAsState works on a StateFlow, so the example redraws whenever the
        // view model emits a new contacts state.
        dialog.viewModel.contactsExampleState().collectAsState().value.exampleContactsUI()

        Divider()

        dialog.invokeParamTitleUI(
            StringResources.edit_profile_additional_contacts
        )
        dialog.invokeParamTitleUI(
            resId = StringResources.loyalty_extended_contacts_description,
            condition = true
        )
        dialog.iconTitleUI(
            drawableId = DrawableIds.ic_phone,
            titleResId = StringResources.loyalty_several_numbers
        )
        dialog.iconTitleUI(
            drawableId = DrawableIds.ic_message,
            titleResId = StringResources.all_email
        )
        dialog.iconTitleUI(
            drawableId = DrawableIds.ic_web_site,
            titleResId = StringResources.edit_business_website_link
        )
        dialog.iconTitleUI(
            drawableId = DrawableIds.ic_tiny_location_pin,
            titleResId = StringResources.posting_v2_choose_location_param_address
        )
    }

}
