/*
 * Holds one PPV price option: a per-day price and the min, fact and max impression counts, each
 * bound to a snake_case JSON key by @Json. Only analytics and products may be null.
 */
package classifieds.yalla.model3.payment.ppv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PPVPrice(
        @Json(name = "id")              val id: Long,
        @Json(name = "price_per_day")   val pricePerDay: Long,
        @Json(name = "min_impression")  val minimalAmountOfImpressions: Long,
        @Json(name = "fact_impression") val factImpressions: Long,
        @Json(name = "max_impression")  val maximalAmountOfImpressions: Long,
        @Json(name = "default")         val isDefault: Boolean,
        @Json(name = "analytics")       val analytics: String?,
        @Json(name = "products")        val products: List<Int>?
)
