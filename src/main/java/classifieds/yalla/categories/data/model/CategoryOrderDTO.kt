/*
 * Holds a category id with a count and an order value, read from JSON by Moshi.
 */
package classifieds.yalla.categories.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CategoryOrderDTO(
    @Json(name = "category_id") val categoryId: Long,
    @Json(name = "count")
    val count: Int,
    @Json(name = "order")
    val order: Int
)
