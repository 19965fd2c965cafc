/*
 * Holds a searchable list of filter values and the set of selected values as StateFlows.
 * Apply-button state comes from the injected FilterStateDelegate through class delegation.
 * applySelection sorts the items so selected ones come first, caches them in valuesList and
 * publishes them. selectByKey republishes a name-filtered view of that cache. updateSelection
 * publishes a new selection and forwards the parameter built by its lambda to paramChanged, which
 * the button delegate handles. valuesList stays the full list, while filterParams may show only a
 * filtered subset.
 */
package classifieds.yalla.filter_presentation.delegate

import results.ResultHandler
import android.os.Parcelable
import app.filter2.Filter
import app.filter2.FilterParams
import app.filter3.FilterParam
import app.filter3.FilterParamValue
import classifieds.yalla.shared.core.exception.exceptionsHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FilterSelectionDelegateImpl(
    private val resultHandler: ResultHandler,
    private val filterApplyButtonDelegate: FilterStateDelegate
) : FilterSelectionDelegate, FilterStateDelegate by filterApplyButtonDelegate {

    private val valuesMutable: MutableStateFlow<List<FilterParamValue>> =
        MutableStateFlow(listOf())
    private val values: StateFlow<List<FilterParamValue>> = valuesMutable
    /**
     * Unfiltered backing list: selectByKey always filters from here, so clearing the query brings
     * back every item, and getSelectedIds returns this whole list rather than the selected set.
     */
    private val valuesList = arrayListOf<FilterParamValue>()

    private val selectedKeysMutable: MutableStateFlow<Set<FilterParamValue>> =
        MutableStateFlow(setOf())
    private val selectedKeys: StateFlow<Set<FilterParamValue>> = selectedKeysMutable

    override val filterParams = values

    override val results = selectedKeys

    override fun restoreState(position: Int, result: Parcelable) {
        resultHandler.handleResult(position, result)
    }

    override suspend fun paramChanged(param: FilterParam, filter: Filter, onResult: ((FilterParams) -> Unit)?) {
        filterApplyButtonDelegate.paramChanged(param, filter, onResult)
    }

    /**
     * set list of params
     * sort by selected key
     */
    override suspend fun applySelection(items: Set<FilterParamValue>, selectedKeys: Set<FilterParamValue>, position: Int) {
        valuesList.apply {
            clear()
            // sortedWith is stable, so each group keeps the set's iteration order: items A, B, C
            // with only B selected become B, A, C.
            addAll(items.sortedWith(SelectionComparator(selectedKeys)))
        }

        // toList publishes a snapshot, so later clear/addAll calls on valuesList do not change a
        // list already emitted.
        valuesMutable.value = (valuesList.toList())

        selectedKeysMutable.value = (selectedKeys)

        setPosition(position)
    }

    override suspend fun selectItem(position: Int) {
        // The selection is emptied completely, and the position only updates the Apply button.
        selectedKeysMutable.value = (setOf())
        setPosition(position)
    }

    override fun getSelectedIds(): List<FilterParamValue> {
        return valuesList
    }

    override suspend fun selectByKey(query: String) {
        exceptionsHandler({
            // debounce typing before filtering
            delay(500)
            // An empty query shows the full cached list. Otherwise names are matched as
            // case-insensitive substrings, so "car" keeps "Cars" and "Sidecar". The onError block
            // also falls back to the full list.
            if (query.isEmpty()) valuesMutable.value = (valuesList.toList())
            else valuesMutable.value = (
                valuesList.filter {
                    it.name.contains(query, true)
                }
            )
        }, onError = {
            valuesMutable.value = (valuesList.toList())
        })
    }

    override suspend fun setPosition(position: Int) {
        filterApplyButtonDelegate.setPosition(position)
    }

    override suspend fun updateSelection(
        filter: Filter,
        selectedKeys: Set<FilterParamValue>,
        position: Int,
        action: () -> FilterParam
    ) {
        selectedKeysMutable.value = (selectedKeys)
        // The new selection is published before action runs, and paramChanged is called without a
        // callback argument.
        paramChanged(action(), filter)
    }

    class SelectionComparator(private val selected: Set<FilterParamValue>) : Comparator<FilterParamValue> {

        override fun compare(first: FilterParamValue, second: FilterParamValue): Int {
            // The arguments are swapped on purpose. A selected first and an unselected second give
            // compareValues(false, true), which is negative, so selected values sort first.
            // Membership is checked by id, not by equality.
            return compareValues(
                selected.any { it.id == second.id },
                selected.any { it.id == first.id }
            )
        }
    }
}
