/*
 * Saves the grid's current first visible item index and scroll offset to the archive view model
 * when dispose is called, passing null for the last two arguments.
 */
package classifieds.yalla.profile_presentation.ui.archive

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState

internal class ScrollStateSaverEffect(
    private val controller: ProfileArchiveController,
    private val gridState: LazyStaggeredGridState
) {
    fun dispose() {
        controller.archiveViewModel.saveScrollState(
            gridState.firstVisibleItemIndex,
            gridState.firstVisibleItemScrollOffset,
            null,
            null
        )
    }
}
