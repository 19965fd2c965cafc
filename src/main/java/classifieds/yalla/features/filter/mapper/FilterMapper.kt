/*
 * Converts filter data from the backend into the UI models the filter screen shows, and helps
 * update those models afterwards. mapFilterEntityParameter reads each parameter's kind, range
 * flag, multi-select flag and value count, then hands it to one of the builder methods passed in
 * as function references. The suspend methods resolve extra data before building: an address for
 * the coordinates, the category chain, and whether the feed is a map feed. The text helpers at the
 * end pull localized "from"/"to" labels from ResStorage and turn a pair of bounds into one label,
 * listed low to high when both are numbers.
 */
package classifieds.yalla.features.filter.mapper

import filters.FilterParamModelBase
import categorymapping.mapCategoryId
import com.lalafo.R.string as StringIds
import location.LocationOperations
import classifieds.yalla.categories.domain.usecase.GetCategoryChainUseCase
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.model.mapCategoryModels
import classifieds.yalla.features.category.domain.use_cases.IsMapFeedTypeUseCase
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.filter.data.model.FilterDTO
import classifieds.yalla.filter.data.model.FilterParamDTO
import classifieds.yalla.filter.data.model.params.FilterParamValueDTO
import classifieds.yalla.filter_presentation.model.FilterCityParamValueModel
import classifieds.yalla.filter_presentation.model.FilterDistanceParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownFromToParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownMultiChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownParam
import classifieds.yalla.filter_presentation.model.FilterDropdownSingleChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterFromToInputParamModel
import classifieds.yalla.filter_presentation.model.FilterInputParamModel
import classifieds.yalla.filter_presentation.model.FilterLocationParamModel
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.filter_presentation.model.FilterMultiChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.filter_presentation.model.FilterRadiusProgressStepModel
import classifieds.yalla.filter_presentation.model.FilterSingleChoiceParam
import classifieds.yalla.filter_presentation.model.FilterSingleChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterSortByParamModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.widgets.seek_bar.SeekBarView
import java.util.Locale

/**
 * Holds no mutable state of its own. Every result comes from the DTO and FilterModel passed in,
 * plus lookups through the injected use cases, the location operations and the string storage.
 */
