/*
 * Pairs a list of filter parameters with their counter record.
 */
package app.filter2

import app.filter3.FilterParam

data class FilterParams(
    val filters: List<FilterParam>,
    val count: FilterCounter
)
