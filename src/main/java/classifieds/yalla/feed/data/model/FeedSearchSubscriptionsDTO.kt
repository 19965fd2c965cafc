/*
 * Wraps the subscription list under the items key, and a missing key leaves items null.
 */
package classifieds.yalla.feed.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class FeedSearchSubscriptionsDTO(

    @Json(name = "items")
    val items: List<FeedSearchSubscriptionDTO>? = null
)
