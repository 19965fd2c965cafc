/*
 * Moshi model for the scheme's config object, which holds an optional category_view block.
 */
package classifieds.yalla.promo_elements.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class FeedElementConfigDTO(
    @Json(name = "category_view")
    val categoryView: FeedElementCategoryViewConfigDTO?,
)
