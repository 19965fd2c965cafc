/*
 * Describes one feed element read from JSON; only id and kind are required, and button_action
 * fills deepLinkAction. As an open class rather than a data class, it has no generated equals,
 * hashCode or copy.
 */
package classifieds.yalla.features.home.feed_elements.data.model

import classifieds.yalla.features.messenger.data.api.responses.DeepLinkAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class FeedElementDTO(
    @Json(name = "id") val id: Long,
    @Json(name = "kind") val kind: String,
    @Json(name = "title") val title: String?,
    @Json(name = "lines") val lines: Int?,
    @Json(name = "order_id") val orderId: Int?,
    @Json(name = "button_action") val deepLinkAction: DeepLinkAction?,
    @Json(name = "items") val items: List<FeedElementItemEntity>?
) {

    companion object
}
