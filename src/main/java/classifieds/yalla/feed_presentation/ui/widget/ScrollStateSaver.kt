package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.DisposableEffectResult
import feed.FeedScrollStore

class ScrollStateSaver(
    private val store: FeedScrollStore,
    private val state: LazyStaggeredGridState,
) : DisposableEffectResult {

    /**
     * Runs when the owning DisposableEffect is disposed. layoutOffset is always saved as 0f.
     */
    override fun dispose() {
        store.saveScrollPosition(
            index = state.s(),
            offset = state.t(),
            layoutOffset = 0f,
        )
    }
}
