/*
 * Reports the list's resting position to trackCardView and does nothing while a scroll is in
 * progress.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max

internal class SaveScrollPositionBlock(
    private val listState: LazyListState,
    private val controller: LoyaltyClubController
){
    suspend operator fun CoroutineScope.invoke() {
        if (!listState.isScrollInProgress) {
            // The index is clamped to zero or more, so index 3 at offset 40 reports (3, 40).
            controller.viewModel.trackCardView(
                max(listState.firstVisibleItemIndex, 0),
                listState.firstVisibleItemScrollOffset
            )
        }
    }
}
