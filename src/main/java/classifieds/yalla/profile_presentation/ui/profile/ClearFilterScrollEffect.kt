/*
 * Scrolls lazyRowState back to its first item when clickClearListener is true, then clears the
 * flag.
 */
package classifieds.yalla.profile_presentation.ui.profile

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

class ClearFilterScrollEffect(
    private val clickClearListener: MutableState<Boolean>,
    private val lazyRowState: LazyListState,
) {
    suspend fun run() {
        if (clickClearListener.value) {
            lazyRowState.scrollToItem(0)
            // The flag is reset only after the scroll returns. Later runs do nothing until
            // something sets it to true again.
            clickClearListener.value = false
        }
    }
}
