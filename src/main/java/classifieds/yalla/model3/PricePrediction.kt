/*
 * Holds an optional recommended value read from the JSON key recommended.
 */
package classifieds.yalla.model3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PricePrediction(
    @Json(name = "recommended")
    val recommended: String?
)
