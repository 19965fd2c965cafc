/*
 * Builds search filter models and loads the filter parameter lists that go with them. createFilter
 * runs on the default dispatcher and merges a previous FilterModel with newly edited params.
 * Price, sort and location params fill dedicated fields, and the other selected params go into
 * generalParams. buildParamsList runs on the IO dispatcher and loads params through
 * getFilterParams, which stores the result and a hash of category, coordinates and city in the two
 * mutable fields. reset puts those fields back to a default state, while getFilterV2 loads through
 * the repository and touches neither field.
 */
package classifieds.yalla.features.filter.data

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.filter.data.model.FilterParamDTO
import classifieds.yalla.filter.data.model.FilterParamsDTO
import classifieds.yalla.filter.data.repository.FilterRepository
import classifieds.yalla.filter.domain.use_case.FilterRemoveEmptyFilterParamsUseCase
import classifieds.yalla.filter_presentation.model.FilterDropdownMultiChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownSingleChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterFromToInputParamModel
import classifieds.yalla.filter_presentation.model.FilterLocationParamModel
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.filter_presentation.model.FilterPriceParamModel
import classifieds.yalla.filter_presentation.model.FilterSortByParamModel
import classifieds.yalla.presentation_base.model.Param
import classifieds.yalla.shared.FilterHashing
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class FilterOperations(
    private val apiManager: APIManagerType,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val filterRemoveEmptyFilterParamsUseCase: FilterRemoveEmptyFilterParamsUseCase,
    private val filterRepository: FilterRepository,
) {

    /**
     * Last list loaded by getFilterParams; reset empties it.
     */
    private var cachedFilterParams: List<FilterParamDTO> = emptyList()

    private fun FilterModel.computeFilterHash(): Int {
        return FilterHashing.hash(categoryId, lat, lng, cityId)
    }

    /**
     * Hash of the FilterModel whose params are in cachedFilterParams; reset sets it to the hash of
     * a default FilterModel.
     */
    private var filterHash = 0

    /**
     * Loads from the API on every call and overwrites both fields. The radius is sent only when
     * lat is present: with lat null and radius 50, the request carries 0.
     */
    private suspend fun getFilterParams(model: FilterModel): List<FilterParamDTO> {
        cachedFilterParams = apiManager.getFilter(
            model.categoryId.id,
            if (model.lat == null) 0 else model.radius,
            model.lat,
            model.lng,
            model.cityId
        )
        filterHash = model.computeFilterHash()
        return cachedFilterParams
    }

    /**
     * Only "numberSigned" params with both bounds filled are checked. If either bound fails to
     * parse as Int, the param is dropped. Other params are added unchanged. Example: from "10", to
     * "-5" is stored as from "-5", to "10".
     */
    private fun addNumberRangeParam(
        fromParam: FilterFromToInputParamModel,
        resultList: MutableList<Param>
    ) {
        if (fromParam.type == "numberSigned" &&
            fromParam.queryTo.isNotEmpty() && fromParam.queryFrom.isNotEmpty()
        ) {
            val from = fromParam.queryFrom.toIntOrNull()
            val to = fromParam.queryTo.toIntOrNull()
            if (from != null && to != null) {
                // Swap the bounds when they were entered in reverse order
                val param = if (from > to) {
                    fromParam.copy(
                        queryFrom = fromParam.queryTo,
                        queryTo = fromParam.queryFrom
                    )
                } else {
                    fromParam
                }
                resultList.add(param)
            }
        } else {
            resultList.add(fromParam)
        }
    }

    /**
     * With reload and a previous filter, old generalParams whose id matches none of the new params
     * are kept, and a matching one is replaced by the new param, or dropped if it has no
     * selection. Without reload, the previous generalParams are discarded.
     */
    suspend fun createFilter(
        previousFilter: FilterModel?,
        params: List<Param>,
        reload: Boolean
    ): FilterModel {
        return withContext(coroutineDispatchers.default()) {
            var currency = previousFilter?.currency
            var withoutNegotiable = previousFilter?.withoutNegotiable
            var priceFrom = previousFilter?.priceFrom
            var priceTo = previousFilter?.priceTo
            // Radius falls back to 0 when there is no previous filter.
            var radius = previousFilter?.radius ?: 0
            var locationTitle = previousFilter?.locationName
            var lat = previousFilter?.lat
            var lng = previousFilter?.lng
            var cityId = previousFilter?.cityId
            var sortBy = previousFilter?.sortBy

            val resultList = ArrayList<Param>()
            if (reload && previousFilter != null) {
                previousFilter.generalParams
                    .filter { oldParam ->
                        params.none { it.id() == oldParam.id() }
                    }.also(resultList::addAll)
            }

            params.forEach {
                when (it) {
                    is FilterPriceParamModel -> {
                        currency = it.selectedCurrency?.value
                        withoutNegotiable = it.withoutNegotiable
                        priceFrom = it.selectedPriceFrom
                        priceTo = it.selectedPriceTo
                        // Reversed prices are swapped, so from 500 and to 100 become 100 to 500.
                        // The swap only happens when both are set.
                        if (it.selectedPriceFrom != null &&
                            it.selectedPriceTo != null &&
                            it.selectedPriceFrom!! > it.selectedPriceTo!!) {
                            priceFrom = it.selectedPriceTo
                            priceTo = it.selectedPriceFrom
                        }
                    }

                    is FilterSortByParamModel -> {
                        sortBy = it.selectedValue?.value
                    }

                    is FilterLocationParamModel -> {
                        locationTitle = it.locationName
                        lat = it.lat
                        lng = it.lng
                        radius = it.selectedRadius
                        cityId = it.selectedCity?.id
                    }

                    is FilterDropdownMultiChoiceParamModel -> {
                        if (it.hasSelectedValue()) {
                            // The param is stored with an empty values list, so generalParams
                            // holds it without its option list. The same holds for single choice
                            // below.
                            resultList.add(it.copy(values = emptyList()))
                        }
                    }

                    is FilterDropdownSingleChoiceParamModel -> {
                        if (it.hasSelectedValue()) {
                            resultList.add(it.copy(values = emptyList()))
                        }
                    }

                    is FilterFromToInputParamModel -> {
                        if (it.hasSelectedValue()) {
                            addNumberRangeParam(it, resultList)
                        }
                    }

                    else -> {
                        // Any other param type is kept as it is, but only when it has a selected
                        // value.
                        if (it.hasSelectedValue()) resultList.add(it)
                    }
                }
            }

            // Fields that no param can set, such as q, geohash and isPayment, are copied from
            // previousFilter, so they are null when there is none.
            FilterModel(
                q = previousFilter?.q,
                categoriesTree = previousFilter?.categoriesTree,
                currency = currency,
                priceFrom = priceFrom,
                priceTo = priceTo,
                withoutNegotiable = withoutNegotiable,
                locationName = locationTitle,
                lat = lat,
                lng = lng,
                sortBy = sortBy,
                radius = radius,
                geohash = previousFilter?.geohash,
                mapBox = previousFilter?.mapBox,
                generalParams = resultList,
                cityId = cityId,
                bannerId = previousFilter?.bannerId,
                suggestionId = previousFilter?.suggestionId,
                statusId = previousFilter?.statusId,
                statusIdsNot = previousFilter?.statusIdsNot,
                isPayment = previousFilter?.isPayment

            )
        }
    }

    suspend fun getFilterV2(filter: FilterModel): List<FilterParamDTO> {
        // Builds the query from the filter's own query map and leaves the cached params and hash
        // untouched.
        return withContext(coroutineDispatchers.io()) {
            val params = filter.toQueryMap()
            filterRepository.getFilter(params)
        }
    }

    suspend fun buildParamsList(
        filter: FilterModel,
        filterParams: FilterParamsDTO?,
        selectedParamsId: List<Long>
    ): List<FilterParamDTO> {
        return withContext(coroutineDispatchers.io()) {
            val loadedParams = getFilterParams(filter)
            // Without given params, the freshly loaded list is returned as is.
            if (filterParams == null) return@withContext loadedParams

            // If filterParams.params is null, dtoParams stays null and the slider step below is
            // skipped.
            val dtoParams = filterParams.params?.toMutableList()
            // Carry the first loaded slider param over into the given params
            loadedParams.find { it.kind == "slider" }?.let { dtoParams?.add(it) }

            val filterParamsDto = filterParams.copy(params = dtoParams)
            // Falls back to the loaded list when the use case returns null.
            filterRemoveEmptyFilterParamsUseCase.execute(filterParamsDto, selectedParamsId) ?: loadedParams
        }
    }

    fun reset() {
        // Sets the hash from a default FilterModel rather than to 0, so it matches what an empty
        // filter would compute.
        filterHash = FilterModel().computeFilterHash()
        cachedFilterParams = emptyList()
    }
}
