/*
 * Carries the five pagination links of a list response, each nullable and defaulting to null when
 * its JSON key is absent.
 */
package classifieds.yalla.shared.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Pagination links
 */
@JsonClass(generateAdapter = true)
data class PaginationLinks
constructor(

    @Json(name = "first") val first: Link? = null,
    @Json(name = "last") val last: Link? = null,
    @Json(name = "self") val self: Link? = null,
    @Json(name = "prev") val prev: Link? = null,
    @Json(name = "next") val next: Link? = null
)
