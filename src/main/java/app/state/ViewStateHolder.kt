/*
 * Holds the alert dialog state and exposes it read-only as a StateFlow.
 */
package app.state

import classifieds.yalla.shared.compose.widgets.AlertDialogState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet

class ViewStateHolder {

    private val mutableState: MutableStateFlow<AlertDialogState> = MutableStateFlow(AlertDialogState())
    val state: StateFlow<AlertDialogState> = mutableState

    fun reset() {
        // Keeps every other field, so a later observer still sees the last dialog's content.
        mutableState.updateAndGet { it.copy(show = false) }
    }

    fun updateState(state: AlertDialogState) {
        // The show flag is forced to true whatever the caller passed.
        mutableState.update { state.copy(show = true) }
    }
}
