/*
 * Payment outcome states: Success and Failure carry a title, while Idle and Cancelled carry
 * nothing.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

sealed class PaymentResult {
    object Idle : PaymentResult()

    class Success(val title: String) : PaymentResult()

    object Cancelled : PaymentResult()

    class Failure(val title: String) : PaymentResult()
}
