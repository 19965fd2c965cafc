/*
 * Adds nothing to BonusBuyerSuccessController. It passes the bundle, and the interactor as the
 * view model, straight to the parent constructor.
 */
package bonusbuyersuccess

import app.bonuses.ui.BonusBuyerSuccessInteractor
import classifieds.yalla.bonuses_buyer_presentation.screens.success.BonusBuyerSuccessBundle
import classifieds.yalla.bonuses_buyer_presentation.screens.success.BonusBuyerSuccessController

class BonusBuyerSuccessScreenController(bundle: BonusBuyerSuccessBundle,
                                        viewModel: BonusBuyerSuccessInteractor
): BonusBuyerSuccessController(bundle, viewModel)
