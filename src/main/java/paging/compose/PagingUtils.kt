/*
 * True only when items exist and the refresh is idle with more pages to load.
 */
package paging.compose

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

fun hasLoadedItems(items: LazyPagingItems<*>): Boolean = items.itemCount > 0 &&
        items.loadState.refresh == LoadState.NotLoading(endOfPaginationReached = false)
