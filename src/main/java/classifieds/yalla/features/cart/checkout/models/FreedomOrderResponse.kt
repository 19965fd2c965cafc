/*
 * Holds one required long, read from the JSON key id as deferredId; the class is Parcelable.
 */
package classifieds.yalla.features.cart.checkout.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class FreedomOrderResponse(
    @Json(name = "id") val deferredId: Long
): Parcelable {}
