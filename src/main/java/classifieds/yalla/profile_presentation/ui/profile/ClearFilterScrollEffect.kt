package classifieds.yalla.profile_presentation.ui.profile

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.m0_2

/**
 * Scrolls the row back to its first item once per clear request.
 */
class ClearFilterScrollEffect(
    private val clickClearListener: m0_2<Boolean>,
    private val lazyRowState: LazyListState,
) {
    suspend fun run() {
        if (clickClearListener.value) {
            lazyRowState.scrollToItem(0)
            // Reset only after the scroll returns, so a cancelled scroll leaves the flag set and
            // retries.
            clickClearListener.value = false
        }
    }
}
