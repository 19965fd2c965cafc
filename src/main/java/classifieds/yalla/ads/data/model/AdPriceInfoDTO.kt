/*
 * Moshi model holding an optional minimum price and discount, both nullable integers.
 */
package classifieds.yalla.ads.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AdPriceInfoDTO(
    @Json(name = "min_price") val minPrice: Int?,
    @Json(name = "discount") val discount: Int?
)
