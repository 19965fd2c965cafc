/*
 * Screen type built from the DeliveryMethodController class.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.method

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class DeliveryMethodScreen : ControllerScreen(DeliveryMethodController::class)
