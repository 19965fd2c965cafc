/*
 * Shows pending failed-payment feedback. With FLUTTER_FEEDBACK enabled it hands the raw response
 * to Flutter; otherwise it builds a native message and routes to the payment feedback screen.
 */
package classifieds.yalla.features.home

import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.payment.feedback.PaymentFeedbackBundle
import classifieds.yalla.features.payment.feedback.PaymentFeedbackMessage

internal suspend fun HomeFeedPresenter.checkPaymentFeedbacks() {
    // A null fail response means there is nothing to show, so the function does nothing.
    paymentFeedbackOperations.fetchFailResponse()?.let { paymentFailResponse ->
        if (flagResolver.isEnabled(FeatureFlag.FLUTTER_FEEDBACK)) {
            openFlutterWithResponse(paymentFailResponse)
        } else paymentFeedbackOperations.buildFeedback(paymentFailResponse)?.let {
            appRouter.showPaymentFeedback(
                PaymentFeedbackMessage(
                    PaymentFeedbackBundle(
                        it.title,
                        it.message,
                        it.actionText,
                        it.imageUrl,
                    )
                )
            )
        }
    }
}
