package classifieds.yalla.loyalty_presentation.ui.onboarding

import androidx.compose.runtime.Composable
import app.resources4.StringResources
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.loyalty_presentation.ui.widget.exampleGalleryUI

/**
 * Gallery section: example, divider, then title and description; the calls appear on screen in the
 * order they are made.
 */
class LoyaltyOnboardingDialogGalleryContent(
    private val dialog: LoyaltyOnboardingDialog
) {

    @Composable
    fun renderGalleryContent() {
        exampleGalleryUI()

        Divider()

        dialog.invokeParamTitleUI(
            StringResources.photogallery
        )
        dialog.invokeParamTitleUI(
            resId = StringResources.loyalty_gallery_description,
            condition = true
        )
    }

}
