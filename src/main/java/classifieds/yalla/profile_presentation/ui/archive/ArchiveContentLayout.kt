package classifieds.yalla.profile_presentation.ui.archive

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.profile_presentation.ui.widget.renderSelectAllButton
import numbers.NumberUtils

class ArchiveContentLayout(
    private val controller: ProfileArchiveController,
    private val state: LazyStaggeredGridState,
    private val pageNumberState: State,
    private val pagesState: State,
    private val itemsState: State,
    private val retryState: State
) {
    @Composable
    fun ArchiveContent() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopAppBar(
                title = ArchiveComposableSingletons.INSTANCE.title(),
                navigationIcon = {
                    IconButton(
                        onClick = controller.viewModel::clickOnBack,
                        content = ArchiveComposableSingletons.INSTANCE.backIcon()
                    )
                }
            )
            // The filter block sits between the app bar and the paging controls, sharing the grid
            // state.
            controller.filterBlock(state)
            // The page number is normalised to an Int before the controls use it.
            val currentPage = NumberUtils.toIntValue(OnCreateViewState.getPageNumber(pageNumberState))
            val totalPages = OnCreateViewState.getPagesList(pagesState).size
            val totalItems = OnCreateViewState.getItemsList(itemsState).size
            // Pages count as shown when any page exists or retry is visible. For example, zero
            // pages with retry visible still gives true, so the retry control can appear before
            // anything has loaded.
            val hasPages = OnCreateViewState.getPagesList(pagesState).isNotEmpty() ||
                OnCreateViewState.isRetryVisible(retryState)
            val hasRetry = OnCreateViewState.isRetryVisible(retryState)

            // Dismiss and retry both go to the view model; retry clears the stored errors.
            renderSelectAllButton(
                currentPage = currentPage,
                totalItems = totalItems,
                totalPages = totalPages,
                onDismiss = { controller.viewModel.dismiss() },
                onShowRetry = { controller.viewModel.clearErrors() },
                showPages = hasPages,
                showRetry = hasRetry,
            )
        }
    }
}
