/*
 * Suspending contract for filter data: fetch param lists for a profile and category or by optional
 * location fields, and send a string map of param updates.
 */
package classifieds.yalla.filter.data.repository

import classifieds.yalla.filter.data.model.FilterParamDTO
import classifieds.yalla.filter.data.model.FilterParamsDTO

interface FilterRepository {
    suspend fun getFilterForProfile(profileId: String, categoryId: Long): List<FilterParamDTO>

    suspend fun getFilterLegacy(categoryId: Long?, radius: Int?, lat: Double?, lng: Double?, cityId: Long?): List<FilterParamDTO>

    suspend fun updateFilterParams(params: Map<String, String>): FilterParamsDTO
}
