/*
 * Provides layout helpers for the profile staggered grid: the span of each item, a corner shape
 * that follows the scroll position, and a column count based on screen width. The shape lives in
 * remembered state and is updated by a coroutine tied to the grid state. Callers read the returned
 * State and recompose when it changes.
 */
package classifieds.yalla.profile_presentation.ui.widget

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalConfiguration
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel

// Promo elements span the whole row, everything else takes a single lane.
internal fun spanFor(item: Any?): StaggeredGridItemSpan = when (item) {
    is FeedElementPromoButtonModel -> StaggeredGridItemSpan.FullLine
    else -> StaggeredGridItemSpan.SingleLane
}

/**
 * Returns State so that only readers of the shape recompose when it changes. It starts with just
 * the top corners rounded.
 */
@Composable
internal fun rememberProfileListCornerShape(gridScrollState: LazyStaggeredGridState): State<RoundedCornerShape> {
    val cornerShape = remember {
        mutableStateOf(
            RoundedCornerShape(
                topStart = Spacing.topCornerRadius,
                topEnd = Spacing.topCornerRadius,
            )
        )
    }
    // The effect is keyed on the grid state, so passing a new state restarts the collector, and
    // leaving composition cancels it.
    LaunchedEffect(gridScrollState) {
        // Only the pixel offset of the first visible item is watched. Going from 0 to 12 rounds
        // all corners. Landing exactly on an item boundary resets the offset to 0, which brings
        // back top-only corners even deep in the list.
        snapshotFlow { gridScrollState.firstVisibleItemScrollOffset }
            .collect {
                cornerShape.value =
                    if (it > 0) {
                        RoundedCornerShape(
                            size = Spacing.cornerRadius
                        )
                    } else {
                        RoundedCornerShape(
                            topStart = Spacing.topCornerRadius,
                            topEnd = Spacing.topCornerRadius,
                        )
                    }
            }
    }
    return cornerShape
}

/**
 * A width of 600 dp or more gives 3 columns, so 600 gives 3 and 599 gives 2. Reading
 * LocalConfiguration makes callers recompose when the width changes.
 */
@Composable
internal fun getNumberOfColumns(): Int {
    val currentConfiguration = LocalConfiguration.current
    return if (currentConfiguration.screenWidthDp >= 600) {
        3
    } else {
        2
    }
}
