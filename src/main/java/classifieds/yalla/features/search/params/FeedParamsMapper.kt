/*
 * Builds the feed's filter parameter UI models from server filter DTOs, and refreshes existing UI
 * models against the current FilterModel. mapToUiModel sorts the DTOs by feedOrderId, first scans
 * them for the "slider" and "currency" DTOs that location and price need, then maps each DTO by
 * its kind, drops the ones that yield no model, and can put a categories model first. mapUiModel
 * routes each existing model by its type to an update helper. When paramFromParams is set, the
 * helper keeps the model's own selections; otherwise it reloads them from the FilterModel's
 * generalParams, city, coordinates and price fields. Range-style params are put into ascending
 * order on refresh, and categories come from a suspend use case, so both entry points suspend.
 */
package classifieds.yalla.features.search.params

import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase
import classifieds.yalla.categories_presentation.model.CategoryModelMapper
import classifieds.yalla.features.filter.mapper.FilterMapper
import classifieds.yalla.features.search.params.models.FeedParamPlaceholderVM
import classifieds.yalla.filter.data.model.FilterParamDTO
import classifieds.yalla.filter_presentation.model.FilterCategoryParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownFromToParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownMultiChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownSingleChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterFromToInputParamModel
import classifieds.yalla.filter_presentation.model.FilterLocationParamModel
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.filter_presentation.model.FilterMultiChoiceParam
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.filter_presentation.model.FilterPriceParamModel
import classifieds.yalla.filter_presentation.model.FilterSingleChoiceParam
import classifieds.yalla.filter_presentation.model.FilterSortByParamModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import classifieds.yalla.shared.IdGenerator
import classifieds.yalla.shared.utils.StringUtils
import classifieds.yalla.translations.data.local.ResStorage
import mappers.CategoryIdMapper
import com.lalafo.R.string as StringIds

/**
 * Holds no mutable state of its own; each call works only from its arguments and the three
 * injected collaborators.
 */
