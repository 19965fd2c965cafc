/*
 * Converts filter data between three forms: API parameter DTOs, FilterParam objects and a Filter.
 * mapParams turns DTOs into FilterParams through state holders chosen per DTO. mapCategories folds
 * a FilterParam list into a Filter, starting from the old filter's values. mapFilterDto rebuilds a
 * Filter from a stored FilterDTO. It reverse-geocodes the coordinates for a place name, expands
 * the category id into its category chain, and maps extra parameters through view-model factories.
 */
package classifieds.yalla.filter.domain.mapper

import classifieds.yalla.categories.domain.usecase.GetCategoryChainUseCase
import category.CategoryId
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.filter.data.model.FilterDTO
import classifieds.yalla.filter.data.model.FilterParamDTO
import app.filter2.Filter
import app.filter3.FilterCategoryParam
import app.filter3.FilterIsPaymentParam
import app.filter3.FilterLocationParam
import app.filter3.FilterParam
import app.filter3.FilterPriceParam
import app.filter3.FilterSearchParam
import app.filter3.FilterSortByParam
import geoapi.LocationOperationsProvider
import filter.param.mapping.FilterParamsComponentFactory
import filter.param.mapping.FilterParamsStateFactory

class FilterDomainMapperImpl(
    private val getCategoryChainUseCase: GetCategoryChainUseCase,
    private val getCategoryIdUseCase: GetCategoryIdUseCase,
    private val locationOperationsProvider: LocationOperationsProvider,
    private val defaultMapperFactory: FilterParamsComponentFactory,
    private val dependParamsMapperFactory: FilterParamsStateFactory
) : FilterMapper {

    override suspend fun mapParams(
        params: List<FilterParamDTO>,
        oldFilter: Filter?,
        isFullFilter: Boolean
    ): List<FilterParam> {
        // A DTO is dropped when no state holder exists for it or when the holder returns null.
        // Each holder also receives the full list, so it can read the other parameters it depends
        // on.
        return params.mapNotNull { param ->
            return@mapNotNull dependParamsMapperFactory.createStateHolder(param)?.mapDependParam(
                filterParam = param,
                oldFilter = oldFilter,
                allParams = params,
                isFullFilter = isFullFilter
            )
        }
    }

    override suspend fun mapCategories(
        filterParams: List<FilterParam>,
        oldFilter: Filter?
    ): Filter {
        // Every field starts from oldFilter, so a parameter type missing from filterParams keeps
        // its old value. With no oldFilter, every field starts as null. If a type appears more
        // than once, the last one wins.
        var query: String? = oldFilter?.q
        var categories: List<CategoryId>? = oldFilter?.categoriesTree
        var currency: String? = oldFilter?.currency
        var priceFrom: Long? = oldFilter?.priceFrom
        var priceTo: Long? = oldFilter?.priceTo
        var withoutNegotiable: Boolean? = oldFilter?.withoutNegotiable
        var locationName: String? = oldFilter?.locationName
        var locationLat: Double? = oldFilter?.lat
        var locationLng: Double? = oldFilter?.lng
        var sortBy: String? = oldFilter?.sortBy
        var radius: Int? = oldFilter?.radius
        var cityId: Long? = oldFilter?.cityId
        var isPayment: Boolean? = oldFilter?.isPayment

        val parameters: MutableList<FilterParam> = mutableListOf()

        filterParams.forEach {
            when (it) {
                is FilterSearchParam -> query = it.query

                is FilterPriceParam -> {
                    // These are overwritten even when the new values are null, which clears the
                    // old currency.
                    currency = it.selectedCurrency?.value
                    withoutNegotiable = it.withoutNegotiable

                    priceFrom = it.selectedPriceFrom
                    priceTo = it.selectedPriceTo
                    // The bounds are swapped only when both are set and reversed. For example,
                    // from 500 and to 100 become priceFrom 100 and priceTo 500.
                    if (it.selectedPriceFrom != null && it.selectedPriceTo != null) {
                        if (it.selectedPriceFrom!! > it.selectedPriceTo!!) {
                            priceFrom = it.selectedPriceTo
                            priceTo = it.selectedPriceFrom
                        }
                    }
                }

                is FilterSortByParam -> {
                    sortBy = it.selectedValue?.value
                }

                is FilterCategoryParam -> {
                    // The whole category list is replaced by the ids of the selected tree, in the
                    // tree's order.
                    categories = it.selectedCategoriesTree.map { category ->
                        category.categoryId
                    }
                }

                is FilterLocationParam -> {
                    locationName = it.locationName
                    locationLat = it.lat2
                    locationLng = it.lng2
                    radius = it.selectedRadius
                    cityId = it.selectedCity?.id
                }

                is FilterIsPaymentParam -> {
                    // "1" maps to true and a missing value maps to null. Any other string, such as
                    // "0", maps to false.
                    isPayment = when (it.selectedValue?.value) {
                        "1" -> true
                        null -> null
                        else -> false
                    }
                }

                else -> parameters.add(it)
            }
        }

        return Filter(
            q = query,
            categoriesTree = categories,
            currency = currency,
            priceFrom = priceFrom,
            priceTo = priceTo,
            withoutNegotiable = withoutNegotiable,
            locationName = locationName,
            lat = locationLat,
            lng = locationLng,
            sortBy = sortBy,
            radius = radius ?: 0,
            generalParams = parameters,
            cityId = cityId,
            isPayment = isPayment
        )
    }

    override suspend fun mapFilterDto(
        oldFilterDto: FilterDTO,
        cleanSearch: Boolean
    ): Filter {
        // A missing coordinate is replaced with 0.0, so geocoding runs even when the DTO has no
        // location at all.
        val address = locationOperationsProvider.reverseGeocodeAt(
            oldFilterDto.locationLat ?: 0.0,
            oldFilterDto.locationLng ?: 0.0
        )
        // A null locality becomes an empty string here. locationName then turns that back into
        // null through takeIf.
        val locationName = address.locality ?: ""

        return Filter(
            q = oldFilterDto.q,
            categoriesTree = oldFilterDto.categoryId?.let { categoryId ->
                getCategoryChainUseCase.getCategoryChain(
                    category = getCategoryIdUseCase.getCategoryId(categoryId.toLong()),
                    enableHumanSolutionTree = cleanSearch,
                    getTranslation = false
                ).map { it.categoryId }
            } ?: listOf(),
            currency = oldFilterDto.currency,
            priceFrom = oldFilterDto.priceFrom,
            priceTo = oldFilterDto.priceTo,
            withoutNegotiable = oldFilterDto.withoutNegotiable,
            lat = oldFilterDto.locationLat,
            lng = oldFilterDto.locationLng,
            sortBy = oldFilterDto.sortBy,
            radius = oldFilterDto.radius ?: 0,
            cityId = oldFilterDto.cityId,
            bannerId = oldFilterDto.bannerId,
            suggestionId = oldFilterDto.suggestionId,
            locationName = locationName.takeIf { it.isNotEmpty() },
            generalParams = oldFilterDto.parameters?.mapNotNull { paramDTO ->
                defaultMapperFactory.createViewModel(paramDTO)?.map(paramDTO)
            } ?: emptyList(),
            isPayment = oldFilterDto.isPayment
        )
    }
}
