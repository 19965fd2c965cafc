/*
 * Describes a dropdown filter parameter that holds at most one selected value.
 */
package classifieds.yalla.features.filter.models

import java.io.Serializable

interface FilterSingleChoiceParamModel : FilterDropdownParam, Serializable {
    val selectedValue: FilterParamValueVM?
    override val isDepends: Boolean
}
