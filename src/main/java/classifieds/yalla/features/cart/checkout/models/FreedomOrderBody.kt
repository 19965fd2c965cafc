/*
 * Carries a required order id and flow id, sent as order_id and flow_id; the class is Parcelable.
 */
package classifieds.yalla.features.cart.checkout.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class FreedomOrderBody (
    @Json(name = "order_id") val orderId: Long,
    @Json(name = "flow_id") val flowId: Int
): Parcelable {}
