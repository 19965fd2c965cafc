/*
 * Holds the id the server returns after a subscription is added.
 */
package classifieds.yalla.features.subscriptions.searches.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddSubscriptionResponse(
        @Json(name = "id") val id: Long
)
