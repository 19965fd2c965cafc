/*
 * JSON body carrying a single string id under the "id" key.
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdBody(
    @Json(name = "id") val id: String
)
