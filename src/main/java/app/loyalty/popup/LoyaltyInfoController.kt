/*
 * Shows the loyalty info popup dialog for a given bundle and view model, adding nothing to the
 * LoyaltyInfoDialog behaviour it extends.
 */
package app.loyalty.popup

import classifieds.yalla.loyalty_presentation.ui.popup_info.LoyaltyInfoBundle
import classifieds.yalla.loyalty_presentation.ui.popup_info.LoyaltyInfoDialog
import classifieds.yalla.loyalty_presentation.ui.popup_info.LoyaltyInfoViewModel

class LoyaltyInfoController(
	bundle: LoyaltyInfoBundle,
	viewModel: LoyaltyInfoViewModel
) : LoyaltyInfoDialog(bundle, viewModel)
