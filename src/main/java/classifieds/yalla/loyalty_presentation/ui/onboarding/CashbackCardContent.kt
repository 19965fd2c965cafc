package classifieds.yalla.loyalty_presentation.ui.onboarding

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.loyalty_presentation.ui.widget.cashbackInfoExample

import app.resources4.StringResources

private class CashbackCardContent(private val dialog: LoyaltyOnboardingDialog) {

    @Composable
    fun content() {
        // Collected as state, so the example recomposes when the view model updates country or
        // cashback.
        val country = dialog.viewModel.countryName.collectAsState()
        val cashback = dialog.viewModel.cashbackInfo.collectAsState()
        // Unlike the other cards, this example is filled with data from the view model.
        cashbackInfoExample(
            modifier = Modifier.padding(Spacing.contentPadding),
            title = country.value,
            cashback = cashback.value
        )
        Divider()
        dialog.paramTitleUI(title = StringResources.loyalty_cashback_info_title)
        dialog.paramTitleUI(title = StringResources.loyalty_cashback_info_message, descriptionVisible = true)
    }
}
