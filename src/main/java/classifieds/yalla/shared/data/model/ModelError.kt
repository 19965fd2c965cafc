/*
 * Holds one JSON error entry decoded by Moshi: a required field name and a required message that
 * can be any JSON type.
 */
package classifieds.yalla.shared.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModelError(
    @Json(name = "field") val field: String,
    @Json(name = "message") val message: Any
)
