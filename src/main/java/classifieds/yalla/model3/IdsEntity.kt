/*
 * Holds a required list of ids, serialized under the JSON key ids.
 */
package classifieds.yalla.model3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdsEntity(
        @Json(name = "ids")
        val ids: List<Long>
            )
