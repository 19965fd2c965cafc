/*
 * Moshi model of an advertisement, with JSON snake_case keys mapped to properties. Only adId may
 * be null or absent; every other field is required when parsing.
 */
package classifieds.yalla.features.freedom.model

import classifieds.yalla.model3.ad.Image
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreedomAdvertisement(

    @Json(name = "id")
    val id: String,

    @Json(name = "friendly_id")
    val friendlyId: Long,

    @Json(name = "ad_id")
    val adId: Long?,

    @Json(name = "title")
    val title: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "images")
    val images: List<Image>
)
