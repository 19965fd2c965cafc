/*
 * Builds a FilterDropdownMultiChoiceParam from a FilterParamDTO, mapping the raw values through
 * FilterParamValueListMapper and taking id, name and flags from the DTO with fixed defaults. The
 * single-argument map takes its selection from the values flagged selected. The filter-aware map
 * carries over the selection already held in the given Filter.
 */
package classifieds.yalla.filter.domain.mapper.params.default_params

import app.filter2.Filter
import app.filter3.FilterDropdownMultiChoiceParam
import app.filter3.FilterParam
import classifieds.yalla.shared.RandomUtils.generateId
import extensions.orZero
import classifieds.yalla.filter.data.model.FilterParamDTO
import classifieds.yalla.filter.domain.use_case.FilterParamValueListMapper
import filterparam.DependParamMapper
import filterparam.FilterParamMapper

class FilterDropdownMultiChoiceMapper(
    private val filterMapParamValuesUseCase: FilterParamValueListMapper
) : FilterParamMapper, DependParamMapper {

    /**
     * The selection here is every mapped value whose selected flag is set, collected into a
     * HashSet.
     */
    override suspend fun map(dto: FilterParamDTO): FilterParam {
        val paramValues = filterMapParamValuesUseCase.mapParamValues(dto.values.orEmpty())
        return FilterDropdownMultiChoiceParam(
            id = dto.id ?: generateId(),
            kind = dto.kind.orEmpty(),
            onFeed = dto.onFeed ?: true,
            isDepends = false,
            name = dto.name.orEmpty(),
            values = paramValues,
            selectedValues = paramValues.filter { it.selected }.toHashSet(),
            hasImage = dto.hasImage ?: false,
            hasActiveValues = dto.hasActiveValues ?: false,
            feedOrderId = dto.feedOrderId.orZero()
        )
    }

    override suspend fun map(
        dto: FilterParamDTO,
        filter: Filter,
        paramList: List<FilterParamDTO>,
        withDefaults: Boolean
    ): FilterParam {
        val paramValues = filterMapParamValuesUseCase.mapParamValues(dto.values.orEmpty())
        return FilterDropdownMultiChoiceParam(
            id = dto.id ?: generateId(),
            kind = dto.kind.orEmpty(),
            onFeed = dto.onFeed ?: true,
            isDepends = false,
            name = dto.name.orEmpty(),
            values = paramValues,
            selectedValues = (filter.generalParams.filterIsInstance<FilterParam>().find { it.id == dto.id } as? FilterDropdownMultiChoiceParam)?.let {
                // Earlier selections whose id no longer appears among the new values are dropped.
                // Surviving selections take the new value text and keep their other fields. Only a
                // missing parameter or a null selection set falls back to the values flagged
                // selected, so an empty earlier selection stays empty.
                it.selectedValues?.filter { item -> paramValues.any { value -> value.id == item.id } }?.map { param ->
                    paramValues.find { value -> param.id == value.id }?.let { value -> param.copy(value = value.value) } ?: param
                }?.toSet()
            } ?: paramValues.filter { it.selected }.toSet(),
            hasImage = dto.hasImage ?: false,
            hasActiveValues = dto.hasActiveValues ?: false,
            feedOrderId = dto.feedOrderId.orZero()
        )
    }
}
