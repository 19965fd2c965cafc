/*
 * Body of a gallery: its title and ordered list of photo entries, both required when decoding.
 */
package classifieds.yalla.features.profile.photogallery.data.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotogalleryRequest(
        @Json(name = "photo_list")
        val photoList: List<PhotogalleryImageRequest>,
        @Json(name = "title")
        val title: String
)
