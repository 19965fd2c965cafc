package app.filter3

/**
 * A filter parameter that contributes its own entries to the search query.
 */
interface FilterParam2 {
    fun getQueryParams(): Map<String, String>
}
