/*
 * Checkout data written to and read from JSON by CheckoutBodyJsonAdapter and passable as a
 * Parcelable; coordinates default to null and both lists default to empty lists.
 */
package classifieds.yalla.features.cart.checkout.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CheckoutBody(
    @Json(name = "lat") val lat: Double? = null,
    @Json(name = "lng") val lng: Double? = null,
    @Json(name = "ad_ids") val adIds: List<Long> = listOf(),
    @Json(name = "values") val values: List<CheckoutValue> = listOf()
) : Parcelable
