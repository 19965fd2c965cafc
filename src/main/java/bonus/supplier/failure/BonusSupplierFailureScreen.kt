/*
 * Shows the bonus supplier failure as an alert dialog whose controller,
 * BonusSupplierFailureControllerImpl, receives the bundle as its arguments.
 */
package bonus.supplier.failure

import classifieds.yalla.bonuses_supplier_presentation.screens.failure.BonusSupplierFailureBundle
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

class BonusSupplierFailureScreen(bundle: BonusSupplierFailureBundle) : AlertDialogScreen(
    controllerClass = BonusSupplierFailureControllerImpl::class,
    args = bundle
)
