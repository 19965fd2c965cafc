/*
 * Carries an image reference as a nullable id, serialized under the key id.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageModelRequest (
        @Json(name = "id")
        val id : Long?
)
