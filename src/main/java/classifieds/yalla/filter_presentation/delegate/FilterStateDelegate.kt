package classifieds.yalla.filter_presentation.delegate

import app.filter2.Filter
import app.filter2.FilterParams
import app.filter3.FilterParam
import common.model.ApplyButtonUIState
import kotlinx.coroutines.flow.StateFlow

/**
 * Delegate state is read through state. paramChanged and setPosition are suspending updates.
 */
interface FilterStateDelegate {

    suspend fun paramChanged(param: FilterParam, filter: Filter, onResult: ((FilterParams) -> Unit)? = null)

    val state: StateFlow<ApplyButtonUIState>

    suspend fun setPosition(position: Int)
}
