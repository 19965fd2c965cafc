/*
 * One entry of the paged listing. user_id and count_ads must be present and non-null longs; the
 * other five fields are nullable and may be absent.
 */
package classifieds.yalla.model3.business

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginatedBusinessAccount(
        @Json(name = "user_id") val userId: Long,
        @Json(name = "count_ads") val adsCount: Long,
        @Json(name = "business") val business: Boolean?,
        @Json(name = "cover") val cover: String?,
        @Json(name = "logo") val logo: String?,
        @Json(name = "name") val name: String?,
        @Json(name = "url") val url: String?
)
