/*
 * One gallery photo entry as JSON: a required description, plus id and image_id values that may be
 * null.
 */
package classifieds.yalla.features.profile.photogallery.data.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotogalleryImageRequest(
        @Json(name = "description")
        val description: String,
        @Json(name = "id")
        val id: Int?,
        @Json(name = "image_id")
        val imageId: Int?
)
