/*
 * Suspend effect that animates the list to the held index and stops at a scroll offset of -100
 * pixels, which leaves space before the item visible.
 */
package classifieds.yalla.features.wallet.loyalty

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

private class ScrollToItem(
    private val listState: LazyListState,
    private val index: Int
) : SuspendFunction1<CoroutineScope, Unit> {
    override suspend operator fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItem(
            index = index,
            scrollOffset = -100
        )
    }
}
