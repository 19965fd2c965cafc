/*
 * Turns vertical nested-scroll deltas from a staggered grid into a content offset and an actions
 * offset, published as StateFlows for the UI to read. onPreScroll drags the content toward the
 * reveal width on upward scrolls, or animates it back to the maximum offset when the grid sits at
 * its top, then reports the settled state to the listener. setRevealWidth and setMaxOffset supply
 * the bounds from layout, while showActions and closeActions set both offsets directly.
 */
package classifieds.yalla.profile_presentation.ui.widget

import android.animation.ValueAnimator
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import classifieds.yalla.profile_presentation.ui.profile.ProfileCallbacks
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SwipeActionsNestedScrollState(
    private val gridState: LazyStaggeredGridState,
    private val listener: ProfileCallbacks?,
    private val isSingleSelectMode: State<Boolean>,
    private val isSelectAllMode: State<Boolean>,
    initialContentOffset: Float,
    initialActionsOffset: Float,
    initialIsDragging: Boolean,
    initialIsLocked: Boolean,
) : NestedScrollConnection {

    private val actionsOffset = MutableStateFlow(initialActionsOffset)
    val actionsOffsetState: StateFlow<Float> = actionsOffset

    private val revealWidth = MutableStateFlow(0f)

    private val isLocked = MutableStateFlow(initialIsLocked)
    val isLockedState: StateFlow<Boolean> = isLocked

    private val maxOffset = MutableStateFlow(0f)

    private val isDragging = MutableStateFlow(initialIsDragging)

    private val contentOffset = MutableStateFlow(initialContentOffset)
    val contentOffsetState: StateFlow<Float> = contentOffset

    private var dragLimit = 0f

    private var offsetAnimator: ValueAnimator? = null
    private var offsetResetAnimator: ValueAnimator? = null

    /**
     * Cancels the previous drag animation before starting a 100 ms one from the current value.
     */
    private fun animateContentOffsetTo(target: Float) {
        offsetAnimator?.cancel()
        offsetAnimator = ValueAnimator.ofFloat(contentOffset.value, target).apply {
            addUpdateListener { contentOffset.value = it.animatedValue as Float }
            duration = 100
            start()
        }
    }

    private fun animateContentOffsetToMax() {
        offsetResetAnimator?.cancel()
        offsetResetAnimator = ValueAnimator.ofFloat(contentOffset.value, maxOffset.value).apply {
            addUpdateListener { contentOffset.value = it.animatedValue as Float }
            duration = 10
            start()
        }
    }

    private fun revealActionsIfOpen() {
        if (contentOffset.value == maxOffset.value && actionsOffset.value != maxOffset.value) {
            actionsOffset.value = -revealWidth.value
        }
    }

    private fun settleActionsOpen() {
        offsetAnimator?.cancel()
        animateContentOffsetToMax()
        actionsOffset.value = -revealWidth.value
    }

    /**
     * coerceIn throws if revealWidth exceeds maxOffset, so the two setters must keep revealWidth
     * at most maxOffset. Example: with revealWidth 100, maxOffset 300, content 300 and delta -50,
     * the result 250 is kept, and the animator then moves it on to 100.
     */
    private fun applyDrag(contentDelta: Float, actionsDelta: Float) {
        contentOffset.value = contentDelta.coerceIn(revealWidth.value, maxOffset.value)
        actionsOffset.value = actionsDelta.coerceIn(-dragLimit, 0f)
        animateContentOffsetTo(revealWidth.value)
    }

    private fun notifyStateSettled() {
        val isOpen =
            contentOffset.value == maxOffset.value || actionsOffset.value == -revealWidth.value
        val isClose = !isSingleSelectMode.value && (!isSelectAllMode.value)
        // onRetry fires only when an offset sits at its open position and neither single-select
        // nor select-all mode is active.
        if (isOpen && isClose) {
            listener?.onRetry()
        }
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        isDragging.value = false
        isLocked.value = false

        val info = gridState.layoutInfo
        // With no visible items nothing is consumed and no offset changes, though the flags above
        // are already cleared.
        val firstItem = info.visibleItemsInfo.firstOrNull() ?: return Offset.Zero

        // The fraction is dropped, so a delta of -0.6 becomes 0 and takes the non-drag branch.
        val deltaY = available.y.toInt()
        val newOffset = contentOffset.value + deltaY
        val newActionsOffset = actionsOffset.value - deltaY

        val previousOffset = contentOffset.value

        if (contentOffset.value > 0f) {
            listener?.onRefresh()
        }

        if (deltaY < 0) {
            applyDrag(newOffset, newActionsOffset)
        } else {
            // Grid is scrolled to its very top and the gesture is purely vertical
            val canSettle =
                firstItem.index == 0 && firstItem.offset.y == 0 && available.x == 0f && available.y != 0f
            if (canSettle) {
                settleActionsOpen()
            }
        }

        notifyStateSettled()

        revealActionsIfOpen()

        // Reports as consumed only the change made to contentOffset synchronously in this call,
        // because the animators update it later. In the example above, only -50 is consumed.
        return Offset(0f, contentOffset.value - previousOffset)
    }

    fun showActions() {
        actionsOffset.value = 0f
        contentOffset.value = revealWidth.value
        listener?.onRefresh()
    }

    fun closeActions() {
        actionsOffset.value = -revealWidth.value
        contentOffset.value = maxOffset.value
        isDragging.value = false
        offsetAnimator?.cancel()
        offsetResetAnimator?.cancel()
        notifyStateSettled()
    }

    fun setRevealWidth(width: Float) {
        // The reveal width only grows: any width not larger than a nonzero current one is ignored.
        if (revealWidth.value != 0f && revealWidth.value >= width) return
        // While dragging, the actions offset stays where the gesture put it; otherwise the actions
        // are parked at -width.
        if (isDragging.value) revealWidth.value = width else {
            revealWidth.value = width
            actionsOffset.value = -width
        }
    }

    fun setMaxOffset(max: Float) {
        // A locked state overwrites both values even with a smaller max and skips the grow-only
        // check below.
        if (isLocked.value) {
            contentOffset.value = max
            maxOffset.value = max
            return
        }
        // Example: after 300, a later 250 is ignored, while 320 is accepted.
        if (maxOffset.value != 0f && maxOffset.value >= max) return
        if (isDragging.value) maxOffset.value = max else {
            maxOffset.value = max
            contentOffset.value = max
        }
    }
}
