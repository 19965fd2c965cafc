/*
 * Contract that exposes two Double state flows, items and selectedItems, set from a FilterParam.
 */
package classifieds.yalla.filter_presentation.delegate

import app.filter3.FilterParam

import kotlinx.coroutines.flow.StateFlow

interface FilterSelectionStateDelegate {

    val items: StateFlow<Double>

    val selectedItems: StateFlow<Double>

    fun setFilter(param: FilterParam)
}
