/*
 * Converts filter domain objects into presentation models for the filter screen, building new
 * objects each time with no shared state. Filter.toFilterModel copies the top-level search fields
 * and hands generalParams to toParamModels, which picks a per-type mapper for each param. Each of
 * those mappers runs its choice lists and selections through toParamValueModel. The category,
 * city, location, radius-step, price, sort-by and is-payment mappers are never called from
 * toParamModels, so callers must invoke them directly. Nullable selections stay null rather than
 * becoming empty values.
 */
package app.filter.mapping

import app.filter2.Filter
import app.filter3.FilterCategoryParam
import app.filter3.FilterDropdownFromToParam
import app.filter3.FilterDropdownMultiChoiceParam
import app.filter3.FilterDropdownSingleChoiceParam
import app.filter3.FilterFromToInputParam
import app.filter3.FilterInputParam
import app.filter3.FilterIsPaymentParam
import app.filter3.FilterLocationParam
import app.filter3.FilterMultiChoiceParam
import app.filter3.FilterParam
import app.filter3.FilterParamValue
import app.filter3.FilterParamsState
import app.filter3.FilterPriceParam
import app.filter3.FilterSingleChoiceParam
import app.filter3.FilterSortByParam
import categories.model.toCategoryIdModel
import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories_presentation.model.toPresentationCategory
import classifieds.yalla.filter_presentation.model.FilterCategoryParamModel
import classifieds.yalla.filter_presentation.model.FilterCityParamValueModel
import classifieds.yalla.filter_presentation.model.FilterDropdownFromToParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownMultiChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownSingleChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterFromToInputParamModel
import classifieds.yalla.filter_presentation.model.FilterInputParamModel
import classifieds.yalla.filter_presentation.model.FilterIsPaymentParamModel
import classifieds.yalla.filter_presentation.model.FilterLocationParamModel
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.filter_presentation.model.FilterMultiChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.filter_presentation.model.FilterPriceParamModel
import classifieds.yalla.filter_presentation.model.FilterRadiusProgressStepModel
import classifieds.yalla.filter_presentation.model.FilterSingleChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterSortByParamModel
import classifieds.yalla.presentation_base.model.Param

/**
 * Every top-level field is copied unchanged; only categoriesTree and generalParams are converted.
 */
fun Filter.toFilterModel(): FilterModel {
    // Elements of generalParams that are not FilterParam are dropped here, and toParamModels then
    // drops types it has no branch for, so generalModels can be shorter than generalParams while
    // keeping the order of what survives.
    val generalModels = generalParams.filterIsInstance<FilterParam>().toParamModels()
    // A null categoriesTree stays null instead of becoming an empty list, so the model can tell
    // "no tree" apart from "empty tree".
    return FilterModel(
        q = q,
        categoriesTree = categoriesTree?.map { it.toCategoryIdModel() },
        currency = currency,
        priceFrom = priceFrom,
        priceTo = priceTo,
        withoutNegotiable = withoutNegotiable,
        locationName = locationName,
        lat = lat,
        lng = lng,
        sortBy = sortBy,
        radius = radius,
        generalParams = generalModels,
        cityId = cityId,
        bannerId = bannerId,
        suggestionId = suggestionId,
        statusId = statusId,
        statusIdsNot = statusIdsNot,
        isPayment = isPayment
    )
}

// Param types without a mapping here are skipped.
fun List<FilterParam>.toParamModels(): List<Param> = mapNotNull { param ->
    when (param) {
        is FilterDropdownFromToParam -> param.toDropdownFromToParamModel()
        is FilterDropdownSingleChoiceParam -> param.toDropdownSingleChoiceParamModel()
        is FilterDropdownMultiChoiceParam -> param.toDropdownMultiChoiceParamModel()
        is FilterFromToInputParam -> param.toFromToInputParamModel()
        is FilterSingleChoiceParam -> param.toSingleChoiceParamModel()
        is FilterInputParam -> param.toInputParamModel()
        is FilterMultiChoiceParam -> param.toMultiChoiceParamModel()
        else -> null
    }
}

/**
 * isSingleLine is always true, whichever param kind the value belongs to, including multi-choice
 * lists. The source's isEnable feeds isEnabled.
 */
fun FilterParamValue.toParamValueModel(): FilterParamValueModel = FilterParamValueModel(
    id = id,
    value = value,
    name = name,
    selectedByDefault = selected,
    isEnable = isEnable,
    isSingleLine = true,
    imageUrl = imageUrl,
    imageResId = imageResId,
    count = count
)

