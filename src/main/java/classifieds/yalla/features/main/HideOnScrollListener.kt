/*
 * Turns a list's vertical scroll deltas into hide and show calls, with a 20-pixel dead zone so
 * that small scrolls do nothing. Subclasses supply the animations. This class tracks whether the
 * view is visible and how far the list has moved in the direction that would flip that state.
 */
package classifieds.yalla.features.main

import androidx.recyclerview.widget.RecyclerView

abstract class HideOnScrollListener : RecyclerView.OnScrollListener() {

    private var visible: Boolean = true

    private var scrolledDistance = 0

    /**
     * Hiding needs more than 20 pixels of downward scroll while visible. Showing needs more than
     * 20 pixels of upward scroll while hidden.
     */
    private val shouldHide: Boolean get() = scrolledDistance > DEFAULT_TOLERANCE && visible
    private val shouldShow: Boolean get() = scrolledDistance < -DEFAULT_TOLERANCE && !visible

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // The thresholds are checked before this event's dy is added, so the flip comes one event
        // late. Two scrolls of 15 give a total of 30, and the third call hides.
        if (shouldHide) hideAndReset()
        if (shouldShow) showAndReset()

        accumulateDy(dy)
    }

    private fun hideAndReset() {
        animateHide()
        visible = false
        scrolledDistance = 0
    }

    private fun showAndReset() {
        animateShow()
        visible = true
        scrolledDistance = 0
    }

    private fun accumulateDy(dy: Int) {
        // Only movement toward a state change counts. Scrolling the other way is ignored rather
        // than subtracted, so only a hide or show resets the distance.
        if ((visible && dy > 0) || (!visible && dy < 0)) {
            scrolledDistance += dy
        }
    }

    abstract fun animateHide()

    abstract fun animateShow()

    companion object {
        const val DEFAULT_TOLERANCE = 20
    }
}
