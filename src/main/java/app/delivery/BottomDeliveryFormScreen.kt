/*
 * Shows the delivery form as an alert-dialog screen. It passes BottomDeliveryFormController's
 * class, the given bundle and a fixed true flag to AlertDialogScreen.
 */
package app.delivery

import classifieds.yalla.features.freedom.suppliers.delivery.form.DeliveryFormBundle
import classifieds.yalla.features.freedom.suppliers.delivery.form.bottom.BottomDeliveryFormController
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

class BottomDeliveryFormScreen(bundle: DeliveryFormBundle) : AlertDialogScreen(
    BottomDeliveryFormController::class,
    bundle,
    true
)
