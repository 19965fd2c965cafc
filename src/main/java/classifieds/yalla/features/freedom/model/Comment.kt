/*
 * Pairs an item id with comment text from JSON keys item_id and text; its id is the item id's
 * hash.
 */
package classifieds.yalla.features.freedom.model

import common.model.Identifiable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Comment(
        @Json(name = "item_id") val itemId: String,
        @Json(name = "text") val text: String
) : Identifiable {
    override fun id() = itemId.hashCode().toLong()
}
