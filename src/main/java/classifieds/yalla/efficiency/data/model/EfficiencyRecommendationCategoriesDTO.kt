/*
 * Body of the recommendation-categories endpoint: a title plus a list of categories, parsed with
 * the shared CategoryDTO from the categories package.
 */
package classifieds.yalla.efficiency.data.model

import androidx.annotation.Keep
import classifieds.yalla.categories.data.model.CategoryDTO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class EfficiencyRecommendationCategoriesDTO(

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "categories")
    val categories: List<CategoryDTO>? = null
)
