/*
 * Converts the presentation-layer filter models into the domain filter types used for searching.
 * toSearchParams builds a Filter from a FilterModel and sends each general param to the converter
 * for its type. Each converter copies model fields into the matching domain constructor and turns
 * nested values into FilterParamValue through toParamValue or toCityParamValue. Fields the model
 * does not supply are filled with fixed defaults such as 0 order ids, false flags and 0.0 bounds
 * or coordinates.
 */
package app.filter.mapping

import time.Clock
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
import app.filter3.FilterParamValue
import app.filter3.FilterParamsState
import app.filter3.FilterPriceParam
import app.filter3.FilterSingleChoiceParam
import app.filter3.FilterSortByParam
import categories.model.toIdModel
import classifieds.yalla.categories_presentation.model.toDomainCategory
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
import classifieds.yalla.filter_presentation.model.FilterSingleChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterSortByParamModel

/**
 * Scalar fields pass straight through. generalParams keeps only the seven listed model types, and
 * any other element becomes null, which mapNotNull drops. For example, three params of which one
 * has an unlisted type give a list of two, in their original order.
 */
fun FilterModel.toSearchParams(): Filter {
    return Filter(
        q,
        categoriesTree?.map { it.toIdModel() },
        currency,
        priceFrom,
        priceTo,
        withoutNegotiable,
        locationName,
        lat,
        lng,
        sortBy,
        radius,
        generalParams = generalParams.mapNotNull {
            // Other param types are not carried into the search filter
            when (it) {
                is FilterDropdownFromToParamModel -> it.toDropdownFromToParam()
                is FilterDropdownSingleChoiceParamModel -> it.toDropdownSingleChoiceParam()
                is FilterDropdownMultiChoiceParamModel -> it.toDropdownMultiChoiceParam()
                is FilterFromToInputParamModel -> it.toFromToInputParam()
                is FilterSingleChoiceParamModel -> it.toSingleChoiceParam()
                is FilterInputParamModel -> it.toInputParam()
                is FilterMultiChoiceParamModel -> it.toMultiChoiceParam()
                else -> null
            }
        },
        cityId = cityId,
        bannerId = bannerId,
        suggestionId = suggestionId,
        statusId = statusId,
        statusIdsNot = statusIdsNot,
        isPayment = isPayment
    )
}

/**
 * Each option goes through toParamValue in order. A missing selectedValue stays null and is not
 * replaced with a default.
 */
fun FilterIsPaymentParamModel.toIsPaymentParam(): FilterIsPaymentParam {
    return FilterIsPaymentParam(
        id(),
        name,
        kind,
        values.map { it.toParamValue() },
        selectedValue?.toParamValue(),
        onFeed,
        isRequired,
        isDepends
    )
}

fun FilterCategoryParamModel.toCategoryParam(): FilterCategoryParam {
    return FilterCategoryParam(
        id(),
        name,
        selectedCategoriesTree.map { it.toDomainCategory() },
        emptyList(),
        kind,
        onFeed,
        isRequired,
        isDepends
    )
}

/**
 * A missing valueFrom or valueTo stays null instead of becoming a default value. The trailing
 * argument is a fixed 0 whatever the model holds.
 */
fun FilterDropdownFromToParamModel.toDropdownFromToParam(): FilterDropdownFromToParam {
    return FilterDropdownFromToParam(
        id,
        kind,
        onFeed,
        isRequired,
        isDepends,
        name,
        values.map { it.toParamValue() },
        labelFrom,
        labelTo,
        valueTo?.toParamValue(),
        valueFrom?.toParamValue(),
        minValue,
        maxValue,
        0
    )
}

/**
 * A null selectedValues stays null. Otherwise the converted values are collected into a Set, so
 * values that FilterParamValue treats as equal appear once. hasActiveValues is always false and
 * feedOrderId is always 0.
 */
fun FilterDropdownMultiChoiceParamModel.toDropdownMultiChoiceParam(): FilterDropdownMultiChoiceParam {
    return FilterDropdownMultiChoiceParam(
        id,
        kind,
        onFeed,
        isRequired,
        isDepends,
        name,
        values.map { it.toParamValue() },
        selectedValues?.map { it.toParamValue() }?.toSet(),
        hasActiveValues = false,
        feedOrderId = 0
    )
}

/**
 * hasImage is copied from the model. The last two arguments are a fixed false and 0.
 */
fun FilterDropdownSingleChoiceParamModel.toDropdownSingleChoiceParam(): FilterDropdownSingleChoiceParam {
    return FilterDropdownSingleChoiceParam(
        id,
        kind,
        onFeed,
        isRequired,
        isDepends,
        name,
        values.map { it.toParamValue() },
        selectedValue?.toParamValue(),
        hasImage,
        false,
        0
    )
}

