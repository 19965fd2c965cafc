/*
 * Extends the filter parameter contract with a set of selected values.
 */
package classifieds.yalla.features.filter.models

interface FilterMultiChoiceParamModel : FilterParamModel {

    override val isDepends: Boolean

    val selectedValues: Set<FilterParamValueVM>
}
