package bonusbuyerfailure

import classifieds.yalla.bonuses_buyer_presentation.screens.failure.BonusBuyerFailureBundle
import classifieds.yalla.bonuses_buyer_presentation.screens.failure.BonusBuyerFailureViewModel
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils

/**
 * Adds no members; it only forwards bundle, viewModel and bbUtils to the feature's
 * BonusBuyerFailureController.
 */
class BonusBuyerFailureController(
    bundle: BonusBuyerFailureBundle,
    viewModel: BonusBuyerFailureViewModel,
    bbUtils: BBUtils
) : classifieds.yalla.bonuses_buyer_presentation.screens.failure.BonusBuyerFailureController(
    bundle,
    viewModel,
    bbUtils
)
