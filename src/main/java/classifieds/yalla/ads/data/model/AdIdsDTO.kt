/*
 * Wraps Long ids under the JSON key "ids", which is required because the list has no default.
 */
package classifieds.yalla.ads.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AdIdsDTO(
    @Json(name = "ids")
    val ids: List<Long>
)
