/*
 * Holds the details of a failed payment, each property bound to a snake_case JSON key; icon and
 * device may be null or absent, and every other key is required.
 */
package classifieds.yalla.features.payment.feedback.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentFailResponse(
    @Json(name = "uuid")
    val uuid: String,

    @Json(name = "payment_currency")
    val currencyId: Int,

    @Json(name = "payment_amount")
    val amount: Long,

    @Json(name = "payment_date")
    val date: Long,

    @Json(name = "payment_system_icon")
    val icon: String? = null,

    @Json(name = "id")
    val id: Int,

    @Json(name = "payment_system_id")
    val paymentSystemId: Int,

    @Json(name = "created_at")
    val createdAt: Long,

    @Json(name = "device")
    val device: String? = null,

    @Json(name = "user_id")
    val userId: Int,

    @Json(name = "country_id")
    val countryId: Int,
)
