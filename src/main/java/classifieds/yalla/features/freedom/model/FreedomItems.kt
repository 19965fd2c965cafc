/*
 * One page of FreedomItem results with optional pagination data. items is required, while _links
 * and _meta may be null or absent.
 */
package classifieds.yalla.features.freedom.model

import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreedomItems(

    @Json(name = "items")
    val items: List<FreedomItem>,

    @Json(name = "_links")
    val links: PaginationLinks?,

    @Json(name = "_meta")
    val meta: PaginationMeta?
)
