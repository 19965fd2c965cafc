/*
 * Contract for choosing several filter values on top of FilterStateDelegate. It exposes the
 * available values and the selected set as state flows. It also has suspending calls to select by
 * position or key and to apply or update a selection, plus a way to restore saved state for a
 * position.
 */
package classifieds.yalla.filter_presentation.delegate

import android.os.Parcelable
import app.filter2.Filter
import app.filter3.FilterParam
import app.filter3.FilterParamValue
import kotlinx.coroutines.flow.StateFlow

/**
 * Extends FilterStateDelegate, so implementations must also provide paramChanged, state and
 * setPosition.
 */
interface FilterSelectionDelegate : FilterStateDelegate {

    suspend fun applySelection(items: Set<FilterParamValue>, selectedKeys: Set<FilterParamValue>, position: Int)

    val filterParams: StateFlow<List<FilterParamValue>>

    val results: StateFlow<Set<FilterParamValue>>

    fun getSelectedIds(): List<FilterParamValue>

    fun restoreState(position: Int, result: Parcelable)

    suspend fun selectByKey(query: String)

    suspend fun selectItem(position: Int)

    suspend fun updateSelection(
        filter: Filter,
        selectedKeys: Set<FilterParamValue>,
        position: Int,
        action: () -> FilterParam
    )
}
