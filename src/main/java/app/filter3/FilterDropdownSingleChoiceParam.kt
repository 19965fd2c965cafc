/*
 * Models a dropdown filter that allows at most one chosen value and turns that choice into request
 * query parameters. The shared fields are passed up to FilterParam, with onFeed going to isOnFeed,
 * while getQueryParams from FilterParam2 reads only id and selectedValue.
 */
package app.filter3

import java.util.Locale

data class FilterDropdownSingleChoiceParam(
    override val id: Long,
    override val kind: String,
    val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val isDepends: Boolean = false,
    override val name: String,
    override val values: List<FilterParamValue>,
    val selectedValue: FilterParamValue? = null,
    override val hasImage: Boolean = false,
    override val hasActiveValues: Boolean,
    override val feedOrderId: Int,

    ): FilterParam(
    id = id,
    kind = kind,
    isOnFeed = onFeed,
    name = name,
    isRequired = isRequired,
    isDepends = isDepends,
    hasImage = hasImage,
    hasActiveValues = hasActiveValues,
    values = values,
    feedOrderId = feedOrderId
), FilterParam2 {

    override fun getQueryParams(): Map<String, String> {
        val map = LinkedHashMap<String, String>()

        // With no selectedValue the map stays empty and nothing is sent. For id 7 and a value with
        // id 12, the result is parameters[7][] = 12.
        selectedValue?.let {
            val key = String.format(Locale.US, "parameters[%d][]", id)
            map[key] = it.id.toString()
        }
        return map
    }
}
