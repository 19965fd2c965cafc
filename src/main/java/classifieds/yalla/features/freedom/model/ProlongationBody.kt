/*
 * Pairs an item id with a group id, serialized under the JSON keys item_id and group_id.
 */
package classifieds.yalla.features.freedom.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProlongationBody(
        @Json(name = "item_id") val id: String,
        @Json(name = "group_id") val groupId: Int
)
