/*
 * Declares the fields of a dropdown filter parameter on top of FilterParamModel, and the
 * multi-choice dropdown model implements it.
 */
package classifieds.yalla.filter_presentation.model

import classifieds.yalla.presentation_base.model.FilterParamModel
import java.io.Serializable

interface FilterDropdownParam : FilterParamModel, Serializable {

    val name: String
    val kind: String
    val values: List<FilterParamValueModel>
    val id: Long
    override val isDepends: Boolean
}
