/*
 * Binds the failure dialog's bundle, view model and BBUtils to the shared
 * BonusSupplierFailureController without adding behaviour, giving the screen a concrete class to
 * instantiate.
 */
package bonus.supplier.failure

import classifieds.yalla.bonuses_supplier_presentation.screens.failure.BonusSupplierFailureBundle
import classifieds.yalla.bonuses_supplier_presentation.screens.failure.BonusSupplierFailureController
import classifieds.yalla.bonuses_supplier_presentation.screens.failure.BonusSupplierFailureViewModel
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils

class BonusSupplierFailureControllerImpl(
    bundle: BonusSupplierFailureBundle,
    viewModel: BonusSupplierFailureViewModel,
    bbUtils: BBUtils
) : BonusSupplierFailureController(bundle, viewModel, bbUtils)
