/*
 * A saved search as received from the server. JSON keys such as "new_ads_count" and "has_new_ads"
 * map to camel-case fields. The filter stays as a FilterDTO until it is mapped, and the id is
 * exposed through FilterParamModelBase.
 */
package classifieds.yalla.features.subscriptions.searches.model

import classifieds.yalla.filter.data.model.FilterDTO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import filters.FilterParamModelBase

@JsonClass(generateAdapter = true)
data class Subscription(
        @Json(name = "id") val id: Long,
        @Json(name = "title") val title: String,
        @Json(name = "description") val description: String,
        @Json(name = "new_ads_count") val newAdsCount: Long,
        @Json(name = "has_new_ads") val hasNewAds: Boolean,
        @Json(name = "filter") val filter: FilterDTO
) : FilterParamModelBase {
    override fun id(): Long {
        return id
    }
}
