/*
 * City record read by Moshi; every property maps to the same-named JSON key, with region as a
 * nested object.
 */
package classifieds.yalla.features.ad.page.my.edit.city.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CityEntity(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "alias") val alias: String,
    @Json(name = "region") val region: RegionEntity,
)
