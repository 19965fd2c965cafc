/*
 * Models a filter where several values can be picked at once and turns the picked ones into
 * request query parameters. It always passes isMultiValue as true to FilterParam, and
 * getQueryParams reads only selectedValues, never values.
 */
package app.filter3

import java.util.Locale

data class FilterMultiChoiceParam(

    override val id: Long,
    override val kind: String,
    override val isOnFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val isDepends: Boolean = false,

    override val name: String,
    override val values: List<FilterParamValue>,
    val selectedValues: MutableSet<FilterParamValue>? = null,
    override val hasImage: Boolean,
    override val hasActiveValues: Boolean,
    override val feedOrderId: Int,

    ) : FilterParam(
    id = id,
    kind = kind,
    name = name,
    isOnFeed = isOnFeed,
    isRequired = isRequired,
    isDepends = isDepends,
    isMultiValue = true,

    feedOrderId = feedOrderId,

    hasImage = hasImage,

    values = values,

    hasActiveValues = hasActiveValues,
), FilterParam2 {
    /**
     * Each key is parameters[id][index] and each entry is the value's id; for example, id 7 with
     * selected ids 3 and 9 gives parameters[7][0]=3 and parameters[7][1]=9. A null selectedValues
     * gives an empty map.
     */
    override fun getQueryParams(): Map<String, String> {
        val parameterMap = mutableMapOf<String, String>()
        this.selectedValues?.forEachIndexed { index, value ->
            val paramName = String.format(Locale.US, "parameters[%d][" + index + "]", this.id)
            parameterMap[paramName] = value.id.toString()
        }
        return parameterMap
    }

    override fun toString(): String {
        return buildString {
            append("FilterMultiChoiceParam(id=$id, kind=$kind, onFeed=$isOnFeed, isRequired=$isRequired, isDepends=$isDepends, name=$name, values=$values, selectedValues=$selectedValues, hasImage=$hasImage, hasActiveValues=$hasActiveValues, feedOrderId=$feedOrderId)")
        }
    }
}
