/*
 * Holds an image's numeric id and its URL, both required and non-null.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageId(
    @Json(name = "id") val id: Long,
    @Json(name = "image_url") val imageUrl: String
)
