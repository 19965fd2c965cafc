package classifieds.yalla.features.home.feed_elements.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The elements list is required and non-null, while config may be absent.
 */
@JsonClass(generateAdapter = true)
data class FeedElementSchemeEntity(
    @Json(name = "config") val config: ConfigDTO?,
    @Json(name = "elements") val elements: List<FeedElementDTO>) {
    /**
     * The empty companion gives extension functions a place to attach as FeedElementSchemeEntity
     * members.
     */
    companion object
}
