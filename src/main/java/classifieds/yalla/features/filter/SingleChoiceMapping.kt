/*
 * Binds the mapper's single-choice method, which maps a parameter and a filter model to a
 * single-choice view model.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterSingleChoiceParamVM
import classifieds.yalla.filter.data.model.FilterParamDTO

fun SingleChoiceMapping(mapper: FilterMapper): (FilterParamDTO, FilterModel) -> FilterSingleChoiceParamVM =
        mapper::mapSingleChoiceParameter
