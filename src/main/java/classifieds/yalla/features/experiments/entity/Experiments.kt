/*
 * Holds the slug strings of a JSON object, an empty list when absent.
 */
package classifieds.yalla.features.experiments.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Experiments(
    @Json(name = "slugs")
    val slugs: List<String> = emptyList(),
)
