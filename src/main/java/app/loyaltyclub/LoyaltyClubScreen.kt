/*
 * Screen that opens LoyaltyClubControllerImpl and passes it the given LoyaltyClubBundle as the
 * controller arguments.
 */
package app.loyaltyclub

import classifieds.yalla.loyalty_presentation.ui.club.LoyaltyClubBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

class LoyaltyClubScreen(
    args: LoyaltyClubBundle
) : ControllerScreen(
    controllerClass = LoyaltyClubControllerImpl::class,
    controllerArgs = args
)
