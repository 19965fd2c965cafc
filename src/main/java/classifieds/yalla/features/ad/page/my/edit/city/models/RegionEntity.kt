/*
 * Region record nested inside CityEntity JSON, holding an id and name.
 */
package classifieds.yalla.features.ad.page.my.edit.city.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegionEntity(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
)
