/*
 * Parcelable holder for a list of CampaignProduct values, mapped to and from the JSON field
 * "items".
 */
package classifieds.yalla.features.payment.complex_purchase.features

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PaidProducts(
    @Json(name = "items")
    val items: List<CampaignProduct>
) : Parcelable
