/*
 * Builds a FilterDropdownFromToParam, a from/to range chosen from a list of options, out of a
 * FilterParamDTO. Both overloads map the DTO's raw values through FilterParamValueListMapper and
 * fill id, labels and defaults the same way. They differ only in where the two bounds come from.
 * The single-argument map picks the bounds from the DTO's selected strings and orders them. The
 * filter-aware map reuses bounds already held in the given Filter.
 */
package classifieds.yalla.filter.domain.mapper.params.default_params

import app.filter2.Filter
import app.filter3.FilterDropdownFromToParam
import app.filter3.FilterParam
import classifieds.yalla.shared.RandomUtils.generateId
import extensions.orZero
import classifieds.yalla.filter.data.model.FilterParamDTO
import classifieds.yalla.filter.domain.use_case.FilterParamValueListMapper
import filterparam.DependParamMapper
import filterparam.FilterParamMapper

class FilterDropdownFromToParamMapper(
    private val filterMapParamValuesUseCase: FilterParamValueListMapper
) : FilterParamMapper, DependParamMapper {
    /**
     * When nothing matches, each bound falls back by position: From takes the first option and To
     * takes the second. A one-option list gives a null To, and an empty list gives null for both.
     */
    override suspend fun map(dto: FilterParamDTO): FilterParam {
        val values = filterMapParamValuesUseCase.mapParamValues(dto.values.orEmpty())
        val fromToParam = values.run {
            // A selection matches an option either by its id rendered as a string or by its value
            // text.
            val valueFrom = this.firstOrNull { dto.selectedValueFrom == it.id.toString() || dto.selectedValueFrom == it.value } ?: getOrNull(0)
            val valueTo = this.firstOrNull { dto.selectedValueTo == it.id.toString() || dto.selectedValueTo == it.value } ?: getOrNull(1)

            /**
             * From value must be less then To
             */
            val valueFromString = valueFrom?.value
            val valueToString = valueTo?.value
            val valueFromLong = valueFromString?.toLongOrNull()
            val valueToLong = valueToString?.toLongOrNull()
            val valueFromDouble = valueFromString?.toDoubleOrNull()
            val valueToDouble = valueToString?.toDoubleOrNull()
            when {
                // Long parsing is tried first. The Double comparison decides only when either
                // bound is not a whole number, and if either bound is not numeric at all the pair
                // is kept unchanged.
                valueFromLong == null || valueToLong == null -> {
                    /**
                     * Values are not whole numbers
                     */
                    if (valueFromDouble == null || valueToDouble == null) {
                        Pair(valueFrom, valueTo)
                    } else if (valueFromDouble > valueToDouble) {
                        // For decimals the To bound is raised to the From text, e.g. From 2.5 and
                        // To 1.5 give To 2.5.
                        Pair(valueFrom, valueTo?.copy(value = valueFromString))
                    } else {
                        Pair(valueFrom, valueTo)
                    }
                }
                valueFromLong > valueToLong -> {
                    // For whole numbers the From bound is lowered to the To number instead, e.g.
                    // From 500 and To 100 give From 100. Only the value text changes; the option's
                    // id stays.
                    Pair(valueFrom?.copy(value = valueToLong.toString()), valueTo)
                }
                else -> {
                    Pair(valueFrom, valueTo)
                }
            }
        }

        // This overload carries the mapped option list.
        return FilterDropdownFromToParam(
            id = dto.id ?: generateId(),
            name = dto.name.orEmpty(),
            kind = dto.kind.orEmpty(),
            values = values,
            labelFrom = dto.labelFrom,
            labelTo = dto.labelTo,
            valueFrom = fromToParam.first,
            valueTo = fromToParam.second,
            onFeed = dto.onFeed ?: true,
            isDepends = false,
            minValue = dto.minValue ?: 0.0,
            maxValue = dto.maxValue ?: 0.0,
            feedOrderId = dto.feedOrderId.orZero()
        )
    }

    override suspend fun map(
        dto: FilterParamDTO,
        filter: Filter,
        paramList: List<FilterParamDTO>,
        withDefaults: Boolean
    ): FilterParam {
        // Looks up the parameter with the same id among the filter's general params. If it is
        // missing or of another type, both bounds end up null.
        val updatedParam = filter.generalParams.filterIsInstance<FilterParam>().find { it.id == dto.id } as? FilterDropdownFromToParam
        val fromToParam = updatedParam?.let {
            // set default value in from to fields
            val tempFromToParamFrom = it.copy(
                valueFrom = if (it.valueFrom?.value?.isEmpty() == true) it.valueFrom?.copy(value = dto.values.orEmpty().find { value -> value.id == it.valueFrom?.id }?.value.orEmpty()) else it.valueFrom)

            // A bound with empty value text gets the text of the DTO value that has the same id.
            // If no such value exists, the text stays an empty string. A bound that already has
            // text is kept as is.
            val tempFromToParamTo = tempFromToParamFrom.copy(
                valueTo = if (tempFromToParamFrom.valueTo?.value?.isEmpty() == true) tempFromToParamFrom.valueTo?.copy(value = dto.values.orEmpty().find { value -> value.id == tempFromToParamFrom.valueTo?.id }?.value.orEmpty()) else tempFromToParamFrom.valueTo)

            tempFromToParamTo
        }

        return FilterDropdownFromToParam(
            id = dto.id ?: generateId(),
            name = dto.name.orEmpty(),
            kind = dto.kind.orEmpty(),
            values = filterMapParamValuesUseCase.mapParamValues(dto.values.orEmpty()),
            labelFrom = dto.labelFrom,
            labelTo = dto.labelTo,
            valueFrom = fromToParam?.valueFrom,
            valueTo = fromToParam?.valueTo,
            onFeed = dto.onFeed ?: true,
            isDepends = false,
            minValue = dto.minValue ?: 0.0,
            maxValue = dto.maxValue ?: 0.0,
            feedOrderId = dto.feedOrderId.orZero()
        )
    }
}
