/*
 * Creates and remembers the SwipeActionsNestedScrollState for the profile grid from the callbacks,
 * selection-mode states, swipe flags and offsets.
 */
package classifieds.yalla.profile_presentation.ui.widget

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import classifieds.yalla.profile_presentation.ui.profile.ProfileCallbacks

@Composable
fun rememberMyProfileNestedScrollConnection(
    gridState: LazyStaggeredGridState,
    listener: ProfileCallbacks?,
    isSingleSelectMode: State<Boolean>,
    isSelectAllMode: State<Boolean>,
    isSwipeActionMode: Boolean,
    isSwipeToActionMode: Boolean,
    topOffset: Float = 0f,
    bottomOffset: Float = 0f
): SwipeActionsNestedScrollState {
    // The only key is gridState, so the listener, swipe flags and offsets captured at creation are
    // kept until gridState changes. The two selection modes are passed as State holders instead.
    return remember(gridState) {
        SwipeActionsNestedScrollState(
            gridState,
            listener,
            isSingleSelectMode,
            isSelectAllMode,
            topOffset,
            bottomOffset,
            isSwipeActionMode,
            isSwipeToActionMode
        )
    }
}
