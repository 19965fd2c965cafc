/*
 * Holds the list of favorite ids that travels as the JSON array under key "ids".
 */
package classifieds.yalla.model3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteIds(
    @Json(name = "ids")
    val favoriteIds: List<Long>
)
