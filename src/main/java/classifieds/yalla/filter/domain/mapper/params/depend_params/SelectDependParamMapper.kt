/*
 * Maps a DTO into a sort-by parameter. It drops the "distance" option when the filter has no
 * location, then picks the selected value by the filter's sortBy, then by the list's selected
 * flag, and finally by the first option.
 */
package classifieds.yalla.filter.domain.mapper.params.depend_params

import classifieds.yalla.shared.RandomUtils.generateId
import app.filter2.Filter
import app.filter2.hasLocation
import app.filter3.FilterParam
import app.filter3.FilterParamValue
import app.filter3.FilterSortByParam
import classifieds.yalla.filter.data.model.FilterParamDTO
import filterparam.DependParamMapper
import filterparam.FilterParamValueMapper

class SelectDependParamMapper(
    private val valueMapper: FilterParamValueMapper
) : DependParamMapper {

    override suspend fun map(
        paramDto: FilterParamDTO,
        filter: Filter,
        paramsDto: List<FilterParamDTO>,
        isQueryActive: Boolean,
    ): FilterParam {
        // The list is mutable so that the distance option can be removed before the selection
        // runs.
        val values = paramDto.values?.map { valueMapper.map(it) }.orEmpty().toMutableList()

        // если из фида не пришла дистанция, то скрываем этот параметр
        if (!filter.hasLocation()) {
            // Only the first value equal to "distance" is removed. Because removal comes first, a
            // sortBy of "distance" cannot select it.
            values.find { it.value == "distance" }?.let { values.remove(it) }
        }

        return FilterSortByParam(
            id = paramDto.id ?: generateId(),
            onFeed = paramDto.onFeed ?: false,
            name = paramDto.name.orEmpty(),
            kind = paramDto.kind.orEmpty(),
            values = values,
            selectedValue = pickDefault(
                list = values,
                filter = filter,
                isQueryActive = isQueryActive,
            ),
        )
    }

    /**
     * For example, sortBy "price" returns the entry valued "price" even if another entry is
     * flagged selected, and an unmatched sortBy falls through. With isQueryActive true and nothing
     * flagged, the result is null; otherwise it is the first entry, or null for an empty list.
     */
    private fun pickDefault(
        list: List<FilterParamValue>,
        filter: Filter,
        isQueryActive: Boolean,
    ): FilterParamValue? {
        // из фильтра пришел выбор сортировки?
        filter.sortBy?.let { sortFromFilter ->
            list.find { it.value == sortFromFilter }?.let { return it }
        }
        // по умолчанию или уже было выбрано
        return list.firstOrNull { it.selected } ?: if (isQueryActive) null else list.firstOrNull()
    }
}
