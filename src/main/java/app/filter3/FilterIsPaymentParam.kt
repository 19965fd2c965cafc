/*
 * Holds a payment filter with its values and an optional selectedValue.
 */
package app.filter3

/**
 * It does not implement FilterParam2 and defines no getQueryParams here.
 */
data class FilterIsPaymentParam(
    override val id: Long,
    override val name: String,
    override val kind: String,
    override val values: List<FilterParamValue>,
    val selectedValue: FilterParamValue? = null,
    val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val isDepends: Boolean

): FilterParam(
    id = id,
    kind = kind,
    isOnFeed = onFeed,
    values = values,
    name = name,
    isRequired = isRequired,
    isDepends = isDepends
)
