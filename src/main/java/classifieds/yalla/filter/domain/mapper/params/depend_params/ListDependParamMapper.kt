/*
 * Maps a DTO into a payment list parameter, running each raw value through the value mapper and
 * choosing one selected value. The choice goes by priority: first the filter's isPayment flag
 * turned into "1" or "0", then a value flagged selected in the list, then a fallback that is
 * dropped while a query is active.
 */
package classifieds.yalla.filter.domain.mapper.params.depend_params

import classifieds.yalla.shared.RandomUtils.generateId
import app.filter2.Filter
import app.filter3.FilterIsPaymentParam
import app.filter3.FilterParam
import app.filter3.FilterParamValue
import classifieds.yalla.filter.data.model.FilterParamDTO
import filterparam.DependParamMapper
import filterparam.FilterParamValueMapper

class ListDependParamMapper(
    private val valueMapper: FilterParamValueMapper
) : DependParamMapper {

    override suspend fun map(
        paramDto: FilterParamDTO,
        filter: Filter,
        paramsDto: List<FilterParamDTO>,
        isQueryActive: Boolean,
    ): FilterParam {
        // A null values list becomes an empty list, and pickSelected then returns null or the
        // default, which is also null.
        val values = paramDto.values?.map { valueMapper.map(it) }.orEmpty()

        // onFeed defaults to true here, unlike the currency and sort mappers, and isDepends is
        // always false.
        return FilterIsPaymentParam(
            id = paramDto.id ?: generateId(),
            name = paramDto.name.orEmpty(),
            kind = paramDto.kind.orEmpty(),
            values = values,
            selectedValue = pickSelected(
                list = values,
                filter = filter,
                paramDto = paramDto,
                isQueryActive = isQueryActive
            ),
            onFeed = paramDto.onFeed ?: true,
            isDepends = false,
        )
    }

    /**
     * Returns null when nothing matches and isQueryActive is true; otherwise it falls back to the
     * first selected entry or the entry carried over from the filter.
     */
    private fun pickSelected(
        list: List<FilterParamValue>,
        filter: Filter,
        paramDto: FilterParamDTO,
        isQueryActive: Boolean,
    ): FilterParamValue? {
        // Значение платности, которое должно быть выбрано по умолчанию
        val isPaymentFilter = filter.isPayment
        // true maps to "1", false maps to "0", and null leaves no value to search for.
        val paymentValue = when (isPaymentFilter) {
            true -> "1"
            false -> "0"
            null -> null
        }
        // По умолчанию или уже было выбрано (в таком случае ищем выбранное и объединяем)
        var default = list.firstOrNull { it.selected }
        // Выбранное
        val params = filter.generalParams.filterIsInstance<FilterParam>().find { it.kind == paramDto.kind || it.id == paramDto.id } as? FilterIsPaymentParam
        // Находим это значение
        list.find { it.id == params?.selectedValue?.id }?.let { selected ->
            list.find { it.id == selected.id }?.let { found ->
                selected.copy(value = found.value)
            }
            // The list entry whose id matches the selectedValue of a payment param already in
            // filter.generalParams, found by the same kind or id, replaces the default fallback.
            default = selected
        }
        // Если платность задана, ищем по isPaymentFilter
        if (filter.isPayment != null) {
            // For example, isPayment false returns the entry valued "0"; if no entry has that
            // value, the lookup falls through to the rules below.
            list.find { it.value == paymentValue }?.let { return it }
        }
        // Иначе отмеченное в списке, а если его нет — значение по умолчанию
        return list.find { it.selected } ?: if (isQueryActive) null else default
    }
}
