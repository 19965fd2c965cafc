/*
 * Screen entry that opens DeliveryFormController with the given bundle.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class DeliveryFormScreen(
    bundle: DeliveryFormBundle
) : ControllerScreen(DeliveryFormController::class, bundle)
