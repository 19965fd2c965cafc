/*
 * Describes a filter that offers a list of values and may have one selected, and turns that
 * selection into request query parameters. Besides the six common values, it passes hasImage,
 * feedOrderId, values and hasActiveValues to FilterParam by name.
 */
package app.filter3

import java.util.Locale

data class FilterSingleChoiceParam(
    override val id: Long,
    override val kind: String,
    val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val isDepends: Boolean = false,
    override val name: String,
    override val values: List<FilterParamValue>,
    val selectedValue: FilterParamValue? = null,
    override val hasImage: Boolean,
    override val hasActiveValues: Boolean,
    override val feedOrderId: Int
) : FilterParam(
    id,
    kind,
    name,
    onFeed,
    isRequired,
    isDepends,
    hasImage = hasImage,
    feedOrderId = feedOrderId,
    values = values,
    hasActiveValues = hasActiveValues
), FilterParam2 {
    /**
     * Returns an empty map when selectedValue is null, otherwise exactly one entry.
     */
    override fun getQueryParams(): Map<String, String> {
        val map: MutableMap<String, String> = LinkedHashMap()

            selectedValue?.let {
                // With Locale.US, an id of 12 and a selected value with id 5 give the entry
                // parameters[12][] = 5.
                val key = String.format(Locale.US, "parameters[%d][]", id)
                map[key] = it.id.toString()
            }
        return map
    }
}
