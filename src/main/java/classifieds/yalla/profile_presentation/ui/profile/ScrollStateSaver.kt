/*
 * Saves the profile grid's scroll position when Content's DisposableEffect is disposed. It copies
 * the first visible index and its offset, plus the connection's content and actions offsets, into
 * the view model's saveScrollState.
 */
package classifieds.yalla.profile_presentation.ui.profile

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.DisposableEffectResult

import classifieds.yalla.profile_presentation.ui.widget.SwipeActionsNestedScrollState

class ScrollStateSaver(
    private val controller: ProfileController,
    private val gridState: LazyStaggeredGridState,
    private val nestedScrollState: SwipeActionsNestedScrollState
) : DisposableEffectResult {
    /**
     * The values are read at dispose time, so they reflect the last scroll position.
     */
    override fun dispose() {
        controller.viewModel.saveScrollState(
            gridState.firstVisibleItemIndex,
            gridState.firstVisibleItemScrollOffset,
            nestedScrollState.contentOffsetState.value,
            nestedScrollState.actionsOffsetState.value
        )
    }
}
