/*
 * Holds one feed element as Moshi reads it from JSON, with its kind, display fields, button deep
 * link and nested items.
 */
package classifieds.yalla.promo_elements.data.model

import androidx.annotation.Keep
import classifieds.yalla.deeplink.data.model.DeepLinkAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter rejects input that lacks id or kind, or has them null.
 */
@JsonClass(generateAdapter = true)
@Keep
class FeedElementDTO(
    @Json(name = "id")
    val id: Long,
    @Json(name = "kind")
    val kind: String,
    @Json(name = "title")
    val title: String?,
    @Json(name = "lines")
    val lines: Int?,
    @Json(name = "order_id")
    val orderId: Int?,
    @Json(name = "button_action")
    val deepLinkAction: DeepLinkAction?,
    @Json(name = "items")
    val items: List<FeedElementItemDTO>?,
)