/**
 * Same shape as the dropdown single-choice converter: a null selection stays null, and the
 * trailing false and 0 are fixed.
 */
fun FilterSingleChoiceParamModel.toSingleChoiceParam(): FilterSingleChoiceParam {
    return FilterSingleChoiceParam(
        id,
        kind,
        onFeed,
        isRequired,
        isDepends,
        name,
        values.map { it.toParamValue() },
        selectedValue?.toParamValue(),
        hasImage,
        false,
        0
    )
}

/**
 * Unlike the dropdown multi-choice converter, the selection here becomes a mutable set, or stays
 * null when the model has none.
 */
fun FilterMultiChoiceParamModel.toMultiChoiceParam(): FilterMultiChoiceParam {
    return FilterMultiChoiceParam(
        id,
        kind,
        onFeed,
        isRequired,
        isDepends,
        name,
        values.map { it.toParamValue() },
        selectedValues?.map { it.toParamValue() }?.toMutableSet(),
        hasImage,
        false,
        0
    )
}

/**
 * The typed queries are copied as they are. The two 0.0 arguments and the final 0 do not come from
 * the model.
 */
fun FilterFromToInputParamModel.toFromToInputParam(): FilterFromToInputParam {
    return FilterFromToInputParam(
        id,
        kind,
        onFeed,
        isRequired,
        isDepends,
        name,
        type,
        labelFrom,
        labelTo,
        queryTo,
        queryFrom,
        0.0,
        0.0,
        0
    )
}

/**
 * A null name becomes an empty string through orEmpty, so the domain param always receives a
 * non-null name.
 */
fun FilterInputParamModel.toInputParam(): FilterInputParam {
    return FilterInputParam(
        id,
        kind,
        onFeed,
        isRequired,
        isDepends,
        name.orEmpty(),
        type,
        query,
        0
    )
}

/**
 * Options and the optional selection are converted with toParamValue. A missing selection stays
 * null.
 */
fun FilterSortByParamModel.toSortByParam(): FilterSortByParam {
    return FilterSortByParam(
        id(),
        onFeed,
        isRequired,
        name,
        kind,
        values.map { it.toParamValue() },
        isDepends,
        selectedValue?.toParamValue()
    )
}

/**
 * When a currency is missing, a placeholder FilterParamValueModel is built from Clock.now() and
 * empty text and then converted. This means the domain param always gets a first and second
 * currency, and placeholders made at different moments differ. selectedCurrency may still be null.
 */
fun FilterPriceParamModel.toPriceParam(): FilterPriceParam {
    return FilterPriceParam(
        id(),
        name,
        kind,
        onFeed,
        isRequired,
        isDepends,
        firstCurrency?.toParamValue() ?: FilterParamValueModel(Clock.now(), "", null, false).toParamValue(),
        secondCurrency?.toParamValue() ?: FilterParamValueModel(Clock.now(), "", null, false).toParamValue(),
        selectedCurrency?.toParamValue(),
        selectedPriceFrom,
        selectedPriceTo,
        withoutNegotiable,
        minValue = 0.0,
        maxValue = 0.0,
        feedOrderId = 0
    )
}

/**
 * The selected city and the city list both go through toCityParamValue. Each progress step becomes
 * a FilterParamsState of its progressValue and stepValue.
 */
fun FilterLocationParamModel.toLocationParam(): FilterLocationParam {
    return FilterLocationParam(
        id,
        name,
        kind,
        onFeed,
        isDepends,
        isRequired,
        0,
        distanceName,
        locationName,
        lat,
        lng,
        selectedRadius,
        selectedCity?.toCityParamValue(),
        cities.map { it.toCityParamValue()},
        count,
        progressSteps.map { FilterParamsState(it.progressValue, it.stepValue) }
    )
}

/**
 * The city's value is used for both the value and the name. A missing lat or lng becomes 0.0, so a
 * city with no coordinates gets (0.0, 0.0).
 */
fun FilterCityParamValueModel.toCityParamValue(): FilterParamValue {
    return FilterParamValue(
        id,
        value,
        value,
        selected,
        count = count,
        lat = lat ?: 0.0,
        lng = lng ?: 0.0
    )
}

/**
 * A null id becomes 0L, and a null name falls back to value, so name null with value "5" gives
 * name "5". Both coordinates are fixed at 0.0.
 */
fun FilterParamValueModel.toParamValue() = FilterParamValue(
    id ?: 0L,
    value,
    name ?: value,
    selectedByDefault,
    isEnable,
    imageUrl,
    imageResId,
    count,
    0.0,
    0.0
)
