package classifieds.yalla.profile_presentation.ui.archive

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class FilterBlockClearScrollAction(
    private val clickClearListener: MutableState<Boolean>,
    private val lazyRowState: LazyListState
) : suspend (CoroutineScope) -> Unit {

    // After a clear click, scrolls the filter row back to its start and resets the flag.
    override suspend fun invoke(scope: CoroutineScope) {
        if (clickClearListener.value) {
            lazyRowState.animateScrollToItem(0)
            // This runs only after the scroll animation finishes. If the scroll is cancelled, the
            // flag stays set and the next run scrolls again.
            clickClearListener.value = false
        }
    }
}
