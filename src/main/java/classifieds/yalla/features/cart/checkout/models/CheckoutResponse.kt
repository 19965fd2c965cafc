/*
 * Checkout result holding an amount and the order id, which JSON carries under the key id.
 */
package classifieds.yalla.features.cart.checkout.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CheckoutResponse(
    @Json(name = "amount") val amount: Long,
    @Json(name = "id") val orderId: Long
): Parcelable
