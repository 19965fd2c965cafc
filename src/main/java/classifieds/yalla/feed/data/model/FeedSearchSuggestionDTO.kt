/*
 * Holds one search suggestion parsed by Moshi, with the same fields as the subscription model
 * except that its id is a String rather than a Long.
 */
package classifieds.yalla.feed.data.model

import androidx.annotation.Keep
import classifieds.yalla.filter.data.model.FilterDTO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing keys decode to null through the defaults.
 */
@JsonClass(generateAdapter = true)
@Keep
class FeedSearchSuggestionDTO(

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "new_ads_count")
    val newAdsCount: Long? = null,

    @Json(name = "has_new_ads")
    val hasNewAds: Boolean? = null,

    @Json(name = "filter")
    val filter: FilterDTO? = null

)
