/*
 * Suspending check of whether payment is supported; implementations decide the rule.
 */
package payment

interface PaymentCountryChecker {
    suspend fun isSupportPayment(): Boolean
}
