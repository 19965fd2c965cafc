/*
 * Hides a floating action button when the list can no longer scroll down, and shows it again after
 * more than 20 pixels of upward scrolling. fabShown holds the wanted state, fabEnabled can keep
 * the button hidden, and onScrolled runs its checks before adding the current dy.
 */
package classifieds.yalla.features.payment.ppv.widget

import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.shared.setVisibleOrGoneDefaults
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabScrollListener : RecyclerView.OnScrollListener() {
    companion object

    @set:JvmName("assignFab") private var fab: FloatingActionButton? = null
    private var scrollOffset = 0
    private var fabShown = true // initial state is shown
    private var fabEnabled = true

    /**
     * Only scrolling away from the current state counts: downward while shown, upward while
     * hidden. For example, while hidden, two dy -15 events give -30, and the FAB is revealed on
     * the next callback because the check runs before accumulating.
     */
    private fun accumulateScroll(dy: Int) {
        if (fabShown && dy > 0 || !fabShown && dy < 0) {
            scrollOffset += dy
        }
    }

    private fun hideAndResetScroll() {
        hideFab()
        fabShown = false
        scrollOffset = 0
    }

    private fun isAtBottom(recyclerView: RecyclerView): Boolean {
        return !recyclerView.canScrollVertically(1)
    }

    private fun shouldRevealFab() = scrollOffset < -20 && !fabShown

    private fun showAndResetScroll() {
        showFabIfEnabled()
        fabShown = true
        scrollOffset = 0
    }

    private fun hideFab() = setFabVisible(false)

    private fun showFabIfEnabled() = setFabVisible(fabEnabled)

    /**
     * The resulting visibility is frozen && fabShown, and repeated calls with the same value do
     * nothing.
     */
    fun setFabEnabled(frozen: Boolean) {
        if (fabEnabled != frozen) {
            fabEnabled = frozen
            setFabVisible(frozen && fabShown)
        }
    }

    fun setFab(fab: FloatingActionButton?) {
        this.fab = fab
        fab?.setVisibleOrGoneDefaults(fabShown)
    }

    private fun setFabVisible(visible: Boolean) {
        fab?.apply { if (visible) show() else hide() }
    }

    fun refreshFabVisibility() {
        fab?.setVisibleOrGoneDefaults(fabShown)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (isAtBottom(recyclerView)) {
            hideAndResetScroll()
        } else if (shouldRevealFab()) {
            showAndResetScroll()
        }
        accumulateScroll(dy)
    }
}
