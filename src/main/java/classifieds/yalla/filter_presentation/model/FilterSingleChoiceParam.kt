/*
 * Contract for a dropdown filter parameter that holds at most one chosen value.
 */
package classifieds.yalla.filter_presentation.model

import java.io.Serializable

interface FilterSingleChoiceParam : FilterDropdownParam, Serializable {

    val selectedValue: FilterParamValueModel?

    override val isDepends: Boolean

}
