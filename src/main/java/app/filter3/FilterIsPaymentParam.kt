package app.filter3

/**
 * It does not implement FilterParam2 and defines no getQueryParams of its own.
 */
data class FilterIsPaymentParam(
    override val id: Long,
    val name: String,
    override val kind: String,
    override val values: List<FilterParamValue>,
    val selectedValue: FilterParamValue? = null,
    override val onFeed: Boolean = false,
    val isRequired: Boolean = false,
    val isDepends: Boolean

): FilterParam(
    id = id,
    kind = kind,
    onFeed = onFeed,
    values = values,
    name = name,
    isRequired = isRequired,
    isDepends = isDepends
)
