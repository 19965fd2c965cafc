/*
 * Subclasses LoyaltyOnboardingDialog without adding members, passing the bundle and view model
 * straight through, so that dialog has a concrete class here that screens can name.
 */
package app.loyalty3

import classifieds.yalla.loyalty_presentation.ui.onboarding.LoyaltyOnboardingBundle
import classifieds.yalla.loyalty_presentation.ui.onboarding.LoyaltyOnboardingDialog
import classifieds.yalla.loyalty_presentation.ui.onboarding.LoyaltyOnboardingViewModel

class LoyaltyOnboardingDialogView(
    bundle: LoyaltyOnboardingBundle,
    viewModel: LoyaltyOnboardingViewModel
) : LoyaltyOnboardingDialog(
    bundle = bundle,
    viewModel = viewModel
)
