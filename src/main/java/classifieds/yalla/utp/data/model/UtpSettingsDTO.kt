/*
 * Top-level settings response. delivery stays null when the response has no delivery key.
 */
package classifieds.yalla.utp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class UtpSettingsDTO(
    @Json(name = "delivery") val delivery: UtpDeliveryDTO? = null
)
