package pagination

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Layout params that make an item stretch across every column of a staggered grid.
 */
fun createFullSpanLayoutParams(width: Int, height: Int): StaggeredGridLayoutManager.LayoutParams =
    StaggeredGridLayoutManager.LayoutParams(width, height).apply {
        isFullSpan = true
    }
