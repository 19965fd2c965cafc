package cyderia

import app.bonuses.ui.BrataTecSuccessInteractor
import classifieds.yalla.bonuses_buyer_presentation.screens.success.BrataTecSuccessBundle
import classifieds.yalla.bonuses_buyer_presentation.screens.success.BrataTecSuccessController

/**
 * Joins the shared success controller to this module's interactor, passed in as its view model.
 */
class BrataTecSuccessScreenController(bundle: BrataTecSuccessBundle,
                                        viewModel: BrataTecSuccessInteractor
): BrataTecSuccessController(bundle, viewModel)
