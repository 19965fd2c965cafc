/*
 * Holds a selection of ads as JSON: chosen ids, excluded ids, an all-ads flag, a text query,
 * status ids and a category.
 */
package classifieds.yalla.ads.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so the generated Moshi adapter accepts JSON in which any of these
 * keys is absent.
 */
@JsonClass(generateAdapter = true)
@Keep
data class AdDetailsDTO(
    @Json(name = "ad_ids")
    val adIds: List<Long>? = null,
    @Json(name = "excluded_ad_ids")
    val excludedAdIds: List<Long>? = null,
    @Json(name = "all_ads")
    val allAds: Boolean? = null,
    @Json(name = "query")
    val query: String? = null,
    @Json(name = "status_id")
    val statusId: List<Long>? = null,
    @Json(name = "category_id")
    val categoryId: Int? = null
)
