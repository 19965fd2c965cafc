/*
 * Maps each FilterParamValueDTO through FilterParamValueMapper, keeping list order; an empty input
 * gives an empty list.
 */
package classifieds.yalla.filter.domain.use_case

import classifieds.yalla.filter.data.model.params.FilterParamValueDTO
import filterparam.FilterParamValueMapper

class FilterParamValueListMapper(
    private val filterParamValueMapper: FilterParamValueMapper
) {

    suspend fun mapParamValues(list: List<FilterParamValueDTO>) =
        list.map { filterParamValueMapper.map(it) }
}
