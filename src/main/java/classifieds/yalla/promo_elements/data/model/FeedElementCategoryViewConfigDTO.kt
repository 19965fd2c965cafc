/*
 * Moshi-parsed category view settings from the scheme config: a nullable panel_type, a required
 * with_photo flag and a lines count.
 */
package classifieds.yalla.promo_elements.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class FeedElementCategoryViewConfigDTO(
    @Json(name = "panel_type")
    val panelType: String?,
    @Json(name = "with_photo")
    val withPhoto: Boolean,
    @Json(name = "lines")
    val lines: Int,
)
