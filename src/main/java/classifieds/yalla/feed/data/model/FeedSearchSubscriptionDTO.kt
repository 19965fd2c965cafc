/*
 * Describes one saved-search subscription as Moshi reads it from JSON, with every field nullable
 * and defaulted so that missing keys decode to null.
 */
package classifieds.yalla.feed.data.model

import androidx.annotation.Keep
import classifieds.yalla.filter.data.model.FilterDTO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class FeedSearchSubscriptionDTO(

    @Json(name = "id")
    val id: Long? = null,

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
