/*
 * Holds a required id plus four optional fields, a list of longs and three strings, each null when
 * absent; it maps to JSON and is Parcelable.
 */
package classifieds.yalla.features.cart.checkout.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CheckoutValue (
    @Json(name = "id") val id: Long,
    @Json(name = "values") val values: List<Long>? = null,
    @Json(name = "value") val value: String? = null,
    @Json(name = "from") val from: String? = null,
    @Json(name = "to") val to: String? = null
): Parcelable {
}
