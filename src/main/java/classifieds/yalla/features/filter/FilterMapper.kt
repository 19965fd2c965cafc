/*
 * Turns filter DTOs into the stored FilterModel and into the view models of the filter screen.
 * mapFilterEntityToUiModel2 builds a FilterModel from a FilterDTO, adding a place name from
 * reverse geocoding and the ids of a category chain, and maps its parameters using only the
 * selection flags in the DTO. mapToUiModel takes that FilterModel with parameter DTOs and builds
 * the ordered screen list, reusing earlier choices it finds in filter.generalParams by parameter
 * id. mapParameterByKind picks the concrete mapper from kind, isRange, isMultiSelect and option
 * count, and each entry point passes it its own set of mappers.
 */
package classifieds.yalla.features.filter

import categories.toCategoryId
import classifieds.yalla.categories.domain.usecase.GetCategoryChainUseCase
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.features.category.domain.use_cases.IsMapFeedTypeUseCase
import classifieds.yalla.features.category.shared.models.AdsCountFormatter
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.filter.models.FilterCategoryParamVM
import classifieds.yalla.features.filter.models.FilterCurrencyParamVM
import classifieds.yalla.features.filter.models.FilterDistanceParamVM
import classifieds.yalla.features.filter.models.FilterDropdownFromToParamVM
import classifieds.yalla.features.filter.models.FilterDropdownMultiChoiceParamVM
import classifieds.yalla.features.filter.models.FilterDropdownParam
import classifieds.yalla.features.filter.models.FilterDropdownSingleChoiceParamVM
import classifieds.yalla.features.filter.models.FilterFromToInputParamVM
import classifieds.yalla.features.filter.models.FilterInputParamVM
import classifieds.yalla.features.filter.models.FilterLocationParamVM
import classifieds.yalla.features.filter.models.FilterMultiChoiceParamModel
import classifieds.yalla.features.filter.models.FilterMultiChoiceParamVM
import classifieds.yalla.features.filter.models.FilterParamModel
import classifieds.yalla.features.filter.models.FilterParamValueVM
import classifieds.yalla.features.filter.models.FilterPriceParamVM
import classifieds.yalla.features.filter.models.FilterSearchVM
import classifieds.yalla.features.filter.models.FilterSingleChoiceParamModel
import classifieds.yalla.features.filter.models.FilterSingleChoiceParamVM
import classifieds.yalla.features.filter.models.FilterSortByParamVM
import classifieds.yalla.features.filter.param.location.models.FilterCityParamValueVM
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.filter.data.model.FilterDTO
import classifieds.yalla.filter.data.model.FilterParamDTO
import classifieds.yalla.filter.data.model.params.FilterParamValueDTO
import classifieds.yalla.shared.widgets.seek_bar.SeekBarView
import classifieds.yalla.translations.data.local.ResourceStorage
import geo.ReverseGeocoder
import com.lalafo.R.string as StringRes
import java.util.Locale

/**
 * Holds no mutable state of its own; every result depends on the arguments and on the injected use
 * cases, geocoder, country settings and string resources.
 */
