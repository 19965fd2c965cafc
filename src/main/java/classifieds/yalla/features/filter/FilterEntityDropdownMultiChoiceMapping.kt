/*
 * Returns a bound reference to the mapper's filter entity dropdown multi-choice method, so every
 * call reuses that same mapper instance.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterDropdownMultiChoiceParamVM
import classifieds.yalla.filter.data.model.FilterParamDTO

fun FilterEntityDropdownMultiChoiceMapping(mapper: FilterMapper): (FilterParamDTO, FilterModel) -> FilterDropdownMultiChoiceParamVM =
        mapper::mapFilterEntityDropdownMultiChoiceParameter
