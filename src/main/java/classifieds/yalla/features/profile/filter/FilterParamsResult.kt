package classifieds.yalla.features.profile.filter

import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.presentation_base.model.FilterParamModel

/** The filter params to show together with the filter built from them. */
data class FilterParamsResult(
    val params: List<FilterParamModel>,
    val filter: FilterModel
)
