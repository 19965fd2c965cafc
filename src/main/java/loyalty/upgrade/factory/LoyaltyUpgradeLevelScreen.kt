/*
 * Screen descriptor that names LoyaltyUpgradeLevelScreenController as its controller class and
 * hands the bundle to ControllerScreen as that controller's arguments.
 */
package loyalty.upgrade.factory

import classifieds.yalla.loyalty_presentation.ui.upgrade.LoyaltyUpgradeLevelBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

class LoyaltyUpgradeLevelScreen(args: LoyaltyUpgradeLevelBundle) :
    ControllerScreen(
        LoyaltyUpgradeLevelScreenController::class,
        args
    )
