/*
 * Concrete LoyaltyClubController that takes its view model and bundle and passes them to the base
 * constructor bundle first.
 */
package app.loyaltyclub

import classifieds.yalla.loyalty_presentation.ui.club.LoyaltyClubBundle
import classifieds.yalla.loyalty_presentation.ui.club.LoyaltyClubController
import classifieds.yalla.loyalty_presentation.ui.club.LoyaltyClubViewModel

class LoyaltyClubControllerImpl(
    viewModel: LoyaltyClubViewModel,
    bundle: LoyaltyClubBundle
) : LoyaltyClubController(
    bundle,
    viewModel
)
