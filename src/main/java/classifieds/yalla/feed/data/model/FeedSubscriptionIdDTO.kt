/*
 * Carries the numeric subscription id returned when a subscription is added or checked, and it is
 * null if the key is absent.
 */
package classifieds.yalla.feed.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class FeedSubscriptionIdDTO(
    @Json(name = "id")
    val id: Long? = null
)
