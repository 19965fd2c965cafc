package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterParamValueVM

// Text shown for one selected value of a filter entity dropdown multi-choice parameter
fun FilterEntityDropdownMultiChoiceValueText(): (FilterParamValueVM) -> CharSequence = {
    kotlin.text.k_2.p(it.value)
}
