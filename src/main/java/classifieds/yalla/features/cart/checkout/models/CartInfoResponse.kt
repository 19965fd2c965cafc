/*
 * Models the cart totals response that Moshi decodes. Every amount and the currency code are
 * nullable, so a missing or null key yields null. restrictions defaults to null when absent, and
 * @Keep keeps the class from being removed or renamed by code shrinking.
 */
package classifieds.yalla.features.cart.checkout.models

import androidx.annotation.Keep
import classifieds.yalla.deeplink.data.model.DeeplinkActionButton
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CartInfoResponse(
    @Json(name = "delivery_cost") val deliveryCost: Long?,
    @Json(name = "currency_code") val currencyCode: Int?,
    @Json(name = "items_amount") val itemsAmount: Long?,
    @Json(name = "payed_by_wallet") val payedByWallet: Long?,
    @Json(name = "customer_amount") val customerAmount: Long?,
    @Json(name = "restrictions") val restrictions: List<DeeplinkActionButton>? = null,
)
