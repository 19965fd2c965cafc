/*
 * A review model decoded from JSON that carries the advertisement it refers to, with every field
 * required. It also implements FeedItem so reviews can be shown in feed lists, which need a Long
 * id.
 */
package classifieds.yalla.features.freedom.model

import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.shared.StableIds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreedomReview(

    @Json(name = "id")
    val id: String,

    @Json(name = "text")
    val text: String,

    @Json(name = "caption")
    val caption: String,

    @Json(name = "is_unread")
    val isUnread: Boolean,

    @Json(name = "created_time")
    val createdTime: Long,

    @Json(name = "advertisement")
    val advertisement: FreedomAdvertisement
) : FeedItem {

    /**
     * FeedItem needs a Long id, so the String id is passed through StableIds.fromString.
     */
    override fun id(): Long {
        return StableIds.fromString(id)
    }
}
