/*
 * Holds two integer counts mapped from the JSON keys unread_comments_count and total_count.
 */
package classifieds.yalla.features.freedom.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Statistic(
    @Json(name = "unread_comments_count") val unreadCount: Int,
    @Json(name = "total_count") val totalCount: Int
)
