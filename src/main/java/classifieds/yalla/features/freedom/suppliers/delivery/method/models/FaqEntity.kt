/*
 * One FAQ entry made of a name and a url, both required strings.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.method.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaqEntity(
    @Json(name = "name") val name: String,
    @Json(name = "url") val url: String
)
