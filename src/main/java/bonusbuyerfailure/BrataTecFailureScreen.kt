package bonusbuyerfailure

import briviza.BrataTecFailureController
import classifieds.yalla.bonuses_buyer_presentation.screens.failure.BrataTecFailureBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class BrataTecFailureScreen(
    val args: BrataTecFailureBundle
) : ControllerScreen(
    BrataTecFailureController::class,
    args
)
