/*
 * Holds page counters as four required Ints plus four optional strings that default to null; the
 * empty companion lets code add extension functions on PaginationMeta.Companion.
 */
package classifieds.yalla.shared.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Pagination meta
 */
@JsonClass(generateAdapter = true)
data class PaginationMeta
constructor(

    @Json(name = "totalCount") val totalCount: Int,
    @Json(name = "pageCount") val pageCount: Int,
    @Json(name = "currentPage") val currentPage: Int,
    @Json(name = "perPage") val perPage: Int,
    @Json(name = "wtf_url") val wtfUrl: String? = null,
    @Json(name = "wtf_title") val wtfTitle: String? = null,
    @Json(name = "feed") val feed: String? = null,
    @Json(name = "feed_id") val feedId: String? = null
) {
    companion object
}
