/*
 * A purchasable payment package with an id, texts, an image and a price and currency kept as
 * strings; caption is the only optional field.
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Package(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "caption") val caption: String?,
    @Json(name = "image") val image: String,
    @Json(name = "description") val description: String,
    @Json(name = "price") val price: String,
    @Json(name = "currency") val currency: String
)
