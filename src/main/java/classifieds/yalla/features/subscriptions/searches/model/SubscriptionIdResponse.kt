/*
 * Holds a subscription id from a JSON response; the id may be absent or null.
 */
package classifieds.yalla.features.subscriptions.searches.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionIdResponse(
        @Json(name = "id") val id: Long?)
