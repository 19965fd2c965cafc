/*
 * Turns RecyclerView scroll events into a flow of page numbers to load. Each scroll event must
 * pass canLoadPage. The layout must hold items. The visible edge position must be near the end
 * when paging forward, or near the start when paging backward. If checkFullPages is set, the
 * adapter count must also look like whole pages. Passing events become the adapter item count, are
 * deduplicated, and are then turned into a 1-based page number.
 */
package classifieds.yalla.shared.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import classifieds.yalla.shared.scrollEventsFlow
import classifieds.yalla.shared.widgets.RecyclerViewScrollEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.logging.AppLogger

class RvPager2(
    private val recyclerView: RecyclerView,
    private val forward: Boolean = true,
    private val prefetchDistance: Int = 14,
    private val pageSize: Int = 40,
    private val startThreshold: Int = 2,
    private val checkFullPages: Boolean = false,
) {

    private fun adapterItemCount(): Int = recyclerView.adapter!!.itemCount

    /**
     * Uses the last visible position when paging forward and the first when paging backward. For
     * staggered grids it takes the largest value across spans. Any other layout manager throws
     * IllegalStateException.
     */
    private fun visiblePosition(): Int {
        return with(recyclerView.layoutManager!!) {
            val layoutManagerClass: Class<*> = javaClass
            when {
                layoutManagerClass == LinearLayoutManager::class.java ||
                        LinearLayoutManager::class.java.isAssignableFrom(layoutManagerClass)
                -> with(recyclerView.layoutManager as LinearLayoutManager) {
                    if (forward) findLastVisibleItemPosition() else findFirstVisibleItemPosition()
                }

                layoutManagerClass == StaggeredGridLayoutManager::class.java ||
                        StaggeredGridLayoutManager::class.java.isAssignableFrom(layoutManagerClass)
                -> with(recyclerView.layoutManager as StaggeredGridLayoutManager) {
                    val positions: IntArray = if (forward) {
                        findLastVisibleItemPositions(null)
                    } else {
                        findFirstVisibleItemPositions(null)
                    }
                    positions.max()
                }

                else -> error("Unknown LayoutManager class: $layoutManagerClass")
            }
        }
    }

    private fun hasLayoutItems(): Boolean = recyclerView.layoutManager!!.itemCount != 0

    private fun canLoadPage(): Boolean {
        return hasLayoutItems() &&
                isPositionReached() &&
                isPageFull()
    }

    /**
     * Passes when the check is off, when the adapter holds at least one page, or when its count is
     * a multiple of pageSize. With pageSize 40, a count of 25 fails, while 0 or 80 pass.
     */
    private fun isPageFull(): Boolean =
        !checkFullPages ||
                adapterItemCount() >= pageSize ||
                adapterItemCount() % pageSize == 0

    private fun isPositionReached(): Boolean {
        val position = visiblePosition()
        val reached = if (forward) {
            // With 40 items and prefetchDistance 14, loading triggers once position 26 or later is
            // visible.
            position >= (adapterItemCount() - prefetchDistance)
                .also { AppLogger.logDebug("Is next page: position $position >= $it") }
        } else {
            position < startThreshold
                .also { AppLogger.logDebug("Is next page: position $position < $it") }
        }
        return reached
    }

    private fun scrollFlow(): Flow<RecyclerViewScrollEvent> =
        recyclerView.scrollEventsFlow()

    // Emits the page number to load, derived from the adapter's item count
    fun pageEvents(): Flow<Int> {
        // Deduplicating on item count stops repeated scroll events from re-requesting the same
        // page until new items arrive. With pageSize 40, 40 or 55 items yield page 2 and 80 yields
        // page 3.
        return scrollFlow()
            .filter { canLoadPage() }
            .map { adapterItemCount() }
            .distinctUntilChanged()
            .onEach { AppLogger.logDebug("Pagination events. Items count $it") }
            .map { it / pageSize + 1 }
    }

    companion object
}
