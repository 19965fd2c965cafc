/*
 * Renders a feed through an Epoxy TypedEpoxyController and returns the list to the top after a
 * rebuild if it was already at the top. showItems records the first fully visible positions and
 * then hands the data to feedRenderer. The build-finished listener is registered in
 * setupController on view bind and removed on view destroy. After a short delay it scrolls to
 * position 0 when scroll-to-top is enabled and the recorded first position is 0. feedRenderer is
 * lateinit, so it must be assigned before onBindView runs.
 */
package classifieds.yalla.shared.conductor

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import classifieds.yalla.app.DisplayInfo
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.epoxy.TypedEpoxyController
import com.bluelinelabs.conductor.ControllerArgs
import common.model.Identifiable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import toast.Toaster

abstract class EpoxyFeedController(
    presenter: BasePresenter<*>,
    args: ControllerArgs?,
    toaster: Toaster
) : EpoxyListController(presenter, args, toaster), ListView {

    /**
     * The scroll runs after a 100 ms delay on lifecycleScope, so it is dropped if that lifecycle
     * ends first.
     */
    private val modelBuildListener = OnModelBuildFinishedListener {
        val controller = this@EpoxyFeedController
        controller.lifecycleScope.launch {
            delay(100)
            // Scroll back to the top only when the first item was fully visible before the update
            if (isScrollToTopEnabled && firstVisiblePositions[0] == 0) {
                recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Starts as all -1, so no scroll happens before the first showItems call; only index 0 is ever
     * read.
     */
    private var firstVisiblePositions = IntArray(DisplayInfo.spanCount()) { -1 }

    lateinit var feedRenderer: TypedEpoxyController<List<Identifiable>>

    private var scrollToTopEnabled = true

    protected val isScrollToTopEnabled: Boolean
        get() = scrollToTopEnabled

    /**
     * A staggered grid reports one position per span. For example, item 0 fully shown in span 0
     * gives [0, 1], which allows the scroll. A linear list sets only index 0, and the remaining
     * entries stay 0. Any other layout manager leaves the previous array unchanged.
     */
    private fun updateFirstVisiblePositions() {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is StaggeredGridLayoutManager) {
            val positions = IntArray(layoutManager.spanCount)
            firstVisiblePositions = layoutManager.findFirstCompletelyVisibleItemPositions(positions)
        } else if (layoutManager is LinearLayoutManager) {
            val position = IntArray(DisplayInfo.spanCount())
            position[0] = layoutManager.findFirstCompletelyVisibleItemPosition()
            firstVisiblePositions = position
        }
    }

    /**
     * Positions are captured before setData so the build listener compares against the layout as
     * it was before the new models.
     */
    override fun showItems(data: List<*>) {
        updateFirstVisiblePositions()
        feedRenderer.setData(data as List<Identifiable>)
    }

    open fun setupController() {
        feedRenderer.addModelBuildListener(modelBuildListener)
        recyclerView.setController(feedRenderer)
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        super.onBindView(view, savedViewState)

        setupController()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)

        feedRenderer.removeModelBuildListener(modelBuildListener)
    }
}
