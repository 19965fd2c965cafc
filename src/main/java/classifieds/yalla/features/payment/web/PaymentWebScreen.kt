/*
 * Screen key that opens PaymentWebController with the given payment bundle.
 */
package classifieds.yalla.features.payment.web

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class PaymentWebScreen(
    private val args: PaymentWebBundle,
) : ControllerScreen(PaymentWebController::class, args)
