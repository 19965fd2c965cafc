/*
 * Wraps a gallery payload under a single top-level "gallery" key for Moshi JSON encoding.
 */
package classifieds.yalla.features.profile.photogallery.data.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewPhotogalleryRequest(
        @Json(name = "gallery")
        val gallery: PhotogalleryRequest
)
