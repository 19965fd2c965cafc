/*
 * Moshi model of the feed element scheme response: an optional config and a required list of
 * elements.
 */
package classifieds.yalla.promo_elements.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class FeedElementSchemeDTO(
    @Json(name = "config")
    val config: FeedElementConfigDTO?,
    @Json(name = "elements")
    val elements: List<FeedElementDTO>,
) {
    companion object
}
