/*
 * Common shape of dropdown filter parameters: id, name, kind, offered values and the dependency
 * flag.
 */
package classifieds.yalla.features.filter.models

import java.io.Serializable

interface FilterDropdownParam : FilterParamModel, Serializable {

    val id: Long
    val name: String
    val kind: String
    val values: List<FilterParamValueVM>
    override val isDepends: Boolean
}
