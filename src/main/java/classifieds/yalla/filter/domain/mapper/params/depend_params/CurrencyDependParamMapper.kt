/*
 * Builds a price parameter whose two currency options come from the first and last values of the
 * sibling DTO with kind "currency", not from paramDto's own values. The filter's currency picks
 * the selected option; without a match, the options' selected flags decide. Price bounds come from
 * the filter, and limits come from the DTO.
 */
package classifieds.yalla.filter.domain.mapper.params.depend_params

import classifieds.yalla.shared.RandomUtils.generateId
import app.filter2.Filter
import app.filter3.FilterParam
import app.filter3.FilterPriceParam
import extensions.orZero
import classifieds.yalla.filter.data.model.FilterParamDTO
import filterparam.DependParamMapper
import filterparam.FilterParamValueMapper

class CurrencyDependParamMapper(
    private val valueMapper: FilterParamValueMapper
) : DependParamMapper {

    override suspend fun map(
        paramDto: FilterParamDTO,
        filter: Filter,
        paramsDto: List<FilterParamDTO>,
        isQueryActive: Boolean
    ): FilterParam {
        // If no sibling has kind "currency", both options stay null and selectedCurrency ends up
        // null.
        val priceDto = paramsDto.firstOrNull { it.kind == "currency" }
        val values = priceDto?.values
        val firstCurrency = values?.firstOrNull()?.let { valueMapper.map(it) }
        // With a single value, first and last are the same element, mapped twice, so both options
        // hold the same currency.
        val secondCurrency = values?.lastOrNull()?.let { valueMapper.map(it) }

        // Branches are checked in order, so if both options share the filter's value,
        // firstCurrency wins.
        val selectedValue = when (filter.currency) {
            firstCurrency?.value -> firstCurrency
            secondCurrency?.value -> secondCurrency
            else -> {
                // secondCurrency wins only when it exists, is selected and firstCurrency is not
                // selected. For example, first unselected and second selected gives second, while
                // both selected gives first.
                if (firstCurrency?.selected == true || secondCurrency == null || !secondCurrency.selected) firstCurrency
                else secondCurrency
            }
        }

        // Missing DTO fields get defaults here: a generated id, empty strings, onFeed false, min
        // and max 0.0, and feed order 0.
        return FilterPriceParam(
            id = paramDto.id ?: generateId(),
            name = paramDto.name.orEmpty(),
            kind = paramDto.kind.orEmpty(),
            onFeed = paramDto.onFeed ?: false,
            firstCurrency = firstCurrency,
            secondCurrency = secondCurrency,
            selectedCurrency = selectedValue,
            selectedPriceFrom = filter.priceFrom,
            selectedPriceTo = filter.priceTo,
            withoutNegotiable = false,
            minValue = paramDto.minValue ?: 0.0,
            maxValue = paramDto.maxValue ?: 0.0,
            feedOrderId = paramDto.feedOrderId.orZero(),
        )
    }
}
