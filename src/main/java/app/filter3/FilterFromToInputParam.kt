/*
 * Models a numeric range filter shown as two inputs, from and to, and builds query parameters from
 * the entered text. It passes isMultiValue = true up to FilterParam. minValue, maxValue and the
 * labels are carried along but are not read by getQueryParams.
 */
package app.filter3

import java.util.Locale

//extension field for isMultiValue = true
//not multiselect! just 2 fields from to, not one or many selections
data class FilterFromToInputParam(
    override val id: Long,
    override val kind: String,
    val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val isDepends: Boolean = false,
    override val name: String,
    val type: String,
    val labelFrom: String,
    val labelTo: String,
    val queryTo: String,
    val queryFrom: String,
    val minValue: Double,
    val maxValue: Double,
    override val feedOrderId: Int

): FilterParam(
    id = id,
    kind = kind,
    isOnFeed = onFeed,
    name = name,
    isRequired = isRequired,
    isDepends = isDepends,
    isMultiValue = true,
    feedOrderId = feedOrderId
), FilterParam2 {

    override fun getQueryParams(): Map<String, String> {
        val map = LinkedHashMap<String, String>()
            // Locale.US keeps %d in ASCII digits whatever the device locale is. Each bound is
            // added only when it is non-empty, so id 5 with only queryTo "100" gives just
            // parameters[5][to] = 100.
            val key = String.format(Locale.US, "parameters[%d]", id)
            if (queryFrom.isNotEmpty()) {
                map["${key}[from]"] = queryFrom
            }
            if (queryTo.isNotEmpty()) {
                map["${key}[to]"] = queryTo
            }

        return map
    }
}
