/*
 * Describes a multi-choice dropdown filter and flattens its selected values into indexed query
 * entries. The superclass is told the parameter is multi-valued, and getQueryParams walks
 * selectedValues in iteration order, adding one entry per value.
 */
package app.filter3

import java.util.Locale

data class FilterDropdownMultiChoiceParam(
        override val id:Long,
        override val kind:String,
        val onFeed : Boolean  = false,
        override val isRequired:Boolean = false,
        override val isDepends: Boolean = false,

        override val name:String,
        override val values:List<FilterParamValue>,
        val selectedValues: Set<FilterParamValue>? = null,
        override val hasImage:Boolean = false,
        override val hasActiveValues: Boolean,
        override val feedOrderId: Int) :
        FilterParam(
                id = id,
                kind = kind,
                name=name,
                feedOrderId = feedOrderId,
                isRequired = isRequired,
                isOnFeed=onFeed,
                hasImage = hasImage,
                hasActiveValues=  hasActiveValues,
                isMultiValue=  true,
                isDepends = isDepends),
        FilterParam2 {


    override fun getQueryParams(): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        // Each value becomes "parameters[id][index]" mapped to the value's id, e.g. id 3 with two
        // selections gives parameters[3][0] and parameters[3][1]; a null set yields an empty map.
        selectedValues?.forEachIndexed { index, filterParamValue ->
            params[String.format(Locale.US, "parameters[%d][$index]", id)] = filterParamValue.id.toString()
        }
        return params
    }
}
