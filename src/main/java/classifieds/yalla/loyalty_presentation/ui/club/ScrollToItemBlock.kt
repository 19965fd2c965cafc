/*
 * Animates the list to the given index and leaves that item 100 pixels past the list's start edge.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToItemBlock(
    private val listState: LazyListState,
    private val index: Int
){
    suspend operator fun CoroutineScope.invoke() {
        listState.animateScrollToItem(
            index,
            -100)
    }
}