/**
 * A null selectedValues stays null, while an empty list becomes an empty set. Turning the mapped
 * list into a set collapses entries that FilterParamValueModel treats as equal, and a set does not
 * promise to keep the list order.
 */
fun FilterDropdownMultiChoiceParam.toDropdownMultiChoiceParamModel(): FilterDropdownMultiChoiceParamModel =
    FilterDropdownMultiChoiceParamModel(
        id = id,
        kind = kind,
        onFeed = isOnFeed,
        isRequired = isRequired,
        isDepends = isDepends,
        name = name,
        values = values.map { it.toParamValueModel() },
        selectedValues = selectedValues?.map { it.toParamValueModel() }?.toSet()
    )

/**
 * hintFrom and hintTo are always empty strings, whatever the source holds. The flags land in
 * required and depends here, not isRequired and isDepends as in the sibling mappers. A missing
 * valueFrom or valueTo stays null, and minValue and maxValue are copied unchanged.
 */
fun FilterDropdownFromToParam.toDropdownFromToParamModel(): FilterDropdownFromToParamModel =
    FilterDropdownFromToParamModel(
        id = id,
        name = name,
        kind = kind,
        values = values.map { it.toParamValueModel() },
        hintFrom = "",
        hintTo = "",
        labelFrom = labelFrom,
        labelTo = labelTo,
        onFeed = isOnFeed,
        required = isRequired,
        depends = isDepends,
        valueFrom = valueFrom?.toParamValueModel(),
        valueTo = valueTo?.toParamValueModel(),
        minValue = minValue,
        maxValue = maxValue
    )

/**
 * The mapping matches toSingleChoiceParamModel field for field; only the source and target types
 * differ.
 */
fun FilterDropdownSingleChoiceParam.toDropdownSingleChoiceParamModel(): FilterDropdownSingleChoiceParamModel =
    FilterDropdownSingleChoiceParamModel(
        id = id,
        name = name,
        kind = kind,
        values = values.map { it.toParamValueModel() },
        selectedValue = selectedValue?.toParamValueModel(),
        onFeed = isOnFeed,
        isRequired = isRequired,
        isDepends = isDepends,
        hasImage = hasImage
    )

/**
 * No value list is built; the typed range text in queryFrom and queryTo is copied as it is.
 */
fun FilterFromToInputParam.toFromToInputParamModel(): FilterFromToInputParamModel =
    FilterFromToInputParamModel(
        id = id,
        name = name,
        kind = kind,
        type = type,
        labelFrom = labelFrom,
        labelTo = labelTo,
        onFeed = isOnFeed,
        isRequired = isRequired,
        isDepends = isDepends,
        queryTo = queryTo,
        queryFrom = queryFrom
    )

/**
 * The model carries the raw query text and type with no conversion.
 */
fun FilterInputParam.toInputParamModel(): FilterInputParamModel =
    FilterInputParamModel(
        id = id,
        name = name,
        kind = kind,
        type = type,
        query = query,
        onFeed = isOnFeed,
        isRequired = isRequired,
        isDepends = isDepends
    )

/**
 * Selections follow the same null and set rules as the dropdown multi-choice mapper, with hasImage
 * also carried over.
 */
fun FilterMultiChoiceParam.toMultiChoiceParamModel(): FilterMultiChoiceParamModel =
    FilterMultiChoiceParamModel(
        id = id,
        name = name,
        kind = kind,
        values = values.map { it.toParamValueModel() },
        selectedValues = selectedValues?.map { it.toParamValueModel() }?.toSet(),
        onFeed = isOnFeed,
        isRequired = isRequired,
        isDepends = isDepends,
        hasImage = hasImage
    )

/**
 * A null selectedValue stays null, so nothing is chosen by default.
 */
fun FilterSingleChoiceParam.toSingleChoiceParamModel(): FilterSingleChoiceParamModel =
    FilterSingleChoiceParamModel(
        id = id,
        name = name,
        kind = kind,
        values = values.map { it.toParamValueModel() },
        selectedValue = selectedValue?.toParamValueModel(),
        onFeed = isOnFeed,
        isRequired = isRequired,
        isDepends = isDepends,
        hasImage = hasImage
    )

