/*
 * Wraps a single required comment string, written to JSON under the key comment.
 */
package classifieds.yalla.features.payment.feedback.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentFeedbackBody(
    @Json(name = "comment") val comment: String
)
