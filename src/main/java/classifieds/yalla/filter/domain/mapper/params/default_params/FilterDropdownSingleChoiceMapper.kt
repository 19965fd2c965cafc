/*
 * Builds a single-choice dropdown param from a filter parameter DTO. Both map overloads first pass
 * the DTO's values through the injected list mapper. They then fill missing fields with defaults:
 * a generated id, empty kind and name, onFeed true, false flags and a zero feed order. The
 * overload that takes a Filter keeps the selection already held there for the same param id,
 * provided that value is still offered. Otherwise it falls back to the value the DTO marks as
 * selected.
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
import app.filter3.FilterDropdownSingleChoiceParam
import app.filter3.FilterParam

class FilterDropdownSingleChoiceMapper(
    private val filterMapParamValuesUseCase: FilterParamValueListMapper
): FilterParamMapper, DependParamMapper {

    /**
     * The selected value is the first mapped value flagged selected, or null if none is; when
     * several are flagged, only the first counts.
     */
    override suspend fun map(dto: FilterParamDTO): FilterDropdownSingleChoiceParam {

        val mappedValues = filterMapParamValuesUseCase.mapParamValues(
            list = dto.values.orEmpty()
        )
        return FilterDropdownSingleChoiceParam(
            id = dto.id ?: generateId(),
            kind = dto.kind ?: "",
            onFeed = dto.onFeed ?: true,
            name = dto.name ?: "",
            values = mappedValues,
            selectedValue = mappedValues.find { it.selected },
            hasImage = dto.hasImage ?: false,
            hasActiveValues = dto.hasActiveValues ?: false,
            feedOrderId = dto.feedOrderId.orZero(),
        )
    }

    /**
     * selectedParams and isEdit are not read here; the result depends only on dto and on the param
     * in filter.generalParams with the same id.
     */
    override suspend fun map(
        dto: FilterParamDTO,
        filter: Filter,
        selectedParams: List<FilterParamDTO>,
        isEdit: Boolean
    ): FilterDropdownSingleChoiceParam {

        val mappedValues = filterMapParamValuesUseCase.mapParamValues(
            list = dto.values.orEmpty()
        )

        // Prefer the value already chosen in the filter, if it is still offered
        val currentSelectedParam = (filter.generalParams.filterIsInstance<FilterParam>().find { param ->
            param.id == dto.id
        } as? FilterDropdownSingleChoiceParam)
            ?.selectedValue?.let { selectedChildValue ->
                mappedValues.find {
                    // Values are matched by id only. Example: the filter held id 7 and the DTO
                    // offers ids 3 and 5 with 5 flagged; 7 finds no match, so 5 is selected.
                    it.id == selectedChildValue.id
                }
            } ?: mappedValues.find { it.selected }

        currentSelectedParam?.let {
            mappedValues.find { value ->
                value.id == currentSelectedParam.id
            }?.let { alreadyChosenParam ->
                it.copy(value = alreadyChosenParam.value)
            }
        }

        // selectedValue is the instance taken from mappedValues, not the one stored in the filter.
        return FilterDropdownSingleChoiceParam(
            id = dto.id ?: generateId(),
            kind = dto.kind ?: "",
            onFeed = dto.onFeed ?: true,
            name = dto.name ?: "",
            values = mappedValues,
            selectedValue = currentSelectedParam,
            hasImage = dto.hasImage.orFalse(),
            hasActiveValues = dto.hasActiveValues.orFalse(),
            feedOrderId = dto.feedOrderId.orZero(),
        )
    }
}