/**
 * selectedCategoriesTitle joins the selected names with the default ", " separator, so a tree of
 * Cars then Sedan gives "Cars, Sedan" and an empty tree gives "". The param name is reused as
 * hint, and no id is passed.
 */
fun FilterCategoryParam.toCategoryParamModel(): FilterCategoryParamModel = FilterCategoryParamModel(
    name = name,
    selectedCategoriesTree = selectedCategoriesTree.map { it.toPresentationCategory() },
    kind = kind,
    selectedCategoriesTitle = selectedCategoriesTree.joinToString { it: Category -> it.name },
    categoriesTree = categoriesTree.map { it.toPresentationCategory() },
    onFeed = isOnFeed,
    isRequired = isRequired,
    hint = name,
    isDepends = isDepends
)

/**
 * Only id, value, selected, coordinates and count are kept. Name, image and enabled state are left
 * out, unlike in toParamValueModel.
 */
fun FilterParamValue.toCityParamValueModel(): FilterCityParamValueModel = FilterCityParamValueModel(
    id = id,
    value = value,
    selected = selected,
    lat = lat,
    lng = lng,
    count = count
)

/**
 * progressValue is filled from radius and stepValue from progress.
 */
fun FilterParamsState.toRadiusProgressStepModel(): FilterRadiusProgressStepModel =
    FilterRadiusProgressStepModel(progressValue = radius, stepValue = progress)

/**
 * Coordinates come from lat2 and lng2. Each element of cities is asserted non-null with !!, so a
 * null entry stops the whole mapping with a NullPointerException, while a null selectedCity just
 * stays null.
 */
fun FilterLocationParam.toLocationParamModel(): FilterLocationParamModel = FilterLocationParamModel(
    id = id,
    name = name,
    distanceName = distanceName,
    kind = kind,
    locationName = locationName,
    lat = lat2,
    lng = lng2,
    progressSteps = steps.map { it.toRadiusProgressStepModel() },
    selectedRadius = selectedRadius,
    selectedCity = selectedCity?.toCityParamValueModel(),
    cities = cities.map { it!!.toCityParamValueModel() },
    onFeed = isOnFeed,
    isDepends = isDepends,
    isRequired = isRequired,
    count = count
)

/**
 * Price selections appear three ways in the model: as strings in priceFrom and priceTo, as the raw
 * values, and joined in valueForUI.
 */
fun app.filter3.FilterPriceParam.toPriceParamModel(): FilterPriceParamModel {
    // Each selection is read once into a local, so the string fields, the raw fields and
    // valueForUI all come from the same values.
    val selFrom = selectedPriceFrom
    val selTo = selectedPriceTo
    // A missing bound becomes an empty string in every text field, not "null". If selFrom prints
    // as 100 and selTo is absent, valueForUI is "100 - ", and with neither bound set it is " - ".
    return FilterPriceParamModel(
        name = name,
        kind = kind,
        priceFrom = selFrom?.toString().orEmpty(),
        priceTo = selTo?.toString().orEmpty(),
        firstCurrency = firstCurrency?.toParamValueModel(),
        secondCurrency = secondCurrency?.toParamValueModel(),
        selectedPriceFrom = selFrom,
        selectedPriceTo = selTo,
        withoutNegotiable = withoutNegotiable,
        selectedCurrency = selectedCurrency?.toParamValueModel(),
        valueForUI = "${selFrom?.toString().orEmpty()} - ${selTo?.toString().orEmpty()}",
        onFeed = isOnFeed,
        isDepends = isDepends,
        isRequired = isRequired
    )
}

/**
 * Unlike the is-payment mapper, no id is passed to the sort-by model.
 */
fun app.filter3.FilterSortByParam.toSortByParamModel(): FilterSortByParamModel = FilterSortByParamModel(
    name = name,
    kind = kind,
    values = values.map { it.toParamValueModel() },
    selectedValue = selectedValue?.toParamValueModel(),
    onFeed = isOnFeed,
    isRequired = isRequired,
    isDepends = isDepends
)

/**
 * This takes the same values and selection as the sort-by mapper but also keeps id.
 */
fun app.filter3.FilterIsPaymentParam.toIsPaymentParamModel(): FilterIsPaymentParamModel = FilterIsPaymentParamModel(
    id = id,
    name = name,
    kind = kind,
    values = values.map { it -> it.toParamValueModel() },
    selectedValue = selectedValue?.toParamValueModel(),
    onFeed = isOnFeed,
    isRequired = isRequired,
    isDepends = isDepends
)