class FilterMapper(
    private val resStorage: ResStorage,
    private val locationOperationsProvider: LocationOperations,
    private val getCategoryChainUseCase: GetCategoryChainUseCase,
    private val isMapFeedTypeUseCase: IsMapFeedTypeUseCase,
    private val getCategoryIdUseCase: GetCategoryIdUseCase,
    private val countryManager: CountryManager,
) {

    /**
     * Keeps the text already typed for this parameter. It looks up a general param with the same
     * id in the filter, and the query carries over only when that param is a
     * FilterInputParamModel; otherwise the query is an empty string. id, kind and type are
     * force-unwrapped, so a DTO missing any of them throws.
     */
    private fun buildInputParameter(item: FilterParamDTO, filter: FilterModel): FilterInputParamModel {
        return FilterInputParamModel(
            id = item.id!!,
            name = item.name,
            kind = item.kind!!,
            type = item.type!!,
            query = (findGeneralParamById(item.id, filter.generalParams) as? FilterInputParamModel)?.query ?: "",
            onFeed = item.onFeed ?: true,
        )
    }

    /**
     * Builds a whole FilterModel from a DTO in three parts: a readable locality name, the category
     * id chain, and the general params. The last two need suspend calls.
     */
    suspend fun mapFilterEntityToUiModel2(item: FilterDTO, excludeOnFeedParams: Boolean): FilterModel {
        // An address is looked up only when both coordinates are present. If either one is
        // missing, or the address has no locality, the name stays empty and becomes null through
        // takeIf when the model is built.
        val locationName = if (item.locationLat == null || item.locationLng == null) {
            ""
        } else {
            locationOperationsProvider.getAddress(item.locationLat ?: 0.0, item.locationLng ?: 0.0).locality ?: ""
        }

        // The single category id becomes the list of ids along its category chain. For example, a
        // leaf category would give its ancestors' ids plus its own, in the order mapCategoryModels
        // returns them. A null categoryId gives an empty list.
        val categoryIds = item.categoryId
            ?.let {
                // categoryId is converted with toLong, so a value that is not numeric throws here.
                val category = getCategoryIdUseCase.invoke(it.toLong())
                getCategoryChainUseCase
                    .invoke(category, excludeOnFeedParams, false)
                    .mapCategoryModels()
                    .map(CategoryModel::categoryId)
            } ?: emptyList()

        // Parameters are mapped against a fresh default FilterModel rather than the model being
        // built. Lookups of earlier values, such as an input's query, therefore see only that
        // default state. Parameters that mapFilterEntityParameter rejects are dropped by
        // mapNotNull.
        val generalParams = item.parameters?.let { parameters ->
            val preEntity = FilterModel()
            parameters.mapNotNull { itemParam ->
                mapFilterEntityParameter(
                    itemParam,
                    preEntity,
                    ::mapFilterEntitySingleChoiceParameter,
                    ::mapFilterEntityMultiChoiceParameter,
                    ::mapFilterEntityDropdownSingleChoiceParameter,
                    ::mapFilterEntityDropdownMultiChoiceParameter,
                    ::mapFilterEntityFromToInputParameter,
                    ::mapFilterEntityDropdownFromToParameter,
                )
            }
        } ?: emptyList()

        // radius defaults to 0 when missing. mapFilterEntityDistanceParameter reads 0 as "nothing
        // chosen yet" and then uses the step the server marked as selected.
        return FilterModel(
            query = item.q,
            categoryIds = categoryIds,
            listingCurrency = item.currency,
            priceFrom = item.priceFrom,
            priceTo = item.priceTo,
            withoutNegotiable = item.withoutNegotiable,
            locationName = locationName.takeIf(String::isNotEmpty),
            lat = item.locationLat,
            lng = item.locationLng,
            sortBy = item.sortBy,
            radius = item.radius ?: 0,
            generalParams = generalParams,
            cityId = item.cityId,
            bannerId = item.bannerId,
            suggestionId = item.suggestionId,
            isPayment = item.isPayment,
        )
    }

    /**
     * A missing id becomes 0 and a missing value becomes an empty string. lat/lng pass through as
     * they are and may be null.
     */
    private fun mapCityParamValue(item: FilterParamValueDTO): FilterCityParamValueModel =
        FilterCityParamValueModel(
            item.id ?: 0L,
            item.value ?: "",
            item.selected,
            item.lat,
            item.lng,
        )

    private fun mapCityParamValues(values: Collection<FilterParamValueDTO>?): List<FilterCityParamValueModel> =
        values?.map(::mapCityParamValue) ?: emptyList()

    /**
     * Picks a builder for each parameter. The builders arrive as function references, so this
     * method only makes the routing decision. Returning null means the parameter is skipped.
     */
    private suspend fun mapFilterEntityParameter(
        item: FilterParamDTO,
        filter: FilterModel,
        buildSingleChoiceParameter: (FilterParamDTO, FilterModel) -> FilterDropdownParam,
        buildMultiChoiceParameter: (FilterParamDTO, FilterModel) -> FilterDropdownParam,
        buildDropdownSingleChoiceParameter: (FilterParamDTO, FilterModel) -> FilterDropdownParam,
        buildDropdownMultiChoiceParameter: (FilterParamDTO, FilterModel) -> FilterDropdownParam,
        buildFromToInputParameter: suspend (FilterParamDTO, FilterModel) -> FilterParamModel,
        buildDropdownFromToParameter: suspend (FilterParamDTO, FilterModel) -> FilterParamModel,
    ): FilterParamModel? = when {
        // Inputs split on isRange. Only an explicit true gives a from/to pair; false or null gives
        // a single text field.
        item.kind == "input" -> {
            if (item.isRange == true) {
                buildFromToInputParameter(item, filter)
            } else {
                buildInputParameter(item, filter)
            }
        }

        // Any kind other than "input" or "dropdown" is not shown, and the caller drops it.
        item.kind != "dropdown" -> null
        // Only isRange == false reaches the choice builders. A dropdown with isRange true or null
        // falls to the from/to dropdown in the else branch.
        item.isRange == false -> {
            // More than four values are shown as a dropdown instead of inline choices
            if ((item.values?.size ?: 0) > 4) {
                // Only an explicit isMultiSelect == false gives single choice, so null is treated
                // as multi-select. With 6 values and isMultiSelect null, this builds the dropdown
                // multi-choice model.
                if (item.isMultiSelect == false) {
                    buildDropdownSingleChoiceParameter(item, filter)
                } else {
                    buildDropdownMultiChoiceParameter(item, filter)
                }
            } else {
                if (item.isMultiSelect == false) {
                    buildSingleChoiceParameter(item, filter)
                } else {
                    buildMultiChoiceParameter(item, filter)
                }
            }
        }

        else -> {
            // Range dropdowns, including those whose isRange is null.
            buildDropdownFromToParameter(item, filter)
        }
    }

    /**
     * Turns the distance values into evenly spaced slider steps and works out the distance to
     * preselect. item.values and each value's name are force-unwrapped.
     */
    private fun mapFilterEntityDistanceParameter(
        item: FilterParamDTO,
        filter: FilterModel,
    ): FilterDistanceParamModel {
        val filterValues = item.values!!
        // Starts from the filter's radius. A non-zero radius always wins over the server's
        // selected flag.
        var distance = filter.radius

        val progressSteps = List(filterValues.size) { i ->
            val filterValue = filterValues[i]
            // Step positions run evenly from 0 to 1. With 5 values: i=0 gives 0, i=1 gives 0.25,
            // i=2 gives 0.5, i=3 gives 0.75, i=4 gives 1. A single value takes the first branch
            // and gets 0.
            val progress = if (i == 0) {
                0f
            } else if (i == filterValues.size - 1) {
                1f
            } else {
                i * (1f / (filterValues.size - 1))
            }
            // A missing or non-integer value string becomes a step value of 0, because toInt
            // throws on text that is not an integer.
            val stepValue = filterValue.value?.toInt() ?: 0

            // The first selected step sets the distance. Later selected steps are ignored once
            // distance is non-zero. If a selected step's value is 0, distance stays 0, so a later
            // selected step can still set it.
            if (filterValue.selected && distance == 0) {
                distance = stepValue
            }

            // The seek bar steps are only an intermediate form. Just their progress and step value
            // are copied into the radius models below; the names are dropped.
            SeekBarView.ProgressStep(filterValue.name!!, stepValue, progress)
        }

        val distanceProgress = FilterDistanceParamModel(
            name = item.name!!,
            kind = item.kind!!,
            progressSteps = progressSteps.map { FilterRadiusProgressStepModel(it.progressValue, it.stepValue) },
            selectedDistance = distance,
            onFeed = item.onFeed ?: true,
        )
        return distanceProgress
    }

    /**
     * A bound in the DTO is matched against either a value's id as text or its value string, so
     * the backend may send either form. The first value that matches wins; no match leaves that
     * side null.
     */
    private suspend fun mapFilterEntityDropdownFromToParameter(
        item: FilterParamDTO,
        filter: FilterModel,
    ): FilterDropdownFromToParamModel {
        val values = mapFilterParamValues(item.values)
        // For example, selectedValueFrom "12" matches a value with id 12, or one whose value is
        // "12".
        val selectedValueFrom = values.firstOrNull {
            item.selectedValueFrom == it.id.toString() ||
                    item.selectedValueFrom == it.value
        }
        val selectedValueTo = values.firstOrNull {
            item.selectedValueTo == it.id.toString() ||
                    item.selectedValueTo == it.value
        }

        return FilterDropdownFromToParamModel(
            id = item.id!!,
            name = item.name!!,
            kind = item.kind!!,
            placeHolder = getChooseLocationLabel(),
            values = values,
            fromHint = resStorage.getString(StringIds.filter_v2_from),
            toHint = resStorage.getString(StringIds.filter_v2_to),
            labelFrom = item.labelFrom,
            labelTo = item.labelTo,
            valueText = buildRangeValueText(selectedValueFrom, selectedValueTo),
            onFeed = item.onFeed ?: true,
            selectedValueFrom = selectedValueFrom,
            selectedValueTo = selectedValueTo,
        )
    }

    /**
     * Selection comes from the server's selected flags. The summary text joins the selected
     * values, capitalized, with ", ". With nothing selected it is an empty string.
     */
    private fun mapFilterEntityDropdownMultiChoiceParameter(
        item: FilterParamDTO,
        filter: FilterModel,
    ): FilterDropdownMultiChoiceParamModel {
        val values = mapFilterParamValues(item.values)
        val selectedValues = values.filter { it.selectedByDefault }
        val selectedValuesForUi = selectedValues.joinToString { it.value.capitalize() }
        return FilterDropdownMultiChoiceParamModel(
            id = item.id!!,
            name = item.name!!,
            kind = item.kind!!,
            availableValues = values,
            selectedValues = selectedValues.toHashSet(),
            valueText = selectedValuesForUi,
            placeHolder = getChooseLocationLabel(),
            onFeed = item.onFeed ?: true,
            hasImage = item.hasImage ?: false,
        )
    }

    /**
     * The first value flagged as selected becomes the selection; otherwise it is null.
     */
    private fun mapFilterEntityDropdownSingleChoiceParameter(
        item: FilterParamDTO,
        filter: FilterModel,
    ): FilterDropdownSingleChoiceParamModel {
        val values = mapFilterParamValues(item.values)
        val selectedValue = values.firstOrNull { it.selectedByDefault }
        return FilterDropdownSingleChoiceParamModel(
            id = item.id!!,
            name = item.name!!,
            kind = item.kind!!,
            values = values,
            selectedValue = selectedValue,
            placeHolder = getChooseLocationLabel(),
            onFeed = item.onFeed ?: true,
            hasImage = item.hasImage ?: false,
        )
    }

    /**
     * Needs no lookups. Missing labels and bounds become empty strings, but id, name, kind and
     * type must all be present.
     */
    private suspend fun mapFilterEntityFromToInputParameter(
        item: FilterParamDTO,
        filter: FilterModel,
    ): FilterFromToInputParamModel = FilterFromToInputParamModel(
        id = item.id!!,
        name = item.name!!,
        kind = item.kind!!,
        type = item.type!!,
        labelFrom = item.labelFrom ?: "",
        labelTo = item.labelTo ?: "",
        selectedValueTo = item.selectedValueTo ?: "",
        onFeed = item.onFeed ?: true,
        selectedValueFrom = item.selectedValueFrom ?: "",
    )

    /**
     * The inline form of multi-choice. Unlike the dropdown form, it builds no summary text.
     */
    private fun mapFilterEntityMultiChoiceParameter(
        item: FilterParamDTO,
        filter: FilterModel,
    ): FilterMultiChoiceParamModel {
        val values = mapFilterParamValues(item.values)
        val selectedValues = values.filter { it.selectedByDefault }
        return FilterMultiChoiceParamModel(
            id = item.id!!,
            name = item.name!!,
            kind = item.kind!!,
            availableValues = values,
            selectedValues = selectedValues.toHashSet(),
            placeHolder = getChooseLocationLabel(),
            onFeed = item.onFeed ?: true,
            hasImage = item.hasImage ?: false,
        )
    }

    /**
     * The inline form of single choice. The first value flagged as selected is preselected.
     */
    private fun mapFilterEntitySingleChoiceParameter(
        item: FilterParamDTO,
        filter: FilterModel,
    ): FilterSingleChoiceParamModel {
        val values = mapFilterParamValues(item.values)
        val selectedValue = values.firstOrNull { it.selectedByDefault }
        val param = FilterSingleChoiceParamModel(
            id = item.id!!,
            name = item.name!!,
            kind = item.kind!!,
            values = values,
            selectedValue = selectedValue,
            placeHolder = getChooseLocationLabel(),
            onFeed = item.onFeed ?: true,
            hasImage = item.hasImage ?: false,
        )

        return param
    }

    /**
     * Builds the combined location and distance parameter. It picks the city whose id matches
     * filter.cityId, and works out the label, coordinates, slider steps and hint text.
     */
    suspend fun mapLocationParameter(
        locationParam: FilterParamDTO,
        distanceParam: FilterParamDTO?,
        filter: FilterModel,
    ): FilterLocationParamModel {
        val cities = mapCityParamValues(locationParam.cities?.values)
        val selectedCity = findCityById(filter.cityId, cities)
        // Label precedence: bare coordinates shown as "lat - lng" when there is no location name;
        // then the selected city's value, falling back to the location name if that value is null;
        // otherwise the location name, which may be null.
        val placeHolder = if (filter.locationName.isNullOrEmpty() &&
            filter.lat != null && filter.lng != null
        ) {
            "${filter.lat} - ${filter.lng}"
        } else if (selectedCity != null) {
            selectedCity.value ?: filter.locationName
        } else {
            filter.locationName
        }
        // A selected city always supplies the coordinates, even when its own lat/lng are null. The
        // filter's coordinates are used only when no city matched.
        val lat = if (selectedCity != null) selectedCity.lat else filter.lat
        val lng = if (selectedCity != null) selectedCity.lng else filter.lng
        val distance = if (distanceParam != null) {
            mapFilterEntityDistanceParameter(distanceParam, filter)
        } else {
            // With no distance parameter, the slider has no steps but keeps the filter's radius.
            // Its onFeed is false.
            FilterDistanceParamModel("", "slider", emptyList(), filter.radius, false)
        }

        // The category id is normalized with mapCategoryId before the map-feed check, and that
        // check chooses between the two hint strings below.
        val categoryId = filter.categoryId.mapCategoryId()

        val isMapSearch = isMapFeedTypeUseCase.isMapFeedType(categoryId, false)
        val locationParamHint = if (isMapSearch) {
            resStorage.getString(StringIds.filter_map_search)
        } else {
            resStorage.getString(StringIds.filter_select_location)
        }
        return FilterLocationParamModel(
            id = 0L,
            name = locationParam.name!!,
            selectedCityName = selectedCity?.value ?: "",
            kind = locationParam.kind!!,
            placeHolder = placeHolder,
            lat = lat,
            lng = lng,
            progressSteps = distance.progressSteps,
            selectedDistance = distance.selectedDistance,
            selectedCity = selectedCity,
            availableCities = cities,
            onFeed = locationParam.onFeed ?: true,
            isLocationParam = true,
            locationHint = locationParamHint,
        )
    }

    /**
     * When the DTO has no display name, the capitalized value is used instead. A null value
     * becomes an empty string in both places.
     */
    fun mapFilterParamValue(filter: FilterParamValueDTO): FilterParamValueModel =
        FilterParamValueModel(
            id = filter.id,
            value = filter.value.orEmpty(),
            name = filter.name ?: filter.value.orEmpty().capitalize(),
            selectedByDefault = filter.selected,
            imageUrl = filter.imageUrl
        )

    /**
     * A null collection gives an empty list rather than null, so callers can filter and search it
     * directly.
     */
    fun mapFilterParamValues(values: Collection<FilterParamValueDTO>?): List<FilterParamValueModel> =
        values?.map(::mapFilterParamValue) ?: emptyList()

    /**
     * Builds the sort control. Options that need a location are removed first, so the preselected
     * value is always chosen from the options actually shown.
     */
    fun mapSortByParameter(item: FilterParamDTO, filter: FilterModel): FilterSortByParamModel {
        val values: List<FilterParamValueModel> =
            filterSortByValues(mapFilterParamValues(item.values).toMutableList(), filter)

        val selectedValue = findSelectedSortByValue(values, filter)

        return FilterSortByParamModel(
            name = item.name!!,
            kind = item.kind!!,
            values = values,
            selectedValue = selectedValue,
            onFeed = item.onFeed ?: true,
        )
    }

    /**
     * Works on a copy, so the caller's list is never changed.
     */
    fun filterSortByValues(
        valueList: List<FilterParamValueModel>,
        filter: FilterModel
    ): List<FilterParamValueModel> {
        val values = valueList.toMutableList()
        // Sorting by "distance" is removed when the filter has no location. Only the first value
        // equal to "distance" is removed.
        if (!filter.hasLocation()) {
            values
                .firstOrNull { it.value == "distance" }
                ?.let { values.remove(it) }
        }
        return values
    }

    /**
     * A null cityId matches only a city whose id() is null.
     */
    fun findCityById(
        cityId: Long?,
        cities: List<FilterCityParamValueModel>
    ): FilterCityParamValueModel? = cities.firstOrNull { it.id() == cityId }

    // Any failure while searching is treated as "not found"
    fun findGeneralParamById(
        id: Long?,
        generalParams: List<FilterParamModelBase>
    ): FilterParamModelBase? = runCatching { generalParams.firstOrNull { it.id() == id } }.getOrNull()

    /**
     * Shared by every dropdown and choice builder as the placeholder text.
     */
    fun getChooseLocationLabel(): String =
        resStorage.getString(StringIds.posting_v2_choose_location_param_choose).capitalize()

    /**
     * An explicit sortBy in the filter wins when it matches an option. Otherwise the first option
     * flagged as selected is used, and if neither exists the result is null.
     */
    fun findSelectedSortByValue(
        values: List<FilterParamValueModel>,
        filter: FilterModel
    ): FilterParamValueModel? {
        var selectedValue = if (filter.sortBy != null) {
            values.firstOrNull { it.value == filter.sortBy }
        } else {
            null
        }
        if (selectedValue == null) {
            selectedValue = values.firstOrNull { it.selectedByDefault }
        }
        return selectedValue
    }

    /**
     * Applies a user's range choice. The summary text is rebuilt from the new bounds, and the two
     * bounds are swapped when both are integers in descending order.
     */
    fun withSelectedRange(
        param: FilterDropdownFromToParamModel,
        from: FilterParamValueModel?,
        to: FilterParamValueModel?
    ): FilterDropdownFromToParamModel {
        var updated = param.copy(
            valueText = buildRangeValueText(from, to),
            selectedValueFrom = from,
            selectedValueTo = to,
        )

        // Bounds whose values are not integers, or are null, are never swapped.
        val fromNumber = from?.value?.toIntOrNull()
        val toNumber = to?.value?.toIntOrNull()

        // For example, from "2010" and to "2005" become selectedValueFrom "2005" and
        // selectedValueTo "2010". The text also reads "2005 - 2010", because formatFromToLabel
        // orders it too.
        if (fromNumber != null && toNumber != null && fromNumber > toNumber) {
            updated = param.copy(
                valueText = buildRangeValueText(from, to),
                selectedValueFrom = to,
                selectedValueTo = from,
            )
        }
        return updated
    }

    /**
     * Restores a dropdown selection the user already made. It uses the matching general param in
     * the filter when that param has a selected value, and otherwise falls back to the server's
     * default.
     */
    fun mapSelectedDropdownSingleChoiceParameter(
        item: FilterParamDTO,
        filter: FilterModel,
    ): FilterDropdownSingleChoiceParamModel {
        val availableValues = mapFilterParamValues(item.values)
        val defaultValue = availableValues.firstOrNull { it.selectedByDefault }
        // item.id is force-unwrapped here, so the item.id ?: 0 further down never takes its
        // fallback.
        val selectedParam = findGeneralParamById(item.id!!, filter.generalParams) as? FilterSingleChoiceParam
        // If the selected param has no selected value, this compares ids against null, and a value
        // with a null id would match.
        val matchedValue = availableValues.firstOrNull {
            it.id == selectedParam?.selectedValue?.id
        }
        val selectedValue = if (matchedValue != null) {
            availableValues
                .firstOrNull { it1 -> it1.id == matchedValue.id }
                ?.let { matchedValue.copy(value = it.value) }
            matchedValue
        } else {
            defaultValue
        }

        return FilterDropdownSingleChoiceParamModel(
            id = item.id ?: 0,
            name = item.name!!,
            kind = item.kind!!,
            values = availableValues,
            selectedValue = selectedValue,
            placeHolder = getChooseLocationLabel(),
            onFeed = item.onFeed ?: true,
            hasImage = item.hasImage ?: false,
        )
    }

    /**
     * An empty value counts the same as a missing bound, so only non-empty value strings reach the
     * label.
     */
    fun buildRangeValueText(
        from: FilterParamValueModel?,
        to: FilterParamValueModel?,
    ): String {
        val fromText = from?.takeIf { it.value.isNotEmpty() }?.value.orEmpty()
        val toText = to?.takeIf { it.value.isNotEmpty() }?.value.orEmpty()
        return formatFromToLabel(fromText, toText)
    }

    /**
     * Both bounds empty gives an empty string, so an unset range shows no text. One bound gives
     * the lowercased localized label before the number; two bounds give "a - b".
     */
    fun formatFromToLabel(from: String?, to: String?): String {
        if (from.isNullOrEmpty() && to.isNullOrEmpty()) return ""

        val fromLabel = resStorage.getString(StringIds.filter_v2_from)
            .lowercase(Locale.getDefault())
        val toLabel = resStorage.getString(StringIds.filter_v2_to)
            .lowercase(Locale.getDefault())
        val fromValue = from.orEmpty()
        val toValue = to.orEmpty()

        // For example, from "100" with no to gives the lowercased "from" label followed by 100,
        // and from "500" with to "100" gives "500 - 100" before the reorder below.
        var valueText = when {
            !from.isNullOrEmpty() && to.isNullOrEmpty() -> "$fromLabel $fromValue"
            from.isNullOrEmpty() && !to.isNullOrEmpty() -> "$toLabel $toValue"
            else -> "$fromValue - $toValue"
        }

        // Whole numbers are compared as Long first. If either side is not a whole number, such as
        // "1.5" and "10", both are compared as Double. If either side is not numeric at all, the
        // text keeps its original order.
        val fromLong = from?.toLongOrNull()
        val toLong = to?.toLongOrNull()
        val fromDouble = from?.toDoubleOrNull()
        val toDouble = to?.toDoubleOrNull()

        // Show the range in ascending order when both bounds are numeric
        if (fromLong != null && toLong != null) {
            if (fromLong > toLong) {
                valueText = "$toValue - $fromValue"
            }
        } else if (fromDouble != null && toDouble != null) {
            if (fromDouble > toDouble) {
                valueText = "$toValue - $fromValue"
            }
        }
        return valueText
    }
}
