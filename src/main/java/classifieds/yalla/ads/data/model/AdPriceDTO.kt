/*
 * Moshi model of an ad price: an optional Double amount with its ISO currency, both nullable.
 */
package classifieds.yalla.ads.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AdPriceDTO(@Json(name = "price") val price: Double? = null,
                      @Json(name = "currency") val currency: AdISOCurrencyDTO? = null)
