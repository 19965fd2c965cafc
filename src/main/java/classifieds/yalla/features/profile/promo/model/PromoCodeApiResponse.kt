/*
 * Model of the promo code endpoint's reply, serializable with Moshi and Parcelable. Both fields
 * may be absent, and status is compared against ERROR.
 */
package classifieds.yalla.features.profile.promo.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PromoCodeApiResponse(
    @Json(name="status") val status: String?,
    @Json(name="message") val message: String?
) : Parcelable {

    companion object {
        const val ERROR = "error"
        const val OK = "done"
    }
}
