/*
 * Suspend step that runs only once a close click has been flagged: it scrolls the grid back to the
 * first item, closes the swipe actions, and then clears the flag.
 */
package classifieds.yalla.profile_presentation.ui.profile

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.MutableState
import classifieds.yalla.profile_presentation.ui.widget.SwipeActionsNestedScrollState

private suspend fun ProfileHeaderScrollEffect(
    gridScrollState: LazyStaggeredGridState,
    connection: SwipeActionsNestedScrollState,
    clickOnClose: MutableState<Boolean>
) {
    if (clickOnClose.value) {
        gridScrollState.scrollToItem(0)
        connection.closeActions()
        // The flag is cleared last, so if scrolling is cancelled partway the flag stays set and a
        // later run retries.
        clickOnClose.value = false
    }
}
