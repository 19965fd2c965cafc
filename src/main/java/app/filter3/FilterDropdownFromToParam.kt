/*
 * Describes a from/to range filter and turns its chosen bounds into request query entries keyed by
 * the parameter id. getQueryParams tries the selected bound value first and falls back to the
 * label, adding a bound only when one of them yields a usable string.
 */
package app.filter3

import android.text.TextUtils
import java.util.Locale

data class FilterDropdownFromToParam(
        override val id:Long,
        override val kind:String,
        val onFeed : Boolean  = false,
        override val isRequired:Boolean = false,
        override val isDepends: Boolean = false,

        override val name:String,
        override val values:List<FilterParamValue>,
        val labelFrom:String?,
        val labelTo:String?,
        val valueTo: FilterParamValue? = null,
        val valueFrom: FilterParamValue? = null,
        val minValue:Double,
        val maxValue:Double,
        override val feedOrderId: Int)
    : FilterParam(
        id = id,
        kind = kind,
        name=name,
        feedOrderId = feedOrderId,
        isRequired = isRequired,
        isOnFeed=onFeed,
        isDepends = isDepends,
        isRange = true,
        values = values),
        FilterParam2 {

    override fun getQueryParams(): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        // Key prefix built from the property id, e.g. id 7 gives "parameters[7]"; Locale.US keeps
        // the digits ASCII.
        val id = String.format(Locale.US, "parameters[%d]", id)

        // a non-empty selected value wins over a numeric label
        val from = valueFrom?.value?.takeIf { it.isNotEmpty() } ?: labelFrom?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
        from?.let { params[id + "[from]"] = it }

        // Same rule for the upper bound, and a label such as "12a" is dropped, so the map may hold
        // only "[from]", only "[to]" or neither.
        val to = valueTo?.value?.takeIf { it.isNotEmpty() } ?: labelTo?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
        to?.let {
            params[id + "[to]"] = it
        }

        return params
    }

}
