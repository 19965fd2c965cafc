/*
 * A sealed base holding the fields every filter kind shares. The six leading fields have no
 * default, while the rest fall back to false, zero or null unless a subclass passes them.
 */
package app.filter3

sealed class FilterParam(
    open val id: Long,
    open val kind: String,
    open val name: String,
    open val isOnFeed: Boolean,
    open val isRequired: Boolean,
    open val isDepends: Boolean,

    // fields with defaults

    open val isEnabled: Boolean = false,
    open val isMultiValue: Boolean = false,
    open val hasImage: Boolean = false,
    open val lat: Double = 0.0,
    open val lng: Double = 0.0,
    open val feedOrderId: Int = 0,
    open val values: List<FilterParamValue>? = null,
    open val hasActiveValues: Boolean? = null,
    open val isRange: Boolean = false,
)
