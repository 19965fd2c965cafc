package briviza

import classifieds.yalla.bonuses_buyer_presentation.screens.failure.BrataTecFailureBundle
import classifieds.yalla.bonuses_buyer_presentation.screens.failure.BrataTecFailureViewModel
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils

/**
 * Adds no members; it only forwards bundle, viewModel and bbUtils to the feature's
 * BrataTecFailureController.
 */
class BrataTecFailureController(
    bundle: BrataTecFailureBundle,
    viewModel: BrataTecFailureViewModel,
    bbUtils: BBUtils
) : classifieds.yalla.bonuses_buyer_presentation.screens.failure.BrataTecFailureController(
    bundle,
    viewModel,
    bbUtils
)
