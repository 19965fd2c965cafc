/*
 * Builds plain key-value maps for a failed-payment feedback destination and for a base path.
 * feedbackParams puts a fixed "destination" value next to a "parameters" map that holds the failed
 * payment's fields under snake_case keys.
 */
package classifieds.yalla.features.profile.my

abstract class FailedPaymentFeedbackParams {

    companion object {

        fun feedbackParams(params: FailedResponseBundle): Map<String, Any?> {
            return mutableMapOf<String, Any?>().apply {
                put("destination", "failedPaymentFeedback")
                put("parameters", params.toMap())
            }
        }

        fun pathParams(path: String): Map<String, Any?> {
            return mutableMapOf<String, Any?>().apply {
                put("basePath", path)
            }
        }

        private fun FailedResponseBundle.toMap(): Map<String, Any?> =
            mutableMapOf<String, Any?>().apply {
                put("id", id)
                put("user_id", userId)
                put("country_id", countryId)
                put("device", device)
                put("uuid", uuid)
                put("payment_currency", paymentCurrency)
                put("payment_amount", paymentAmount)
                put("payment_date", paymentDate.toDouble())
                // A null icon is sent as an empty string instead of null.
                put("payment_system_icon", paymentSystemIcon ?: "")
                put("payment_system_id", paymentSystemId)
                put("created_at", createdAt.toDouble())
            }
    }
}
