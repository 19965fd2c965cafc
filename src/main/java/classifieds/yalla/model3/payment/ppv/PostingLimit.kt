/*
 * Holds one category's posting limit as read from JSON; only category_id is required, and the
 * other three fields default to null.
 */
package classifieds.yalla.model3.payment.ppv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostingLimit(
    @Json(name = "current_ads")
    val currentAds: Int? = null,

    @Json(name = "max_ads")
    val maxAds: Int? = null,

    @Json(name = "category_id")
    val categoryId: Int,

    @Json(name = "category_name")
    val categoryName: String? = null
)
