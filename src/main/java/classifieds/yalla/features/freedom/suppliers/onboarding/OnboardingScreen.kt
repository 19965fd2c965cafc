/*
 * Navigation screen that opens OnboardingController with the given bundle as its arguments.
 */
package classifieds.yalla.features.freedom.suppliers.onboarding

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class OnboardingScreen(val args: OnboardingBundle) : ControllerScreen(OnboardingController::class, args)
