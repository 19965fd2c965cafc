/*
 * Saves a staggered grid's scroll position into the store when a disposable effect ends.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.DisposableEffectResult
import feed.FeedScrollStateDelegate

class ScrollStateSaver(
    private val store: FeedScrollStateDelegate,
    private val state: LazyStaggeredGridState,
) : DisposableEffectResult {

    /**
     * Reads the position at the moment of disposal. For example, at index 12 with offset 40, the
     * store gets 12, 40 and a top app bar offset reset to 0f.
     */
    override fun dispose() {
        store.updateState(
            firstVisibleItemIndex = state.firstVisibleItemIndex,
            firstVisibleItemScrollOffset = state.firstVisibleItemScrollOffset,
            topAppBarOffset = 0f,
        )
    }
}
