/*
 * Moshi model of one search suggestion as received in JSON, mapping keys such as ads_count; only
 * description may be null or absent.
 */
package classifieds.yalla.features.search.suggestions.models

import classifieds.yalla.filter.data.model.FilterDTO

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchSuggestionEntity(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String?,
    @Json(name = "ads_count") val adsCount: Int,
    @Json(name = "filter") val filter: FilterDTO,
)
