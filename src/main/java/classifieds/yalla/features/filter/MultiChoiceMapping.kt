/*
 * Binds the mapper's multi-choice method, so each call of the returned function uses the captured
 * mapper instance.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterMultiChoiceParamVM
import classifieds.yalla.filter.data.model.FilterParamDTO

fun MultiChoiceMapping(mapper: FilterMapper): (FilterParamDTO, FilterModel) -> FilterMultiChoiceParamVM =
        mapper::mapMultiChoiceParameter
