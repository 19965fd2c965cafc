package classifieds.yalla.loyalty_presentation.ui.onboarding

import androidx.compose.runtime.Composable

import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.loyalty_presentation.ui.widget.exampleAutoReplyUI

import app.resources4.StringResources

private class AutoRepliesCardContent(private val dialog: LoyaltyOnboardingDialog) {

    @Composable
    fun content() {
        exampleAutoReplyUI()
        Divider()
        dialog.paramTitleUI(StringResources.profile_management__greeting_messages)
        dialog.paramTitleUI(StringResources.loyalty_welcome_messages_description, descriptionVisible = true)
    }
}
