/*
 * Turns a RecyclerView's scroll events into page numbers to load. An event passes only when the
 * layout has items and the visible edge is near the end (or, backward, the start). It then becomes
 * the adapter item count, and repeats of that count are dropped.
 */
package classifieds.yalla.shared.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.scrollEventsFlow
import classifieds.yalla.shared.widgets.RecyclerViewScrollEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class RvPagerRx2(
        private val recyclerView: RecyclerView,
        private val forward: Boolean = true,
        private val threshold: Int = 14,
        private val pageSize: Int = 40
) {


    private fun getAdapterItemCount(): Int {
        // Yields -1 when no adapter is attached.
        return recyclerView.adapter?.itemCount ?: -1
    }


    private fun findEdgePosition(): Int {
        return when (val layoutManager = recyclerView.layoutManager) {
            is LinearLayoutManager -> if (!forward) layoutManager.findFirstVisibleItemPosition() else layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                val lastPositions = if (!forward) layoutManager.findFirstVisibleItemPositions(null) else layoutManager.findLastVisibleItemPositions(null)
                // Only the first span's position counts, or 0 if the array is empty.
                lastPositions.firstOrNull() ?: 0
            }
            else -> fail("Unknown layout manager class.")
        }
    }

    private fun hasLayoutItems(): Boolean {
        val layoutManager = recyclerView.layoutManager
        return layoutManager != null && layoutManager.itemCount != 0
    }

    private fun isNearEdge(): Boolean {
        val edgePosition = findEdgePosition()
        // Example: with 60 items and threshold 14, forward mode passes once the edge position
        // reaches 46.
        return if (forward) edgePosition >= getAdapterItemCount() - threshold else edgePosition <= 2
    }

    private fun scrollFlow(): Flow<RecyclerViewScrollEvent> {
        return recyclerView.scrollEventsFlow()
    }


    fun pageEvents() = scrollFlow()
            .filter {
                hasLayoutItems() && isNearEdge()
            }
            .map {
                getAdapterItemCount()
            }
            .distinctUntilChanged()
            //For position 0 return page index 1
            .map {
                // Example: 40 items with pageSize 40 gives page 2.
                it / pageSize + 1
            }


    companion object
}
