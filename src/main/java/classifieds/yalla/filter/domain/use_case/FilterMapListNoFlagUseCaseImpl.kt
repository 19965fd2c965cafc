/*
 * Maps a list of FilterParamDTO values against the current Filter into domain FilterParam objects,
 * calling FilterMapper.mapParams with its third argument fixed to false.
 */
package classifieds.yalla.filter.domain.use_case

import app.filter2.Filter
import app.filter3.FilterParam
import classifieds.yalla.filter.data.model.FilterParamDTO
import classifieds.yalla.filter.domain.mapper.FilterMapper

class FilterMapListNoFlagUseCaseImpl(
    private val filterMapper: FilterMapper,
) : FilterGetFilterParamsForListSyncUseCase {

    override suspend fun execute(categories: List<FilterParamDTO>, filter: Filter): List<FilterParam> {
        return filterMapper.mapParams(categories, filter, false)
    }
}
