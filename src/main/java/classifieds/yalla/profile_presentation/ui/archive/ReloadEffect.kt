/*
 * Carries out a pending reload of the archive list. It refreshes the paging items, clears errors,
 * jumps the grid to the top when there are items, and ends the loading state.
 */
package classifieds.yalla.profile_presentation.ui.archive

import classifieds.yalla.ads_presentation.model.AdModel
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems

internal suspend fun ReloadEffect(
    items: LazyPagingItems<AdModel>,
    controller: ProfileArchiveController,
    gridState: LazyStaggeredGridState,
    needReload: State<Boolean>
) {
    // Runs only when a bulk action raised the reload flag; otherwise nothing happens.
    if (needReload.value) {
        items.refresh()
        controller.archiveViewModel.clearErrors()
        // Skips scrollToItem when the list is empty, since there is no index 0 to scroll to.
        if (items.itemCount > 0) {
            gridState.scrollToItem(0)
        }
        controller.archiveViewModel.setLoading(false)
    }
}
