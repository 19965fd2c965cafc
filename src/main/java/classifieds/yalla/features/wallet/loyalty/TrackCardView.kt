/*
 * Suspend effect that reports the first visible row item and its scroll offset to the view model.
 * It reports only when no scroll is in progress, so a run during a scroll sends nothing.
 */
package classifieds.yalla.features.wallet.loyalty

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max

private class TrackCardView(
    private val listState: LazyListState,
    private val controller: ClubController
) : SuspendFunction1<CoroutineScope, Unit> {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (!listState.isScrollInProgress) {
            controller.viewModel.trackCardView(
                max(
                    listState.firstVisibleItemIndex,
                    0
                ), listState.firstVisibleItemScrollOffset
            )
        }
    }
}
