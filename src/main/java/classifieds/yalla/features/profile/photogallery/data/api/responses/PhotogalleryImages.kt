/*
 * Wraps the items array of gallery images; the list is required but may be empty.
 */
package classifieds.yalla.features.profile.photogallery.data.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotogalleryImages(
    @Json(name = "items")
    val items: List<PhotogalleryImage>
)
