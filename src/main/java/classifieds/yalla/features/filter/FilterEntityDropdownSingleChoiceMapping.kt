/*
 * Binds the mapper's filter entity dropdown single-choice method, which maps a parameter and a
 * filter model to a single-choice view model.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterDropdownSingleChoiceParamVM
import classifieds.yalla.filter.data.model.FilterParamDTO

fun FilterEntityDropdownSingleChoiceMapping(mapper: FilterMapper): (FilterParamDTO, FilterModel) -> FilterDropdownSingleChoiceParamVM =
        mapper::mapFilterEntityDropdownSingleChoiceParameter
