/*
 * Holds one gallery summary: a required id and title plus an optional cover image URL.
 */
package classifieds.yalla.features.profile.photogallery.data.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Photogallery(
    @Json(name = "cover_url")
    val coverUrl: String?,
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String
)
