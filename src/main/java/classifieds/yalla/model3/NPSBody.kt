/*
 * Holds an NPS score, an optional comment and a user id, mapped to the JSON keys score, comment
 * and user_id.
 */
package classifieds.yalla.model3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NPSBody(@Json(name = "score") val score: Int, @Json(name = "comment") val comment: String?, @Json(name = "user_id") val userId: Long)
