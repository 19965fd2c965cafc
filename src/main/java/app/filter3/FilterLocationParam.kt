/*
 * Describes a location filter: the shared FilterParam fields plus a chosen place, coordinates,
 * radius and city, the list of cities to pick from, a count and a list of steps.
 */
package app.filter3

data class FilterLocationParam(
    override val id: Long,
    override val name: String,
    override val kind: String,
    override val isOnFeed: Boolean,
    override val isDepends: Boolean,

    override val isRequired: Boolean = false, // default value config
    override val feedOrderId: Int,

    val distanceName: String,
    val locationName: String? = null,
    val lat2: Double? = null,
    val lng2: Double? = null,
    val selectedRadius: Int = 0,
    val selectedCity: FilterParamValue? = null,

    val cities: List<FilterParamValue?>,
    val count: Int,
    val steps: List<FilterParamsState>,

) : FilterParam(id, kind, name, isOnFeed, isRequired, isDepends, feedOrderId = feedOrderId) {

    override fun toString(): String {
        // lat2 and lng2 are printed as lat and lng; the inherited lat and lng are never passed up,
        // so they keep FilterParam's 0.0 defaults.
        return "FilterLocationParam(id=$id, name=$name, kind=$kind, onFeed=$isOnFeed, isDepends=$isDepends, isRequired=$isRequired, feedOrderId=$feedOrderId, distanceName=$distanceName, locationName=$locationName, lat=$lat2, lng=$lng2, selectedRadius=$selectedRadius, selectedCity=$selectedCity, cities=$cities, count=$count, steps=$steps)"
    }
}
