/*
 * Wraps an optional Experiments object read from the JSON field data, null when missing.
 */
package classifieds.yalla.features.experiments.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExperimentsResponse(
    @Json(name = "data")
    val data: Experiments? = null,
)
