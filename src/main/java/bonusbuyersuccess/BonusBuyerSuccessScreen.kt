/*
 * Alert-dialog screen that opens BonusBuyerSuccessScreenController with the given
 * BonusBuyerSuccessBundle.
 */
package bonusbuyersuccess

import classifieds.yalla.bonuses_buyer_presentation.screens.success.BonusBuyerSuccessBundle
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

data class BonusBuyerSuccessScreen(private val args: BonusBuyerSuccessBundle)
    : AlertDialogScreen(BonusBuyerSuccessScreenController::class, args)
