/*
 * Turns a filter parameter DTO into a single-choice filter param, passing the DTO's value items
 * through the injected value-list mapper. There are two overloads. The plain one takes its
 * selection only from items the DTO flags as selected. The dependent one first looks up the param
 * with the same id among the current filter's general params and keeps that param's choice if the
 * new values still contain an item with that id. Missing fields fall back to a generated id, empty
 * strings, false or zero.
 */
package classifieds.yalla.filter.domain.mapper.params.default_params

import classifieds.yalla.filter.data.model.FilterParamDTO
import classifieds.yalla.filter.domain.use_case.FilterParamValueListMapper
import classifieds.yalla.shared.RandomUtils.generateId
import extensions.orFalse
import extensions.orZero
import app.filter3.FilterParam
import app.filter3.FilterSingleChoiceParam
import filterparam.DependParamMapper
import filterparam.FilterParamMapper
import app.filter2.Filter

class FilterSingleChoiceParamMapper(
    private val filterMapParamValuesUseCase: FilterParamValueListMapper
) : FilterParamMapper, DependParamMapper {

    /**
     * Used without a current filter. The selection is the first value flagged selected, or null if
     * none is, and onFeed defaults to false when the DTO omits it.
     */
    override suspend fun map(dto: FilterParamDTO): FilterParam {
        val values = filterMapParamValuesUseCase.mapParamValues(dto.values.orEmpty())
        return FilterSingleChoiceParam(
            id = dto.id ?: generateId(),
            kind = dto.kind.orEmpty(),
            onFeed = dto.onFeed ?: false,
            isDepends = false,
            name = dto.name.orEmpty(),
            values = values,
            selectedValue = values.find { it.selected },
            hasImage = dto.hasImage.orFalse(),
            hasActiveValues = dto.hasActiveValues.orFalse(),
            feedOrderId = dto.feedOrderId.orZero()
        )
    }

    override suspend fun map(
        dto: FilterParamDTO,
        filter: Filter,
        params: List<FilterParamDTO>,
        reload: Boolean
    ): FilterParam {
        val values = filterMapParamValuesUseCase.mapParamValues(dto.values.orEmpty())
        // Fallback when the current filter gives no usable choice: the first item flagged selected
        // in the DTO, which may be null.
        val defItem = values.find { it.selected }
        // Restore the value already chosen in the current filter, if it is still available
        val chosenItem = (filter
            .generalParams.filterIsInstance<FilterParam>().find { it.id == dto.id } as? FilterSingleChoiceParam)
            ?.selectedValue?.let { chosen ->
                values.find { it.id == chosen.id }
            }?.copy(selected = true)
        // Unlike the plain overload, onFeed defaults to true here. For example, if the earlier
        // choice had id 5 and id 5 is still among the values, that item is chosen with selected
        // set to true. If id 5 is gone, defItem is used.
        return FilterSingleChoiceParam(
            id = dto.id ?: generateId(),
            kind = dto.kind.orEmpty(),
            onFeed = dto.onFeed ?: true,
            isDepends = false,
            name = dto.name.orEmpty(),
            values = values,
            selectedValue = chosenItem ?: defItem,
            hasImage = dto.hasImage.orFalse(),
            hasActiveValues = dto.hasActiveValues.orFalse(),
            feedOrderId = dto.feedOrderId.orZero()
        )
    }
}
