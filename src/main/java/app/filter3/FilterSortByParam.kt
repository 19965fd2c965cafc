/*
 * Holds a filter's list of values and an optional selectedValue; only the six common fields reach
 * the FilterParam constructor, while values is overridden as a property.
 */
package app.filter3

data class FilterSortByParam(
    override val id: Long,
    val onFeed: Boolean,
    override val isRequired: Boolean = false,
    override val name: String,
    override val kind: String,
    override val values: List<FilterParamValue>,
    override val isDepends: Boolean = false,
    val selectedValue: FilterParamValue? = null,
) : FilterParam(id, kind, name, onFeed, isRequired, isDepends)
