package app.fendabex

import classifieds.yalla.loyalty_presentation.ui.club.FendaBexBundle
import classifieds.yalla.loyalty_presentation.ui.club.FendaBexController
import classifieds.yalla.loyalty_presentation.ui.club.FendaBexViewModel

class FendaBexControllerImpl(
    viewModel: FendaBexViewModel,
    bundle: FendaBexBundle
) : FendaBexController(
    bundle,
    viewModel
)
