/*
 * Concrete subclass that adds nothing to LoyaltyUpgradeLevelController, giving
 * LoyaltyUpgradeLevelScreen a class to reference; it forwards the bundle and view model unchanged
 * to the parent constructor.
 */
package loyalty.upgrade.factory

import classifieds.yalla.loyalty_presentation.ui.upgrade.LoyaltyUpgradeLevelBundle
import classifieds.yalla.loyalty_presentation.ui.upgrade.LoyaltyUpgradeLevelController
import classifieds.yalla.loyalty_presentation.ui.upgrade.LoyaltyUpgradeLevelViewModel

class LoyaltyUpgradeLevelScreenController(
    bundle: LoyaltyUpgradeLevelBundle,
    viewModel: LoyaltyUpgradeLevelViewModel
) : LoyaltyUpgradeLevelController(bundle, viewModel)
