/*
 * Holds one similarity-search result, mapping JSON "id", "url" and "price" to adId, imageUrl and
 * price; id() exposes adId for Identifiable.
 */
package classifieds.yalla.model3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import common.model.Identifiable

@JsonClass(generateAdapter = true)
data class SimilaritySearchItem(
        @Json(name = "id")
        val adId: Long,
        @Json(name = "url")
        val imageUrl: String?,
        @Json(name = "price")
        val price: Long
) : Identifiable {
    override fun id(): Long {
        return adId
    }
}
