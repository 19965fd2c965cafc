/*
 * Moshi model for a page of recommendation steps, pairing the items with pagination links and
 * metadata.
 */
package classifieds.yalla.efficiency.data.model

import androidx.annotation.Keep
import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each field is null when its key is absent.
 */
@JsonClass(generateAdapter = true)
@Keep
class EfficiencyRecommendationStepsDTO(
    @Json(name = "items") val items: List<EfficiencyRecommendationStepDTO>? = null,
    @Json(name = "_links") val links: PaginationLinks? = null,
    @Json(name = "_meta") val meta: PaginationMeta? = null,
)