class FeedParamsMapper(
    private val resStorage: ResStorage,
    private val filterMapper: FilterMapper,
    private val getCategoriesFromIdsUseCase: GetCategoriesFromIdsUseCase,
) {

    /**
     * Orders DTOs by feedOrderId for the feed; sortedWith is stable, so DTOs with equal keys keep
     * their input order.
     */
    private val sortByComparator = compareBy<FilterParamDTO> { it.feedOrderId }

    /**
     * Tries Long first so large whole numbers compare exactly, and falls back to Double only when
     * either side is not a whole number. For example "10" and "9" compare as Longs and give true,
     * while "2.5" and "1" fail the Long parse and compare as 2.5 > 1.0, also true. Null, blank or
     * non-numeric input on either side, and equal values, give false.
     */
    private fun isRangeInverted(from: String?, to: String?): Boolean {
        val valueLong = from?.toLongOrNull()
        val toLong = to?.toLongOrNull()
        val valueDouble = from?.toDoubleOrNull()
        val toDouble = to?.toDoubleOrNull()
        when {
            valueLong != null && toLong != null -> {
                if (valueLong > toLong) {
                    return true
                }
            }
            valueDouble != null && toDouble != null -> {
                if (valueDouble > toDouble) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns null when there is no param or when both bounds are unset. Otherwise the label
     * formatting is delegated with whichever bound is present, so one side may be null.
     */
    private fun buildFromToQuery(dropdownParam: FilterDropdownFromToParamModel?): String? {
        if (dropdownParam == null) {
            return null
        }
        var fromToQuery: String? = null
        if (dropdownParam.valueFrom != null || dropdownParam.valueTo != null) {
            fromToQuery =
                filterMapper.formatFromToLabel(dropdownParam.valueFrom?.value, dropdownParam.valueTo?.value)
        }
        return fromToQuery
    }

    /**
     * Resolves the ids in the filter's categories tree and fetches them with force = true. It maps
     * them to UI models and uses the last entry's name as the displayed title. With no tree, the
     * list is empty and both title and selected value are null. The localized "categories" string
     * serves as both the name and the placeholder.
     */
    private suspend fun mapCategoriesParamToUiModel(uiFilterModel: FilterModel): FilterCategoryParamModel {
        val placeholder = resStorage.getString(StringIds.categories)
        val categories = uiFilterModel.categoriesTree?.let {
            val ids = CategoryIdMapper.toIds(it)
            val categoriesEntities = getCategoriesFromIdsUseCase.execute(ids, force = true)
            val categories = CategoryModelMapper.mapToModels(categoriesEntities)
            categories
        } ?: listOf()

        val categoryTitle = if (categories.isNotEmpty()) categories.lastOrNull()?.name else null
        // An empty name is treated like no selection, so the chip shows the placeholder instead of
        // a blank value.
        val selectedValue = if (categoryTitle.isNullOrEmpty()) null else categoryTitle

        return FilterCategoryParamModel(
            placeholder,
            categories,
            "categories_tree",
            categoryTitle,
            selectedValue = selectedValue,
            collapseEnabled = true,
            placeholder = placeholder
        )
    }

    /**
     * Only three combinations produce a model: input with isRange true gives a from/to input;
     * dropdown with isRange false gives single choice when isMultiSelect is exactly false and
     * multi choice otherwise, including null; dropdown with isRange true or null gives a from/to
     * dropdown. Every other case returns null, and mapToUiModel filters those out.
     */
    private fun mapParam(dto: FilterParamDTO, uiFilterModel: FilterModel): FilterParamModel? {
        var param: FilterParamModel? = null
        if (dto.kind == "input") {
            if (dto.isRange == true) {
                param = mapFromToInputParam(dto, uiFilterModel)
            }
        } else if (dto.kind == "dropdown") {
            if (dto.isRange == false) {
                param = if (dto.isMultiSelect == false) {
                    filterMapper.mapSelectedDropdownSingleChoiceParameter(dto, uiFilterModel)
                } else {
                    mapDropdownMultiChoiceParameter(dto, uiFilterModel)
                }
            } else {
                param = mapDropdownFromToParam(dto, uiFilterModel)
            }
        }
        return param
    }

    private fun mapDropdownFromToParam(
        dto: FilterParamDTO,
        uiFilterModel: FilterModel
    ): FilterDropdownFromToParamModel {
        // dto.id!! throws when the DTO has no id. The safe cast yields null if the stored param
        // with that id is missing or of another type, and then no bounds are preselected.
        var param = filterMapper.findGeneralParamById(dto.id!!, uiFilterModel.generalParams) as? FilterDropdownFromToParamModel
        if (param != null) {
            var valueTo = param.valueTo
            var valueFrom = param.valueFrom
            // A stored bound may carry only an id with empty text. It is filled from the DTO value
            // with the same id so the label shows readable text, and it stays as is when no value
            // matches. dto.values!! throws if this path is reached with no values.
            if (valueTo != null && valueTo.id != null && valueTo.value.isEmpty()) {
                dto.values!!.firstOrNull { it.id == param!!.valueTo!!.id }?.let {
                    valueTo = filterMapper.mapFilterParamValue(it)
                }
            }
            if (valueFrom != null && valueFrom.id != null && valueFrom.value.isEmpty()) {
                dto.values!!.firstOrNull { it.id == param!!.valueFrom!!.id }?.let {
                    valueFrom = filterMapper.mapFilterParamValue(it)
                }
            }
            param = param.copy(valueTo = valueTo, valueFrom = valueFrom)
        }

        // Built from the bounds after they were filled in above, so the label uses the DTO's
        // texts; it is null when nothing was stored.
        val fromToQuery = buildFromToQuery(param)
        return FilterDropdownFromToParamModel(
            id = dto.id ?: 0,
            name = dto.name!!,
            kind = dto.kind!!,
            values = filterMapper.mapFilterParamValues(dto.values),
            fromHint = resStorage.getString(StringIds.filter_v2_from),
            toHint = resStorage.getString(StringIds.filter_v2_to),
            labelFrom = dto.labelFrom,
            labelTo = dto.labelTo,
            onFeed = dto.onFeed ?: true,
            emptyAdapterPlaceholder = filterMapper.getChooseLocationLabel(),
            hasRemoveableIcon = false,
            valueTo = param?.valueTo,
            valueFrom = param?.valueFrom,
            fromToValue = fromToQuery
        )
    }

    /**
     * With paramFromParams the model keeps its own bounds and only its label is rebuilt. Otherwise
     * the bounds come from generalParams, and a missing stored param sets both bounds and the
     * label to null, which clears the control.
     */
    private fun updateDropdownFromToParam(
        param: FilterDropdownFromToParamModel,
        uiFilterModel: FilterModel,
        paramFromParams: Boolean,
    ): FilterDropdownFromToParamModel {
        return if (paramFromParams) {
            param.copy(fromToValue = buildFromToQuery(param))
        } else {
            val actualParam =
                filterMapper.findGeneralParamById(param.id(), uiFilterModel.generalParams) as? FilterDropdownFromToParamModel
            val fromToQuery = buildFromToQuery(actualParam)
            var valueFrom = actualParam?.valueFrom
            var valueTo = actualParam?.valueTo

            // Make sure that range values will always be in increasing order
            if (isRangeInverted(valueFrom?.value, valueTo?.value)) {
                val tempFrom = valueFrom
                valueFrom = valueTo
                valueTo = tempFrom
            }

            param.copy(
                fromToValue = fromToQuery,
                valueFrom = valueFrom,
                valueTo = valueTo
            )
        }
    }

    /**
     * Starts from the values flagged selectedByDefault. If generalParams holds a multi-choice
     * param with a non-null selection, that selection replaces the defaults, even when it is
     * empty.
     */
    private fun mapDropdownMultiChoiceParameter(
        dto: FilterParamDTO,
        uiFilterModel: FilterModel
    ): FilterDropdownMultiChoiceParamModel {
        val values = filterMapper.mapFilterParamValues(dto.values)

        var selectedValues = values
            .filter { it.selectedByDefault }
            .toSet()

        val param = filterMapper.findGeneralParamById(dto.id!!, uiFilterModel.generalParams) as? FilterMultiChoiceParam
        if (param?.selectedValues != null) {
            selectedValues = param.selectedValues!!
                .filter {
                    values.any { item -> item.id() == it.id() }
                }
                .map {
                    val value = values.firstOrNull { value -> value.id == it.id }
                    if (value != null) {
                        it.copy(value = value.value)
                    } else {
                        it
                    }
                }.toSet()
        }

        // joinToString uses ", ", so selections Red and Blue display as "Red, Blue"; an empty
        // selection gives null.
        val value = if (selectedValues.isNotEmpty())
            selectedValues.joinToString { it.value }
        else null
        return FilterDropdownMultiChoiceParamModel(
            id = dto.id ?: 0,
            name = dto.name!!,
            kind = dto.kind!!,
            values = values,
            selectedValues = selectedValues,
            value = value,
            onFeed = dto.onFeed ?: true,
            emptyAdapterPlaceholder = filterMapper.getChooseLocationLabel(),
            hasRemoveableIcon = false,
            hasImage = dto.hasImage ?: false
        )
    }

    /**
     * Unlike mapDropdownMultiChoiceParameter, stored selections whose id is not among the model's
     * values are kept here with their stored text rather than dropped.
     */
    private fun updateDropdownMultiChoiceParam(
        param: FilterDropdownMultiChoiceParamModel,
        uiFilterModel: FilterModel,
        paramFromParams: Boolean,
    ): FilterDropdownMultiChoiceParamModel {
        val values = param.values
        var selectedValues: Set<FilterParamValueModel>?
        if (paramFromParams) {
            selectedValues = param.selectedValues
        } else {
            selectedValues = values
                .filter { it.selectedByDefault }
                .toSet()

            val paramSelectedValues =
                filterMapper.findGeneralParamById(param.id(), uiFilterModel.generalParams) as? FilterMultiChoiceParam
            if (paramSelectedValues?.selectedValues != null) {
                selectedValues = paramSelectedValues.selectedValues!!
                    .map {
                        val value = values.firstOrNull { value -> value.id == it.id }
                        if (value != null) {
                            it.copy(value = value.value)
                        } else {
                            it
                        }
                    }.toSet()
            }
        }
        // A null or empty selection gives a null display value.
        return param.copy(
            selectedValues = selectedValues,
            value = if (!selectedValues.isNullOrEmpty()) selectedValues.joinToString { it.value } else null
        )
    }

    /**
     * With paramFromParams the current selection is kept. Otherwise it starts from the first value
     * flagged selectedByDefault and is replaced by the stored selection from generalParams. That
     * stored selection takes the current text when its id is among the values.
     */
    private fun updateDropdownSingleChoiceParam(
        param: FilterDropdownSingleChoiceParamModel,
        uiFilterModel: FilterModel,
        paramFromParams: Boolean,
    ): FilterDropdownSingleChoiceParamModel {
        val selectedValue = if (paramFromParams) {
            param.selectedValue
        } else {
            val values = param.values
            var selectedValue = values.firstOrNull { it.selectedByDefault }

            val paramSelectedValue =
                filterMapper.findGeneralParamById(param.id(), uiFilterModel.generalParams) as? FilterSingleChoiceParam
            if (paramSelectedValue?.selectedValue != null) {
                selectedValue = paramSelectedValue.selectedValue!!
                    .let {
                        val value = values.firstOrNull { value -> value.id == it.id }
                        if (value != null) {
                            it.copy(value = value.value)
                        } else {
                            it
                        }
                    }
            }
            return param.copy(selectedValue = selectedValue)
        }
        return param.copy(selectedValue = selectedValue)
    }

    /**
     * Copies the stored query bounds from generalParams into a fresh model built from the DTO. The
     * label appears when either bound is non-empty, and missing bounds become empty strings.
     * dto.id!!, name!!, kind!! and type!! throw when the DTO lacks them.
     */
    private fun mapFromToInputParam(dto: FilterParamDTO, uiFilterModel: FilterModel): FilterFromToInputParamModel {
        val actualParam =
            filterMapper.findGeneralParamById(dto.id!!, uiFilterModel.generalParams) as? FilterFromToInputParamModel
        val paramValue = if (!actualParam?.queryFrom.isNullOrEmpty() || !actualParam?.queryTo.isNullOrEmpty()) {
            filterMapper.formatFromToLabel(actualParam?.queryFrom, actualParam?.queryTo)
        } else {
            null
        }
        return FilterFromToInputParamModel(
            id = dto.id ?: 0,
            name = dto.name!!,
            kind = dto.kind!!,
            type = dto.type!!,
            labelFrom = dto.labelFrom.orEmpty(),
            labelTo = dto.labelTo.orEmpty(),
            onFeed = dto.onFeed ?: true,
            hasRemoveableIcon = false,
            value = paramValue,
            queryTo = actualParam?.queryTo.orEmpty(),
            queryFrom = actualParam?.queryFrom.orEmpty()
        )
    }

    /**
     * Takes bounds from the model itself or from generalParams; a missing stored param yields
     * empty bounds and a null label, which clears the input.
     */
    private fun updateFromToInputParam(
        param: FilterFromToInputParamModel,
        uiFilterModel: FilterModel,
        paramFromParams: Boolean,
    ): FilterFromToInputParamModel {
        val actualParam = if (paramFromParams)
            param
        else
            filterMapper.findGeneralParamById(
                param.id(),
                uiFilterModel.generalParams
            ) as? FilterFromToInputParamModel

        var from = actualParam?.queryFrom.orEmpty()
        var to = actualParam?.queryTo.orEmpty()
        val displayValue = if (!actualParam?.queryFrom.isNullOrEmpty() || !actualParam?.queryTo.isNullOrEmpty()) {
            filterMapper.formatFromToLabel(actualParam!!.queryFrom, actualParam.queryTo)
        } else {
            null
        }

        // Make sure that range values will always be in increasing order
        if (isRangeInverted(from, to)) {
            val temp = from
            from = to
            to = temp
        }
        return param.copy(
            queryFrom = from,
            queryTo = to,
            value = displayValue
        )
    }

    /**
     * Each field comes either from the model or from the FilterModel, and the city is resolved by
     * id against the model's own city list.
     */
    private fun updateLocationParam(
        param: FilterLocationParamModel,
        uiFilterModel: FilterModel,
        paramFromParams: Boolean,
    ): FilterLocationParamModel {
        val city = if (paramFromParams) param.selectedCity else
            filterMapper.findCityById(uiFilterModel.cityId, param.cities)
        val radius = if (paramFromParams) param.selectedRadius else uiFilterModel.radius
        val lat = if (paramFromParams) param.lat else uiFilterModel.lat
        val lng = if (paramFromParams) param.lng else uiFilterModel.lng
        var locationName = if (paramFromParams) param.locationName else uiFilterModel.locationName
        // Falls back to the raw coordinates when there is no name but both coordinates exist; for
        // example lat 42.87 and lng 74.59 give "42.87 - 74.59".
        if (locationName.isNullOrEmpty() && lat != null && lng != null) {
            locationName = "$lat - $lng"
        }

        return param.copy(
            locationName = locationName,
            lat = lat,
            lng = lng,
            selectedRadius = radius,
            selectedCity = city
        )
    }

    private fun mapPriceParam(
        dto: FilterParamDTO,
        currencyDto: FilterParamDTO?,
        uiFilterModel: FilterModel
    ): FilterPriceParamModel {
        // The currency DTO's first and last values become the two currency options; with a single
        // value both options are that same entry.
        val values = currencyDto?.values
        var firstCurrency: FilterParamValueModel? = null
        var secondCurrency: FilterParamValueModel? = null
        if (values != null && values.isNotEmpty()) {
            firstCurrency = values.firstOrNull()?.let {
                filterMapper.mapFilterParamValue(it)
            }
            secondCurrency = values.lastOrNull()?.let {
                filterMapper.mapFilterParamValue(it)
            }
        }

        var valueCurrency: FilterParamValueModel? = null
        val selectedCurrency = uiFilterModel.currency
        var label: String? = ""
        // When both the selected currency and the first option are null, this branch matches,
        // giving no selected currency and an empty label.
        if (selectedCurrency == firstCurrency?.value) {
            valueCurrency = firstCurrency
            label = firstCurrency?.value ?: ""
        } else if (selectedCurrency == secondCurrency?.value) {
            valueCurrency = secondCurrency
            label = secondCurrency?.value ?: ""
        }

        when {
            // Prefixes the range to the currency; for example priceFrom 100, priceTo 500 and
            // currency "USD" give the formatted range followed by " USD".
            uiFilterModel.priceFrom != null || uiFilterModel.priceTo != null -> {
                val range = filterMapper.formatFromToLabel(
                    uiFilterModel.priceFrom?.toString(),
                    uiFilterModel.priceTo?.toString()
                )
                label = "$range $label"
            }
            // With no price range a blank label becomes null so no value is shown, while a
            // currency alone such as "USD" remains the label.
            !StringUtils.isNotBlank(label) -> {
                label = null
            }
        }

        // Unlike the other params, price defaults to onFeed false when the DTO leaves it unset.
        return FilterPriceParamModel(
            name = dto.name!!,
            kind = dto.kind!!,
            fromHint = resStorage.getString(StringIds.filter_v2_from),
            toHint = resStorage.getString(StringIds.filter_v2_to),
            firstCurrency = firstCurrency,
            secondCurrency = secondCurrency,
            selectedPriceFrom = uiFilterModel.priceFrom,
            selectedPriceTo = uiFilterModel.priceTo,
            selectedCurrency = valueCurrency,
            value = label,
            onFeed = dto.onFeed ?: false
        )
    }

    /**
     * Takes currency and price bounds from the model or from the FilterModel. It orders the
     * bounds, then matches the currency against the model's two stored options and builds the
     * label the same way as mapPriceParam.
     */
    private fun updatePriceParam(
        param: FilterPriceParamModel,
        uiFilterModel: FilterModel,
        paramFromParams: Boolean,
    ): FilterPriceParamModel {
        val selectedCurrency: String?
        val from: Long?
        val to: Long?
        if (paramFromParams) {
            selectedCurrency = param.selectedCurrency?.value
            from = param.selectedPriceFrom
            to = param.selectedPriceTo
        } else {
            selectedCurrency = uiFilterModel.currency
            from = uiFilterModel.priceFrom
            to = uiFilterModel.priceTo
        }

        // Make sure that range values will always be in increasing order
        var priceFrom = from
        var priceTo = to
        if (priceFrom != null && priceTo != null && priceFrom > priceTo) {
            val temp = priceFrom
            priceFrom = priceTo
            priceTo = temp
        }

        var valueCurrency: FilterParamValueModel? = null
        var label: String? = if (selectedCurrency == param.firstCurrency?.value) {
            valueCurrency = param.firstCurrency
            param.firstCurrency?.value ?: ""
        } else if (selectedCurrency == param.secondCurrency?.value) {
            valueCurrency = param.secondCurrency
            param.secondCurrency?.value ?: ""
        } else ""
        when {
            priceFrom != null || priceTo != null -> {
                val range = filterMapper.formatFromToLabel(
                    priceFrom?.toString(),
                    priceTo?.toString()
                )
                label = "$range $label"
            }
            !StringUtils.isNotBlank(label) -> {
                label = null
            }
        }

        return param.copy(
            selectedPriceFrom = priceFrom,
            selectedPriceTo = priceTo,
            value = label,
            selectedCurrency = valueCurrency
        )
    }

    /**
     * Keeps the model unchanged, or narrows the sort options with the FilterModel only to choose
     * the selected value; the stored values list itself is not replaced.
     */
    private fun updateSortByParam(
        param: FilterSortByParamModel,
        uiFilterModel: FilterModel,
        paramFromParams: Boolean,
    ): FilterSortByParamModel {
        return if (paramFromParams) param else {
            val values = filterMapper.filterSortByValues(param.values, uiFilterModel)
            param.copy(selectedValue = filterMapper.findSelectedSortByValue(values, uiFilterModel))
        }
    }

    /**
     * Returns three placeholder items, each with a fresh id from IdGenerator on every call.
     */
    fun createPlaceholders(): List<FeedParamPlaceholderVM> = listOf(
        FeedParamPlaceholderVM(id = IdGenerator.nextId()),
        FeedParamPlaceholderVM(id = IdGenerator.nextId()),
        FeedParamPlaceholderVM(id = IdGenerator.nextId())
    )

    suspend fun mapToUiModel(
        params: Collection<FilterParamDTO>,
        uiFilterModel: FilterModel,
        addCategories: Boolean
    ): List<FilterParamModel> {
        // Sorting first fixes the feed order, and the scan below then records the last DTO of each
        // special kind in that order.
        val sortedParams = params.sortedWith(sortByComparator)

        // Preprocessing, so that we can use all needed params during the main loop
        var locationParamDto: FilterParamDTO? = null
        var currencyParamDto: FilterParamDTO? = null
        sortedParams.forEach {
            // Slider and currency DTOs are kept only to feed location and price. In the main loop
            // they fall through to mapParam, which returns null for their kinds, so they never
            // appear as models themselves.
            if (it.kind == "slider") {
                locationParamDto = it
            }
            if (it.kind == "currency") {
                currencyParamDto = it
            }
        }

        val models = sortedParams
            .map {
                when (it.kind) {
                    "location" -> {
                        // The location mapping gets the slider DTO, which may be null when the
                        // response has none.
                        filterMapper.mapLocationParameter(
                            it,
                            locationParamDto,
                            uiFilterModel
                        )
                    }
                    "sort_by" -> {
                        filterMapper.mapSortByParameter(it, uiFilterModel)
                    }
                    "price" -> {
                        mapPriceParam(it, currencyParamDto, uiFilterModel)
                    }
                    else -> {
                        mapParam(it, uiFilterModel)
                    }
                }
            }
            .filterNotNull()
            .toMutableList()

        // Add additional "params"
        if (addCategories) {
            // Inserted at index 0 so categories always come first, regardless of feedOrderId.
            models.add(0, mapCategoriesParamToUiModel(uiFilterModel))
        }
        return models
    }

    // Refreshes each UI param, either from its own values (paramFromParams) or from the filter model
    suspend fun mapUiModel(
        uiModelParams: Collection<FilterParamModel>,
        uiFilterModel: FilterModel,
        paramFromParams: Boolean
    ): List<FilterParamModel> {
        // Keeps the count and order of the input. Unknown model types pass through untouched, and
        // the categories model is rebuilt from the FilterModel, with categories fetched again,
        // whatever paramFromParams is.
        return uiModelParams.map {
            when (it) {
                is FilterLocationParamModel -> updateLocationParam(it, uiFilterModel, paramFromParams)
                is FilterFromToInputParamModel -> updateFromToInputParam(it, uiFilterModel, paramFromParams)
                is FilterPriceParamModel -> updatePriceParam(it, uiFilterModel, paramFromParams)
                is FilterSortByParamModel -> updateSortByParam(it, uiFilterModel, paramFromParams)
                is FilterDropdownMultiChoiceParamModel -> updateDropdownMultiChoiceParam(it, uiFilterModel, paramFromParams)
                is FilterDropdownSingleChoiceParamModel -> updateDropdownSingleChoiceParam(it, uiFilterModel, paramFromParams)
                is FilterDropdownFromToParamModel -> updateDropdownFromToParam(it, uiFilterModel, paramFromParams)
                is FilterCategoryParamModel -> mapCategoriesParamToUiModel(uiFilterModel)
                else -> it
            }
        }
    }
}
