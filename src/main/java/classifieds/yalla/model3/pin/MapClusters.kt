/*
 * Wraps a list of AdPin values stored under the JSON key "items".
 */
package classifieds.yalla.model3.pin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapClusters constructor(
        @Json(name = "items")
        val items: List<AdPin>
)
