/*
 * Models a total ad count that the JSON must supply, together with an optional list of
 * per-category counters.
 */
package classifieds.yalla.filter.data.model

import androidx.annotation.Keep
import classifieds.yalla.categories.data.model.CategoryOrderDTO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FilterCountDTO(
    @Json(name = "ads_count") val adsCount: Long,
    @Json(name = "category_counter") val categoryCounter: List<CategoryOrderDTO>?
)
