/*
 * Holds dropdown selection state for one filter parameter. applySelection sorts the values with
 * selected keys first and keeps them as the full list and as the shown list. searchValues narrows
 * the shown list from that full list. Count updates and request changes go to the wrapped apply
 * button delegate, which this class also exposes through interface delegation.
 */
package classifieds.yalla.features.filter2.delegate

import android.os.Parcelable
import classifieds.yalla.shared.withErrorHandling
import filterdata.FilterRequest
import filterparams.FilterDropdownItem
import filterparams.FilterParam
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import results.ResultHandler

class FilterSelectionDelegateImpl(
    private val resultHandler: ResultHandler,
    private val filterApplyButtonDelegate: ApplyButtonDelegate
) : FilterParamDelegate, ApplyButtonDelegate by filterApplyButtonDelegate {
    private val selectedItems: MutableStateFlow<List<FilterDropdownItem>> = MutableStateFlow(emptyList())
    override val selectedItemsFlow: StateFlow<List<FilterDropdownItem>> = selectedItems

    /**
     * The full sorted list acts as the search source, while selectedItems holds only the subset
     * currently shown.
     */
    override val items: MutableList<FilterDropdownItem> = mutableListOf()

    private val selectedKeys: MutableStateFlow<Set<FilterDropdownItem>> = MutableStateFlow(emptySet())
    override val selectedKeysState: StateFlow<Set<FilterDropdownItem>> = selectedKeys

    override fun deliverResult(requestCode: Int, result: Parcelable) {
        resultHandler.deliver(requestCode, result)
    }

    override suspend fun applySelection(
        nextValues: Set<FilterDropdownItem>,
        selectedKey: Set<FilterDropdownItem>,
        count: Int
    ) {
        items.clear()
        // Selected keys come first. For example, values A,B,C with B selected become B,A,C,
        // because sortedWith is stable and keeps the set's order within each group.
        items.addAll(nextValues.sortedWith(SelectionComparator(selectedKey)))
        selectedItems.value = items.toList()
        selectedKeys.value = selectedKey
        updateResultCount(count)
    }

    override suspend fun reset(count: Int) {
        selectedKeys.value = emptySet()
        updateResultCount(count)
    }

    override suspend fun searchValues(query: String) {
        withErrorHandling({
            // Waits 500 ms before filtering. An empty query restores the whole list; otherwise
            // matching is a case-insensitive substring search on title.
            delay(500)
            selectedItems.value = if (query.isEmpty()) items.toList()
            else items.filter { f ->
                f.title.contains(query, ignoreCase = true)
            }
        }, error = {
            selectedItems.value = items.toList()
        })
    }

    override suspend fun applyParam(
        targetFilter: FilterRequest,
        selectedValues: Set<FilterDropdownItem>,
        resultCount: Int,
        provider: () -> FilterParam
    ) {
        // Selected keys are updated before the count request starts.
        selectedKeys.value = selectedValues
        paramChanged(provider.invoke(), targetFilter)
    }

    // Puts items whose key is in the selected set first.
    class SelectionComparator(private val set: Set<FilterDropdownItem>) :
        Comparator<FilterDropdownItem> {
        /**
         * compareValues(false, true) is negative, so a sorts first when only a's key is in the
         * set. Equal membership gives zero.
         */
        override fun compare(a: FilterDropdownItem, b: FilterDropdownItem): Int =
            compareValues(set.any { s -> s.key == b.key }, set.any { s -> s.key == a.key })
    }
}
