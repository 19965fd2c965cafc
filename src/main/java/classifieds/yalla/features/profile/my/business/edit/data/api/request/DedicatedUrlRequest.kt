/*
 * Request body carrying an optional "path" string, which may be sent as null.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DedicatedUrlRequest(
        @Json(name = "path")
        val path: String?
)
