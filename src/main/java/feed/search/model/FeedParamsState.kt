/*
 * Holds the feed's filter params, category counter, and loading and visibility flags; it is
 * visible by default.
 */
package feed.search.model

import app.filter2.FilterCounter
import app.filter3.FilterParam

data class FeedParamsState(
    val isLoading: Boolean = false,
    val isVisible: Boolean = true,
    val params: List<@JvmSuppressWildcards FilterParam> = emptyList(),
    val categoryCounter: FilterCounter = FilterCounter(),
)
