/*
 * Marks filter params that hold a set of selected values, which may be null.
 */
package classifieds.yalla.filter_presentation.model

import classifieds.yalla.presentation_base.model.FilterParamModel

interface FilterMultiChoiceParam : FilterParamModel {
    val selectedValues: Set<FilterParamValueModel>?
    override val isDepends: Boolean
}
