/*
 * Package price data read from JSON. Price and currency must be present, while old price, original
 * price, description and discount default to null when absent.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PackagePrice(
    @Json(name = "price") val price: Long,
    @Json(name = "currency") val currency: Int,
    @Json(name = "old_price") val oldPrice: Long? = null,
    @Json(name = "original_price") val originalPrice: Long? = null,
    @Json(name = "price_description") val priceDescription: String? = null,
    @Json(name = "discount") val discount: Int? = null
)
