/*
 * Implements PaymentFeedbackDelegate using a router, user storage, endpoints, payment and feedback
 * operations and a flag resolver, all held as private constructor properties.
 */
package classifieds.yalla.features.home.delegate

import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.features.payment.PaymentsOperation
import classifieds.yalla.features.payment.feedback.PaymentFeedbackOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.shared.data.network.ApiEndpoints
import classifieds.yalla.shared.navigation.AppRouter
import feed.items.PaymentFeedbackDelegate

class PaymentDelegateImpl(
    private val appRouter: AppRouter,
    private val userStorage: UserStorage,
    private val urlManager: ApiEndpoints,
    private val paymentFeedbackOperations: PaymentFeedbackOperations,
    private val paymentsOperation: PaymentsOperation,
    private val flagStateResolver: CompositeFlagStateResolver,
): PaymentFeedbackDelegate
