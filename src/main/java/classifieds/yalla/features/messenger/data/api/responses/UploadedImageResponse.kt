/*
 * Response for an uploaded image: link, thumbnail and integer height and width, all four required
 * when parsed.
 */
package classifieds.yalla.features.messenger.data.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadedImageResponse(
    @Json(name = "link")
    val link: String,
    @Json(name = "thumbnail")
    val thumbnail: String,
    @Json(name = "height")
    val height: Int,
    @Json(name = "width")
    val width: Int
)
