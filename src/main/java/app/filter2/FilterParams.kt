package app.filter2

/**
 * All filters share this one counter.
 */
data class FilterParams(
    val filters: List<Filter>,
    val count: FilterCounter
)
