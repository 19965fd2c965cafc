/*
 * Declares an alert-dialog screen whose controller is LoyaltyOnboardingDialogView, passing the
 * onboarding bundle through as its args.
 */
package app.loyalty3

import classifieds.yalla.loyalty_presentation.ui.onboarding.LoyaltyOnboardingBundle
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

class LoyaltyOnboardingScreen(
    args: LoyaltyOnboardingBundle
) : AlertDialogScreen(
    controllerClass = LoyaltyOnboardingDialogView::class,
    args = args
)
