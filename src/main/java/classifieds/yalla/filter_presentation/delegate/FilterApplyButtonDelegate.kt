/*
 * Contract for the filter apply button: apply, clear or reset filters, set query and search text,
 * and expose two string state flows.
 */
package classifieds.yalla.filter_presentation.delegate

import kotlinx.coroutines.flow.StateFlow

interface FilterApplyButtonDelegate {
    fun applyFilters()

    fun clearFilters()

    val filterState: StateFlow<String>

    val searchResults: StateFlow<String>

    fun resetFilters()

    fun setQuery(fromValue: String)

    fun setSearchText(toValue: String)

    fun updateParam(fromValue: String, toValue: String)
}
