/*
 * Holds the paging counters of a list response, all nullable, together with the wtf_url,
 * wtf_title, feed and feed_id strings as received.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdPaginationMetaDTO(
    @Json(name = "totalCount")
    val totalCount: Int?,
    @Json(name = "pageCount")
    val pageCount: Int?,
    @Json(name = "currentPage")
    val currentPage: Int?,
    @Json(name = "perPage")
    val perPage: Int?,
    @Json(name = "wtf_url")
    val wtfUrl: String?,
    @Json(name = "wtf_title")
    val wtfTitle: String?,
    @Json(name = "feed")
    val feed: String?,
    @Json(name = "feed_id")
    val feedId: String?,
) {
    /**
     * The empty companion object lets extension functions be attached to the type itself.
     */
    companion object
}
