/*
 * Marks a dropdown filter parameter holding at most one selected value.
 */
package classifieds.yalla.features.filter.models

import java.io.Serializable

interface FilterSingleChoiceParam : FilterDropdownParam, Serializable {
    val selectedValue: FilterParamValueVM?
    override val isDepends: Boolean
}
