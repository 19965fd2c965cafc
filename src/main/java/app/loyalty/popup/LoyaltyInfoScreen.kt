/*
 * Opens the loyalty info popup as an alert dialog screen, hosted by LoyaltyInfoController with the
 * given bundle.
 */
package app.loyalty.popup

import classifieds.yalla.loyalty_presentation.ui.popup_info.LoyaltyInfoBundle
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

class LoyaltyInfoScreen(args: LoyaltyInfoBundle) :
	AlertDialogScreen(LoyaltyInfoController::class, args)
