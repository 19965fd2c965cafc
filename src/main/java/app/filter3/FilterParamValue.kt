/*
 * Holds one choosable filter option; as a data class, it is compared by all of its fields.
 */
package app.filter3

data class FilterParamValue(
    val id: Long,
    val value: String,
    val name: String,
    val selected: Boolean,
    val isEnable: Boolean = true,
    val imageUrl: String? = null,
    val imageResId: Int? = null,
    val count: Int,
    val lat: Double,
    val lng: Double
)
