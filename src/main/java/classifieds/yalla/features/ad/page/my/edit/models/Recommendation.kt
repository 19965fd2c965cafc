/*
 * Read-only model of one edit-page recommendation mapped from JSON. kind, title and
 * actionButtonVisible are non-null. "completeText" is the only camel-case key.
 */
package classifieds.yalla.features.ad.page.my.edit.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recommendation(
    @Json(name = "kind") val kind: String,
    @Json(name = "min_count") val minCount: Int?,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subTitle: String?,
    @Json(name = "completeText") val completeText: String?,
    @Json(name = "action_button_visible") val actionButtonVisible: Boolean
)
