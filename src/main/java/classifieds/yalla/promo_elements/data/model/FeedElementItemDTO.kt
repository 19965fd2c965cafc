/*
 * Holds one item inside a feed element's items array as Moshi reads it from JSON. It carries a
 * single image string or an image list, a title, price fields, several flag booleans, tracking
 * info, a button deep link and colour strings for display.
 */
package classifieds.yalla.promo_elements.data.model

import androidx.annotation.Keep
import classifieds.yalla.ads.data.model.AdImageDTO
import classifieds.yalla.data.model.AnalyticsTrackingInfo
import classifieds.yalla.deeplink.data.model.DeepLinkAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id is non-null, so the generated adapter fails on an item without an id, while any other
 * absent field arrives as null and consumers must supply their own defaults.
 */
@JsonClass(generateAdapter = true)
@Keep
class FeedElementItemDTO(
    @Json(name = "id")
    val id: Long,
    @Json(name = "image")
    val image: String?,
    @Json(name = "images")
    val images: List<AdImageDTO>?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "order_id")
    val orderId: Int?,
    @Json(name = "button_action")
    val deepLinkAction: DeepLinkAction?,
    @Json(name = "currency")
    val currency: String?,
    @Json(name = "symbol")
    val symbol: String?,
    @Json(name = "price")
    val price: Long?,
    @Json(name = "price_type")
    val priceType: Int?,
    @Json(name = "is_negotiable")
    val isNegotiable: Boolean?,
    @Json(name = "is_vip")
    val isVip: Boolean?,
    @Json(name = "is_freedom")
    val isFreedom: Boolean?,
    @Json(name = "is_ppv")
    val isPPV: Boolean?,
    @Json(name = "is_identity")
    val isIdentity: Boolean?,
    @Json(name = "campaign_show")
    val campaignShow: Boolean?,
    @Json(name = "tracking_info")
    val trackingInfo: List<AnalyticsTrackingInfo>?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "title_color")
    val titleColor: String?,
    @Json(name = "description_color")
    val descriptionColor: String?,
    @Json(name = "background_color")
    val backgroundColor: String?,
)
