/*
 * Moshi model carrying an optional ppv_price_sum total, which is null when the response omits it.
 */
package classifieds.yalla.ads.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AdPayloadDTO(@Json(name = "ppv_price_sum") val ppvPriceSum: Long? = null)
