/*
 * Shared RecyclerView setup that installs a linear or a staggered grid layout and routes every
 * recycled holder through recycleViewHolder so renderers can release their views. The staggered
 * setup takes its span count from DisplayInfo and can add spacing decoration, and
 * createFullSpanLayoutParams builds params for items that span the whole grid.
 */
package app.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.logging.AppLogger
import app.renderer.RendererViewHolder
import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.widget.StaggeredGridSpacingDecoration

    /**
     * Forwards recycling only to a RendererViewHolder's renderer; any exception it throws is
     * logged and swallowed so recycling goes on.
     */
    fun recycleViewHolder(holder: RecyclerView.ViewHolder) {
        try {
            if (holder is RendererViewHolder) holder.renderer.onViewRecycled(holder)
        } catch (e: Exception) {
            AppLogger.logThrowable(e)
        }
    }

    fun RecyclerView.setupLinearGrid(recycleChildrenOnDetach: Boolean = false) {
        layoutManager = LinearLayoutManager(context).apply {
            this.recycleChildrenOnDetach = recycleChildrenOnDetach
        }

        setRecyclerListener { holder ->
            recycleViewHolder(holder)
        }
    }

    fun createFullSpanLayoutParams(width: Int, height: Int): StaggeredGridLayoutManager.LayoutParams {
        return StaggeredGridLayoutManager.LayoutParams(width, height).apply {
            isFullSpan = true
        }
    }

    fun RecyclerView.setupStaggeredGrid(
        gridSpaceForTypes: List<Int> = emptyList(),
        withSpacing: Boolean = true,
        includeTop: Boolean = false,
        includeBottom: Boolean = false,
    ) {
        // The grid is vertical with DisplayInfo.spanCount() columns, and setHasFixedSize assumes
        // item changes never resize the RecyclerView itself.
        layoutManager = StaggeredGridLayoutManager(DisplayInfo.spanCount(), StaggeredGridLayoutManager.VERTICAL)
        setHasFixedSize(true)
        // Keeps 3 off-screen holders cached on tablets and 2 otherwise.
        this.setItemViewCacheSize(if (DisplayInfo.isTablet) 3 else 2)
        this.setRecyclerListener { holder ->
            recycleViewHolder(holder)
        }

        // Adds 16dp spacing between spans, passing through the top and bottom edge flags and the
        // item types to space.
        if (withSpacing) {
            addItemDecoration(
                StaggeredGridSpacingDecoration(
                    spanCount = DisplayInfo.spanCount(),
                    spacing = 16.dp,
                    includeBottom = includeBottom,
                    includeTop = includeTop,
                    forTypes = gridSpaceForTypes
                )
            )
        }
    }
