/*
 * Response body whose single field is read from the JSON key count; Moshi generates its adapter.
 */
package classifieds.yalla.features.subscriptions.searches.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionUnreadCountResponse(
        @Json(name = "count") val count: Int)
