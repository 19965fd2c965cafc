/*
 * Holds a currency id and code from JSON; both default to null, so missing keys still decode.
 */
package classifieds.yalla.ads.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AdISOCurrencyDTO(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "code")
    val code: String? = null
)
