/*
 * One delivery option with icon, title and description strings, an optional price defaulting to
 * null, an api_url and a list of analytics tracking pairs. Every field except price is required.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.method.models

import classifieds.yalla.data.model.AnalyticsTrackingInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryMethodEntity(
        @Json(name = "icon") val icon: String,
        @Json(name = "title") val title: String,
        @Json(name = "description") val description: String,
        @Json(name = "price") val price: String? = null,
        @Json(name = "api_url") val apiUrl: String,
        @Json(name = "tracking_info") val trackingInfo: List<AnalyticsTrackingInfo>,
)
