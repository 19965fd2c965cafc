/*
 * Holds the reply for one uploaded image: a required numeric id plus optional original and
 * thumbnail URLs.
 */
package classifieds.yalla.features.profile.photogallery.data.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageUploaded(
    @Json(name = "original_url")
    val originalUrl: String?,
    @Json(name = "id")
    val id: Int,
    @Json(name = "thumbnail_url")
    val thumbnailUrl: String?
)
