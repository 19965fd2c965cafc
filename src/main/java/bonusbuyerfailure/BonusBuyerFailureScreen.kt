/*
 * Opens BonusBuyerFailureController with the bundle as its arguments; as a data class, two screens
 * with equal bundles compare equal.
 */
package bonusbuyerfailure

import bonusbuyerfailure.BonusBuyerFailureController
import classifieds.yalla.bonuses_buyer_presentation.screens.failure.BonusBuyerFailureBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class BonusBuyerFailureScreen(
    val args: BonusBuyerFailureBundle
) : ControllerScreen(
    BonusBuyerFailureController::class,
    args
)