class FilterMapper(
  private val resStorage: ResourceStorage,
  private val locationOperations: ReverseGeocoder,
  private val getCategoryChainUseCase: GetCategoryChainUseCase,
  private val isMapFeedTypeUseCase: IsMapFeedTypeUseCase,
  private val getCategoryIdUseCase: GetCategoryIdUseCase,
  private val countryManager: CountryManager
) {

  /**
   * Suspends for the reverse geocoding and category use cases, so call it from a coroutine.
   */
  suspend fun mapFilterEntityToUiModel2(filterDTO: FilterDTO, isFeatureFilter: Boolean): FilterModel {
    var locationName = ""
    // A place name is looked up only when both coordinates are present; if the geocoder has no
    // locality, locationName stays empty and becomes null below.
    if (filterDTO.locationLat != null && filterDTO.locationLng != null) {
      val lat = filterDTO.locationLat ?: 0.0
      val lng = filterDTO.locationLng ?: 0.0
      locationOperations.getAddress(lat, lng).locality?.let {
        locationName = it
      }
    }
    // Expands the single category id into its chain and keeps only the ids, so a DTO with category
    // 12 yields the ids of that chain rather than just 12; no category id gives an empty list.
    val categories = filterDTO.categoryId?.toLong()?.let {
      val categoryId = getCategoryIdUseCase.execute(it)
      val chain = getCategoryChainUseCase.execute(categoryId, isFeatureFilter, false)
      AdsCountFormatter.mapToCategoryModels(chain).map { category -> category.categoryId }
    }.orEmpty()
    // Parameters are mapped against a fresh, empty FilterModel, so no earlier selections are
    // consulted and selections come only from the DTO's selected flags.
    val generalParams =
      filterDTO.parameters?.let { parameters ->
        val filter = FilterModel()
        // mapNotNull drops every parameter whose kind is neither "input" nor "dropdown", because
        // mapParameterByKind returns null for them.
        parameters.mapNotNull {
          mapParameterByKind(
            it, filter,
            ::mapSingleChoiceParameter,
            ::mapMultiChoiceParameter,
            ::mapDropdownSingleChoiceParameter,
            ::mapFilterEntityDropdownMultiChoiceParameter,
            ::mapFromToInputParameter,
            ::mapDropdownFromToParameter
          )
        }
      }
    return FilterModel(
      q = filterDTO.q,
      categories = categories,
      currency = filterDTO.currency,
      priceFrom = filterDTO.priceFrom,
      priceTo = filterDTO.priceTo,
      withoutNegotiable = filterDTO.withoutNegotiable,
      sortBy = filterDTO.sortBy,
      radius = filterDTO.radius ?: 0,
      lat = filterDTO.locationLat,
      lng = filterDTO.locationLng,
      locationName = locationName.takeIf { it.isNotEmpty() },
      cityId = filterDTO.cityId,
      bannerId = filterDTO.bannerId,
      generalParams = generalParams ?: emptyList(),
      suggestionId = filterDTO.suggestionId,
      isPayment = filterDTO.isPayment
    )
  }

  /**
   * Drops the "distance" sort option when the filter has no location, then chooses the selected
   * option from that reduced list.
   */
  fun mapSortByParameter(item: FilterParamDTO, filter: FilterModel): FilterSortByParamVM {
    val values = removeDistanceValueWithoutLocation(
      mapParamValues(item.values).toMutableList(),
      filter
    )

    return FilterSortByParamVM(
      name = item.name!!,
      kind = item.kind!!,
      values = values,
      selectedValue = findSelectedSortBy(values, filter),
      onFeed = item.onFeed ?: true
    )
  }

  /**
   * The display name falls back to the trimmed raw value, while value itself is kept untrimmed and
   * empty when absent.
   */
  fun mapParamValue(filter: FilterParamValueDTO): FilterParamValueVM {
    return FilterParamValueVM(
      id = filter.id,
      value = filter.value.orEmpty(),
      name = filter.name ?: filter.value.orEmpty().trim(),
      selectedByDefault = filter.selected,
      imageUrl = filter.imageUrl
    )
  }

  fun mapParamValues(values: Collection<FilterParamValueDTO>?): List<FilterParamValueVM> {
    return values?.map { mapParamValue(it) }.orEmpty()
  }

  /**
   * Works on a copy, so the caller's list is never changed; only the first value equal to
   * "distance" is removed.
   */
  fun removeDistanceValueWithoutLocation(
    valueList: List<FilterParamValueVM>,
    filter: FilterModel
  ): MutableList<FilterParamValueVM> {
    val list = valueList.toMutableList()
    if (!filter.hasLocation()) {
      val item = list.find { it.value == "distance"  }
      if (item != null) {
        list.remove(item)
      }
    }
    return list
  }

  /**
   * The list always starts with the search box and the category row, in that order, followed by
   * one entry per mappable parameter in the order of params.
   */
  suspend fun mapToUiModel(
    categories: List<CategoryModel>,
    params: Collection<FilterParamDTO>,
    filter: FilterModel
  ): List<FilterParamModel> {
    val filterParams = ArrayList<FilterParamModel>(params.size)
    filterParams.add(FilterSearchVM(q = filter.q.orEmpty()))
    filterParams.add(buildCategoryParameter(categories))
    // The "slider" DTO is handed to the location mapper as its distance data; on its own turn in
    // the loop it reaches mapParameterByKind, which returns null for that kind, so it adds no
    // separate entry.
    val priceSlider = params.find { it.kind == "slider" }
    // The "price" DTO is passed to the currency mapper, whose location field then takes this DTO's
    // name.
    val priceDTO = params.find { it.kind == "price" }

    params.forEach {
      val item: FilterParamModel? = when (it.kind) {
        "location" -> mapLocationParameter(it, priceSlider, filter)
        "sort_by" -> mapSortByParameter(it, filter)
        "currency" -> mapCurrencyParameter(it, priceDTO, filter)
        "price" -> mapPriceParameter(it, filter)
        else -> mapParameterByKind(
          it,
          filter,
          ::mapSingleChoiceParameterWithSelection,
          ::mapMultiChoiceParameterWithSelection,
          ::mapSingleChoiceDropdownParameter,
          ::mapDropdownMultiChoiceParameter,
          ::mapFromToInputParameterWithQuery,
          ::mapDropdownFromToParameterWithDefaults
        )
      }
      if (item != null) {
        // Currency goes just before the last added parameter
        if (item is FilterCurrencyParamVM) {
          // Search and category are already in the list, so pos is at least 1; with [search,
          // category, price] the currency lands at index 2, between category and price.
          val pos = filterParams.size - 1
          filterParams.add(if (pos >= 0) pos else 0, item)
        } else {
          filterParams.add(item)
        }
      }
    }
    return filterParams
  }

  /**
   * Both entry points share this routing and differ only in the mapper functions they pass, which
   * decides whether earlier selections from filter.generalParams are reused.
   */
  private suspend fun mapParameterByKind(
    filterItem: FilterParamDTO,
    filter: FilterModel,
    singleChoiceMapping: (FilterParamDTO, FilterModel) -> FilterDropdownParam,
    multiChoiceMapping: (FilterParamDTO, FilterModel) -> FilterDropdownParam,
    dropdownSingleChoiceMapping: (FilterParamDTO, FilterModel) -> FilterDropdownParam,
    dropdownMultiChoiceMapping: (FilterParamDTO, FilterModel) -> FilterDropdownParam,
    fromToInputMapping: suspend (FilterParamDTO, FilterModel) -> FilterParamModel,
    dropdownFromToMapping: suspend (FilterParamDTO, FilterModel) -> FilterParamModel
  ): FilterParamModel? {
    return when {
      filterItem.kind == "input" -> {
        // Only an explicit true gives a from-to input; a null isRange falls through to the plain
        // text input.
        if (filterItem.isRange == true) {
          fromToInputMapping.invoke(filterItem, filter)
        } else {
          mapInputParameter(filterItem, filter)
        }
      }

      filterItem.kind == "dropdown" -> {
        // Only an explicit false counts as non-range here, so a dropdown with isRange null is
        // mapped as a from-to range.
        if (filterItem.isRange == false) {
          val count = filterItem.values?.size ?: 0
          // Up to four options use the inline choice mappers and five or more the dropdown ones;
          // for example 3 options with isMultiSelect false give a single choice, and 6 options
          // with isMultiSelect null give a dropdown multi choice, since only false means single.
          if (count <= 4) {
            if (filterItem.isMultiSelect == false) {
              singleChoiceMapping.invoke(filterItem, filter)
            } else {
              multiChoiceMapping.invoke(filterItem, filter)
            }
          } else {
            if (filterItem.isMultiSelect == false) {
              dropdownSingleChoiceMapping.invoke(filterItem, filter)
            } else {
              dropdownMultiChoiceMapping.invoke(filterItem, filter)
            }
          }
        } else {
          dropdownFromToMapping.invoke(filterItem, filter)
        }
      }

      else -> null
    }
  }

  private fun mapSingleChoiceParameter(
    parameter: FilterParamDTO,
    filter: FilterModel
  ): FilterSingleChoiceParamVM {
    val values = mapParamValues(parameter.values)
    // The first option flagged selected becomes the choice; with none flagged, selectedValue is
    // null.
    val selectedValue = values.find { it.selectedByDefault }
    return FilterSingleChoiceParamVM(
      id = parameter.id!!,
      name = parameter.name!!,
      kind = parameter.kind!!,
      values = values,
      selectedValue = selectedValue,
      onFeed = parameter.onFeed ?: true,
      placeholder = chooseLocationPlaceholder(),
      hasImage = parameter.hasImage ?: false
    )
  }

  private fun mapMultiChoiceParameter(
    parameter: FilterParamDTO,
    filter: FilterModel
  ): FilterMultiChoiceParamVM {
    val values = mapParamValues(parameter.values)
    // A hash set of the flagged options, so the order of selections is not kept.
    val selectedCollection = values.filter { it.selectedByDefault }.toHashSet()
    return FilterMultiChoiceParamVM(
      id = parameter.id!!,
      name = parameter.name!!,
      kind = parameter.kind!!,
      values = emptyList(),
      selectedValues = selectedCollection,
      onFeed = parameter.onFeed ?: true,
      placeholder = chooseLocationPlaceholder(),
      hasImage = parameter.hasImage ?: false
    )
  }

  private fun mapDropdownSingleChoiceParameter(
    parameter: FilterParamDTO,
    filter: FilterModel
  ): FilterDropdownSingleChoiceParamVM {
    val values = mapParamValues(parameter.values)
    val selectedValue = values.find { it.selectedByDefault }

    return FilterDropdownSingleChoiceParamVM(
      id = parameter.id!!,
      name = parameter.name!!,
      kind = parameter.kind!!,
      values = values,
      selectedValue = selectedValue,
      onFeed = parameter.onFeed ?: true,
      placeholder = chooseLocationPlaceholder(),
      hasImage = parameter.hasImage ?: false
    )
  }

  private fun mapFilterEntityDropdownMultiChoiceParameter(
    parameter: FilterParamDTO,
    filter: FilterModel
  ): FilterDropdownMultiChoiceParamVM {
    val values = mapParamValues(parameter.values)
    val selectedValues = values.filter { it.selectedByDefault }
    // The comma-separated raw values of the flagged options become the summary text, for example
    // "A, B".
    val selectedValuesForUi = selectedValues.joinToString { it.value }

    return FilterDropdownMultiChoiceParamVM(
      id = parameter.id!!,
      name = parameter.name!!,
      kind = parameter.kind!!,
      values = values,
      selectedValues = selectedValues.toHashSet(),
      rangeText = selectedValuesForUi,
      onFeed = parameter.onFeed ?: true,
      placeholder = chooseLocationPlaceholder(),
      hasImage = parameter.hasImage ?: false
    )
  }

  /**
   * An option matches a stored bound by its id as text or by its raw value; failing that, the
   * first and second options are used, so options [1000, 2000, 3000] with only selectedValueTo
   * "3000" give the range 1000 to 3000.
   */
  private suspend fun mapDropdownFromToParameter(
    parameter: FilterParamDTO,
    filter: FilterModel
  ): FilterDropdownFromToParamVM {
    val values = mapParamValues(parameter.values)
    val valueFrom = values.find {
      parameter.selectedValueFrom == it.id.toString() || parameter.selectedValueFrom == it.value
    } ?: values.getOrNull(0)
    val valueTo = values.find {
      parameter.selectedValueTo == it.id.toString() || parameter.selectedValueTo == it.value
    } ?: values.getOrNull(1)

    return FilterDropdownFromToParamVM(
      id = parameter.id!!,
      name = parameter.name!!,
      kind = parameter.kind!!,
      values = emptyList(),
      placeholderFrom = resStorage.getString(StringRes.filter_v2_from),
      placeholderTo = resStorage.getString(StringRes.filter_v2_to),
      labelFrom = parameter.labelFrom,
      labelTo = parameter.labelTo,
      onFeed = parameter.onFeed ?: true,
      placeholder = chooseLocationPlaceholder(),
      rangeText = buildRangeValueText(valueFrom, valueTo),
      valueFrom = valueFrom,
      valueTo = valueTo
    )
  }

  private suspend fun mapFromToInputParameter(
    parameter: FilterParamDTO,
    filter: FilterModel
  ): FilterFromToInputParamVM {
    // The query texts come straight from the DTO's selected bounds, with missing ones as empty
    // strings.
    return FilterFromToInputParamVM(
      id = parameter.id!!,
      name = parameter.name!!,
      kind = parameter.kind!!,
      type = parameter.type!!,
      labelFrom = parameter.labelFrom.orEmpty(),
      labelTo = parameter.labelTo.orEmpty(),
      queryFrom = parameter.selectedValueFrom.orEmpty(),
      queryTo = parameter.selectedValueTo.orEmpty(),
      onFeed = parameter.onFeed ?: true
    )
  }

  private fun mapInputParameter(
    parameter: FilterParamDTO,
    filter: FilterModel
  ): FilterInputParamVM {
    // Restores the text typed earlier from the entry of filter.generalParams with the same id,
    // when that entry is a FilterInputParamVM; otherwise the query is empty.
    val generalFilter = findParamById(parameter.id, filter.generalParams)
    return FilterInputParamVM(
      id = parameter.id!!,
      name = parameter.name,
      kind = parameter.kind!!,
      type = parameter.type!!,
      query = (generalFilter as? FilterInputParamVM)?.query.orEmpty(),
      onFeed = parameter.onFeed ?: true
    )
  }

  private suspend fun mapFromToInputParameterWithQuery(
    parameter: FilterParamDTO,
    filter: FilterModel
  ): FilterFromToInputParamVM {
    // Reuses both typed bounds of the earlier entry with the same id only when it is a
    // FilterFromToInputParamVM.
    val generalFilter = findParamById(parameter.id, filter.generalParams)

    return FilterFromToInputParamVM(
      id = parameter.id ?: 0,
      name = parameter.name!!,
      kind = parameter.kind!!,
      type = parameter.type!!,
      labelFrom = parameter.labelFrom!!,
      labelTo = parameter.labelTo!!,
      queryFrom = (generalFilter as? FilterFromToInputParamVM)?.queryFrom.orEmpty(),
      queryTo = (generalFilter as? FilterFromToInputParamVM)?.queryTo.orEmpty(),
      onFeed = parameter.onFeed ?: true
    )
  }

  private suspend fun mapDropdownFromToParameterWithDefaults(
    parameter: FilterParamDTO,
    filter: FilterModel
  ): FilterDropdownFromToParamVM {
    // Starts from the range chosen earlier for this id, if that entry is a dropdown range.
    var generalFilter = findParamById(parameter.id!!, filter.generalParams) as? FilterDropdownFromToParamVM
    if (generalFilter != null) {
      val valueFrom = generalFilter.valueFrom
      // A stored bound whose value text is empty gets the value of the DTO option with the same
      // id, or stays empty when no option matches; the lower and upper bounds are handled
      // separately in the same way.
      if (valueFrom != null && valueFrom.value.isEmpty()) {
        generalFilter = generalFilter.copy(
          valueFrom = valueFrom.copy(
            value = parameter.values?.firstOrNull { it.id == valueFrom.id }?.value.orEmpty()
          )
        )
      }
      val valueTo = generalFilter.valueTo
      if (valueTo != null && valueTo.value.isEmpty()) {
        generalFilter = generalFilter.copy(
          valueTo = valueTo.copy(
            value = parameter.values?.firstOrNull { it.id == valueTo.id }?.value.orEmpty()
          )
        )
      }
    }

    val values = mapParamValues(parameter.values)

    // Unlike mapDropdownFromToParameter, no default bounds are picked here: with no earlier entry,
    // both bounds are null and rangeText is empty.
    return FilterDropdownFromToParamVM(
      id = parameter.id ?: 0,
      name = parameter.name!!,
      kind = parameter.kind!!,
      values = values,
      placeholderFrom = resStorage.getString(StringRes.filter_v2_from),
      placeholderTo = resStorage.getString(StringRes.filter_v2_to),
      labelFrom = parameter.labelFrom,
      labelTo = parameter.labelTo,
      onFeed = parameter.onFeed ?: true,
      placeholder = chooseLocationPlaceholder(),
      valueFrom = generalFilter?.valueFrom,
      valueTo = generalFilter?.valueTo,
      rangeText = buildRangeValueText(generalFilter?.valueFrom, generalFilter?.valueTo)
    )
  }

  private fun mapSingleChoiceParameterWithSelection(
    parameter: FilterParamDTO,
    filter: FilterModel
  ): FilterSingleChoiceParamVM {
    val values = mapParamValues(parameter.values)
    val selectedValue = values.find { it.selectedByDefault }
    val generalValue = findParamById(parameter.id, filter.generalParams)
    // Picks the option whose id equals the id selected in the earlier single choice entry, taking
    // it from the freshly mapped list; without such a match, the option flagged selected is used.
    val selectedFromFilter = values.find { it.id == (generalValue as? FilterSingleChoiceParamModel)?.selectedValue?.id }?.also {
      val updatedValue = values.find { value -> value.id == it.id }
      if (updatedValue != null) it.copy(value = updatedValue.value)
    } ?: selectedValue

    return FilterSingleChoiceParamVM(
      id = parameter.id ?: 0,
      name = parameter.name!!,
      kind = parameter.kind!!,
      values = values,
      selectedValue = selectedFromFilter,
      onFeed = parameter.onFeed ?: true,
      placeholder = chooseLocationPlaceholder(),
      hasImage = parameter.hasImage ?: false
    )
  }

  fun mapSingleChoiceDropdownParameter(
    item: FilterParamDTO,
    filter: FilterModel
  ): FilterDropdownSingleChoiceParamVM {
    val values = mapParamValues(item.values)
    val selectedValue = values.find { it.selectedByDefault }
    val generalValue = findParamById(item.id!!, filter.generalParams)
    // Same selection rule as mapSingleChoiceParameterWithSelection, but the result is the dropdown
    // variant, which mapParameterByKind uses for five or more options.
    val selectedFromFilter = values.find { it.id == (generalValue as? FilterSingleChoiceParamModel)?.selectedValue?.id }?.also {
      val updatedValue = values.find { value -> value.id == it.id }
      if (updatedValue != null) it.copy(value = updatedValue.value)
    } ?: selectedValue

    return FilterDropdownSingleChoiceParamVM(
      id = item.id ?: 0,
      name = item.name!!,
      kind = item.kind!!,
      values = values,
      selectedValue = selectedFromFilter,
      onFeed = item.onFeed ?: true,
      placeholder = chooseLocationPlaceholder(),
      hasImage = item.hasImage ?: false
    )
  }

  private fun mapMultiChoiceParameterWithSelection(
    parameter: FilterParamDTO,
    filter: FilterModel
  ): FilterMultiChoiceParamVM {
    val values = mapParamValues(parameter.values)
    val selectedByDefaultSet = values.filter { it.selectedByDefault }.toSet()
    val generalValue = findParamById(parameter.id!!, filter.generalParams)
    // Keeps only earlier selections whose id still exists among the options and gives each the
    // current value text; for example earlier picks {7, 9} with options {7, 8} give {7}.
    val selectedFromFilter = (generalValue as? FilterMultiChoiceParamModel)?.selectedValues?.let { generalSelected ->
      generalSelected
        .filter { generalItem -> values.any { it.id() == generalItem.id() } }
        .map { selectedItem ->
          val updatedItem = values.find { it.id == selectedItem.id }
          if (updatedItem != null) {
            selectedItem.copy(value = updatedItem.value)
          } else {
            selectedItem
          }
        }
        .toSet()
    } ?: selectedByDefaultSet

    return FilterMultiChoiceParamVM(
      id = parameter.id ?: 0,
      name = parameter.name!!,
      kind = parameter.kind!!,
      values = values,
      selectedValues = selectedFromFilter,
      onFeed = parameter.onFeed ?: true,
      placeholder = chooseLocationPlaceholder(),
      hasImage = parameter.hasImage ?: false
    )
  }

  private fun mapDropdownMultiChoiceParameter(
    parameter: FilterParamDTO,
    filter: FilterModel
  ): FilterDropdownMultiChoiceParamVM {
    val values = mapParamValues(parameter.values)
    val selectedByDefaultSet = values.filter { it.selectedByDefault }.toSet()
    val generalValue = findParamById(parameter.id!!, filter.generalParams)
    // Same selection rule as mapMultiChoiceParameterWithSelection; the summary text below joins
    // the raw values of the chosen set.
    val selectedFromFilter = (generalValue as? FilterMultiChoiceParamModel)?.selectedValues?.let { generalSelected ->
      generalSelected
        .filter { generalItem -> values.any { it.id() == generalItem.id() } }
        .map { selectedItem ->
          val updatedItem = values.find { it.id == selectedItem.id }
          if (updatedItem != null) {
            selectedItem.copy(value = updatedItem.value)
          } else {
            selectedItem
          }
        }
        .toSet()
    } ?: selectedByDefaultSet

    return FilterDropdownMultiChoiceParamVM(
      id = parameter.id ?: 0,
      name = parameter.name!!,
      kind = parameter.kind!!,
      values = values,
      selectedValues = selectedFromFilter,
      rangeText = selectedFromFilter.joinToString { it.value },
      onFeed = parameter.onFeed ?: true,
      placeholder = chooseLocationPlaceholder(),
      hasImage = parameter.hasImage ?: false
    )
  }

  private fun mapPriceParameter(
    parameter: FilterParamDTO,
    filter: FilterModel
  ): FilterPriceParamVM {
    // Prices come from the current FilterModel rather than from the DTO, and the negotiable switch
    // depends on the country setting.
    return FilterPriceParamVM(
      name = parameter.name!!,
      kind = parameter.kind!!,
      placeholderFrom = resStorage.getString(StringRes.filter_v2_from),
      placeholderTo = resStorage.getString(StringRes.filter_v2_to),
      priceFrom = filter.priceFrom,
      priceTo = filter.priceTo,
      withoutNegotiableEnable = countryManager.isWithoutNegotiableEnabled(),
      onFeed = parameter.onFeed ?: true
    )
  }

  private fun mapCurrencyParameter(
    parameter: FilterParamDTO,
    locationParam: FilterParamDTO?,
    filter: FilterModel
  ): FilterCurrencyParamVM {
    var currencyOne: FilterParamValueVM? = null
    var currencyTwo: FilterParamValueVM? = null
    var selectedValue: FilterParamValueVM? = null

    // The first and last options are the two currencies; with a single option both refer to that
    // one value.
    if (!parameter.values.isNullOrEmpty()) {
      currencyOne = parameter.values?.firstOrNull()?.let { mapParamValue(it) }
      currencyTwo = parameter.values?.lastOrNull()?.let { mapParamValue(it) }
      // An exact match with the filter's currency wins over the selected flags, and the first
      // currency is checked before the last at each step; for example currency "USD" matching the
      // last option selects it even if the first is flagged.
      selectedValue = when {
        filter.currency == currencyOne?.value -> currencyOne
        filter.currency == currencyTwo?.value -> currencyTwo
        currencyOne?.selectedByDefault == true -> currencyOne
        currencyTwo?.selectedByDefault == true -> currencyTwo
        else -> null
      }
    }

    // Needs at least one option: with null or empty values both currencies stay null and the !!
    // below throws.
    return FilterCurrencyParamVM(
      onFeed = parameter.onFeed ?: true,
      kind = parameter.kind!!,
      currencyOne = currencyOne!!,
      currencyTwo = currencyTwo!!,
      selectedValue = selectedValue,
      location = locationParam?.name,
      hasImage = true
    )
  }

  private fun mapDistanceParameter(
    parameter: FilterParamDTO,
    filter: FilterModel
  ): FilterDistanceParamVM {
    // Requires values to be present; each value becomes a seek bar step.
    val valuesDTO = parameter.values!!
    var selectedDistance = filter.radius
    val values = ArrayList<SeekBarView.ProgressStep>(valuesDTO.size)
    for (index in valuesDTO.indices) {
      val value = valuesDTO[index]
      // Steps are spread evenly from 0 to 1: with 5 values the progress is 0, 0.25, 0.5, 0.75 and
      // 1; with a single value the first branch gives 0.
      val progress = when (index) {
        0 -> 0f
        valuesDTO.lastIndex -> 1f
        else -> (1f / (valuesDTO.size - 1)) * index
      }
      val intValue = value.value?.toInt() ?: 0
      // A non-zero radius from the filter is kept; otherwise the first selected step with a
      // non-zero value becomes the distance.
      if (value.selected && selectedDistance == 0) {
        selectedDistance = intValue
      }
      values.add(SeekBarView.ProgressStep(value.name!!, intValue, progress))
    }

    return FilterDistanceParamVM(
      name = parameter.name!!,
      kind = parameter.kind!!,
      onFeed = parameter.onFeed ?: true,
      progressSteps = values,
      selectedDistance = selectedDistance
    )
  }

  /**
   * Suspends because it asks the map feed use case which placeholder to show.
   */
  suspend fun mapLocationParameter(
    parameter: FilterParamDTO,
    parameterDistance: FilterParamDTO?,
    filter: FilterModel
  ): FilterLocationParamVM {
    val cities = mapCityParamValues(parameter.cities?.values)
    val cityParam = findCityById(filter.cityId, cities)
    // With no place name but both coordinates, the address is shown as raw coordinates, for
    // example "41.3 - 69.2"; otherwise the matched city's name wins over the stored place name.
    val hasCoordinateAddress = filter.locationName.isNullOrEmpty() && filter.lat != null && filter.lng != null
    val address = if (hasCoordinateAddress) {
      "${filter.lat} - ${filter.lng}"
    } else {
      cityParam?.value ?: filter.locationName
    }
    // A matched city supplies its own coordinates, replacing those stored in the filter.
    val lat = if (cityParam != null) cityParam.lat else filter.lat
    val lng = if (cityParam != null) cityParam.lng else filter.lng
    // Without a slider DTO, a hidden distance with no steps still carries the filter's radius
    // through to the location view model.
    val distanceFilter = when (parameterDistance) {
      null -> FilterDistanceParamVM(
        kind = "slider",
        progressSteps = emptyList(),
        selectedDistance = filter.radius,
        name = "",
        onFeed = false
      )

      else -> mapDistanceParameter(parameterDistance, filter)
    }

    val isMap = isMapFeedTypeUseCase.execute(
      filter.categoryId.toCategoryId(),
      false
    )

    val placeHolderText = if(isMap) resStorage.getString(StringRes.filter_map_search) else resStorage.getString(
      StringRes.filter_select_location)

    return FilterLocationParamVM(
      id = 0L,
      name = parameter.name!!,
      distanceName = distanceFilter.name,
      kind = parameter.kind!!,
      locationName = address,
      lat = lat,
      lng = lng,
      distanceSteps = distanceFilter.progressSteps,
      distance = distanceFilter.selectedDistance,
      cities = cities,
      city = cityParam,
      onFeed = parameter.onFeed ?: true,
      hasToggleButton = true,
      placeholder = placeHolderText
    )
  }

  /**
   * Missing city values give an empty list, so findCityById then returns null.
   */
  private fun mapCityParamValues(cities: Collection<FilterParamValueDTO>?) =
    cities?.map { mapCityParamValue(it) }.orEmpty()

  private fun mapCityParamValue(
    filterParamValueDTO: FilterParamValueDTO
  ) = FilterCityParamValueVM(
    id = filterParamValueDTO.id ?: 0,
    value = filterParamValueDTO.value.orEmpty(),
    selectedByDefault = filterParamValueDTO.selected,
    lat = filterParamValueDTO.lat,
    lng = filterParamValueDTO.lng
  )

  /**
   * A null cityId never matches, even a city whose id is 0.
   */
  fun findCityById(cityId: Long?, cities: List<FilterCityParamValueVM>) =
    cities.find { cityId != null && it.id() == cityId }

  /**
   * Returns null for a null id, for no match, and when the lookup throws, since runCatching
   * absorbs the exception.
   */
  fun findParamById(paramId: Long?, params: List<FeedItem>) =
      runCatching { params.find { paramId != null && it.id() == paramId } }.getOrNull()

  private fun buildCategoryParameter(categories: List<CategoryModel>): FilterCategoryParamVM {
    // Joins the chain names with " / ", so names A and B become "A / B"; an empty chain gives an
    // empty name.
    val categoryName = buildString {
      categories.forEachIndexed { index, category ->
        if (index > 0) {
          append(" / ")
        }
        append(category.name)
      }
    }

    return FilterCategoryParamVM(
      name = resStorage.getString(StringRes.category),
      categories = categories,
      categoryName = categoryName,
      placeholder = resStorage.getString(StringRes.select_category).trim(),
      hasToggleButton = true
    )
  }

  /**
   * Used as the placeholder of every choice parameter mapped in this class.
   */
  fun chooseLocationPlaceholder() = resStorage.getString(StringRes.posting_v2_choose_location_param_choose).trim()

  /**
   * A stored sortBy selects the option with that raw value; if it is null or matches nothing, the
   * option flagged selected is used.
   */
  fun findSelectedSortBy(values: List<FilterParamValueVM>, filter: FilterModel) =
    filter.sortBy
      ?.let { sortBy -> values.find { it.value == sortBy } }
      ?: values.find(FilterParamValueVM::selectedByDefault)

  /**
   * Empty value texts are treated like missing bounds before formatting.
   */
  fun buildRangeValueText(from: FilterParamValueVM?, to: FilterParamValueVM?): String {
    val fromValue = from?.takeIf { it.value.isNotEmpty() }?.value.orEmpty()
    val toValue = to?.takeIf { it.value.isNotEmpty() }?.value.orEmpty()

    return formatRangeLabel(fromValue, toValue)
  }

  fun formatRangeLabel(fromValue: String?, toValue: String?): String {
    // Two empty bounds give an empty label instead of a lone separator.
    if (fromValue.isNullOrEmpty() && toValue.isNullOrEmpty()) {
      return ""
    }

    val fromPlaceholder = resStorage.getString(StringRes.filter_v2_from).lowercase(Locale.getDefault())
    val toPlaceholder = resStorage.getString(StringRes.filter_v2_to).lowercase(Locale.getDefault())
    val fromDisplay = (fromValue ?: "")
    val toDisplay = toValue ?: ""

    // A single bound is prefixed with the lowercased from or to resource string, so from "5" alone
    // gives that word followed by "5"; two bounds give "5 - 10".
    val defaultLabel = when {
        (fromValue?.isNotEmpty() == true && toValue.isNullOrEmpty()) -> "$fromPlaceholder $fromDisplay"
        (toValue?.isNotEmpty() == true && fromValue.isNullOrEmpty()) -> "$toPlaceholder $toDisplay"
        else -> "$fromDisplay - $toDisplay"
    }

    val fromLong = fromValue?.toLongOrNull()
    val toLong = toValue?.toLongOrNull()
    val fromDouble = fromValue?.toDoubleOrNull()
    val toDouble = toValue?.toDoubleOrNull()

    // A reversed numeric range is shown in ascending order
    return when {
        // Whole numbers are compared first, then decimals, so "10" to "2" is shown as "2 - 10" and
        // "2.5" to "1" as "1 - 2.5"; text that is not numeric keeps the default order.
        fromLong != null && toLong != null && fromLong > toLong -> "$toDisplay - $fromDisplay"
        fromDouble != null && toDouble != null && fromDouble > toDouble -> "$toDisplay - $fromDisplay"
        else -> defaultLabel
    }
  }

  /**
   * Stores the new bounds and swaps them when both parse as whole numbers and the lower one is
   * larger; for example from "300" and to "100" become from "100" and to "300".
   */
  fun normalizeFromToRange(
      param: FilterDropdownFromToParamVM,
      newFrom: FilterParamValueVM?,
      newTo: FilterParamValueVM?
  ): FilterDropdownFromToParamVM {
    val defaultCopy = param.copy(
        valueFrom = newFrom,
        valueTo = newTo,
        rangeText = buildRangeValueText(newFrom, newTo)
    )

    // toIntOrNull returns null for decimals such as "1.5" or for values beyond the Int range, and
    // then no swap happens.
    val fromValue = newFrom?.value?.toIntOrNull()
    val toValue = newTo?.value?.toIntOrNull()
    val isSwapped = fromValue != null && toValue != null && fromValue > toValue

    return if (isSwapped) {
        // The label is built from the unswapped pair, but formatRangeLabel already shows a
        // reversed numeric range in ascending order, so it still reads "100 - 300".
        defaultCopy.copy(
            valueFrom = newTo,
            valueTo = newFrom,
            rangeText = buildRangeValueText(newFrom, newTo)
        )
    } else defaultCopy
  }

}
