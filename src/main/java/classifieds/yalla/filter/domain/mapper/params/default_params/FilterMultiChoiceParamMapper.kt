/*
 * Builds a multi-choice param from a filter parameter DTO. Both overloads map the DTO's values
 * through the injected list mapper and use the same defaults for missing fields. The
 * single-argument map returns an empty values list and takes its selected set from the values
 * flagged selected. The Filter-aware overload keeps the previously chosen values for the same
 * param id that are still offered. It falls back to the flagged values only when the filter has no
 * such param.
 */
package classifieds.yalla.filter.domain.mapper.params.default_params

import classifieds.yalla.filter.data.model.FilterParamDTO
import classifieds.yalla.filter.domain.use_case.FilterParamValueListMapper
import classifieds.yalla.shared.RandomUtils.generateId
import extensions.orFalse
import extensions.orZero
import app.filter2.Filter
import filterparam.DependParamMapper
import filterparam.FilterParamMapper
import app.filter3.FilterMultiChoiceParam
import app.filter3.FilterParam

class FilterMultiChoiceParamMapper(
    private val filterMapSortParamValuesUseCase: FilterParamValueListMapper
): FilterParamMapper, DependParamMapper {

    override suspend fun map(dto: FilterParamDTO): FilterMultiChoiceParam {
        val mappedValues = filterMapSortParamValuesUseCase.mapParamValues(
            list = dto.values.orEmpty()
        )
        return FilterMultiChoiceParam(
            id = dto.id ?: generateId(),
            kind = dto.kind ?: "",
            isOnFeed = dto.onFeed ?: true,
            name = dto.name ?: "",
            values = emptyList(),
            selectedValues = mappedValues.filter { it.selected }.toHashSet(),
            hasImage = dto.hasImage.orFalse(),
            hasActiveValues = dto.hasActiveValues.orFalse(),
            feedOrderId = dto.feedOrderId.orZero(),
        )
    }

    override suspend fun map(
        dto: FilterParamDTO,
        filter: Filter,
        selectedParams: List<FilterParamDTO>,
        isEdit: Boolean
    ): FilterMultiChoiceParam {

        val mappedValues = filterMapSortParamValuesUseCase.mapParamValues(
            list = dto.values.orEmpty()
        )

        // This fallback applies only when the filter has no multi-choice param with this id or its
        // selectedValues is null.
        val selectedParamValues = mappedValues.filter { it.selected }.toSet()

        // Keep only the previously chosen values that are still offered
        val paramValuesSet = (filter.generalParams.filterIsInstance<FilterParam>().find { param ->
            param.id == dto.id
        } as? FilterMultiChoiceParam)?.selectedValues?.filter { selectedChildValue ->
                mappedValues.any { mappedValue ->
                    mappedValue.id == selectedChildValue.id
                }
            }?.toSet() ?: selectedParamValues

        return FilterMultiChoiceParam(
            id = dto.id ?: generateId(),
            kind = dto.kind ?: "",
            isOnFeed = dto.onFeed ?: true,
            name = dto.name ?: "",
            values = mappedValues,
            selectedValues = paramValuesSet.toMutableSet(),
            hasImage = dto.hasImage.orFalse(),
            hasActiveValues = dto.hasActiveValues.orFalse(),
            feedOrderId = dto.feedOrderId.orZero(),
        )
    }
}
