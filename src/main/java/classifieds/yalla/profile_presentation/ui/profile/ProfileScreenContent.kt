package classifieds.yalla.profile_presentation.ui.profile

import android.os.Bundle

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.paging.compose.collectAsLazyPagingItems

import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.presentation_base.widget.SystemBarsColors
import classifieds.yalla.profile_presentation.ui.widget.rememberProfileNestedScrollConnection

import paging.hasLoadedItems

@Composable
internal fun ProfileController.Content(bundle: Bundle?) {
    SystemBarsColors(AppTheme.colors.background, AppTheme.colors.background)
    val parent = remember(parentController) { parentController as? ProfileCallbacks }
    val scrollState by viewModel.scrollState.collectAsState()
    val showNestedScroll by viewModel.showNestedScroll.collectAsState()
    val uiState by viewModel.uiState.collectAsState()
    val selectedItemsFlow by viewModel.selectedItemsFlow.collectAsState()
    // Only changes when the selection switches between empty and non-empty
    val hasSelection = snapshotFlow { selectedItemsFlow.isNotEmpty() }.collectAsState(false)
    val flowState by viewModel.flagFlow.collectAsState()
    val pageState = viewModel.pageState.collectAsState()
    val pairState by viewModel.pairState.collectAsState()
    val flagState by viewModel.flagState.collectAsState()
    val pagingItems = viewModel.pagingFlow.collectAsLazyPagingItems()

    // These initial values are read only when the grid state is first remembered; later
    // scrollState emissions do not move an existing grid.
    val gridState = rememberLazyStaggeredGridState(
        initialFirstVisibleItemIndex = scrollState.firstVisibleItemIndex,
        initialFirstVisibleItemScrollOffset = scrollState.initialContentOffset
    )
    val scrollConnection = rememberProfileNestedScrollConnection(
        gridState = gridState,
        parent = parent,
        hasSelection = hasSelection,
        pageState = pageState,
        isRestored = bundle != null,
        showActionList = showNestedScroll,
        initialHeaderOffset = scrollState.initialHeaderOffset,
        initialHeaderCollapsedOffset = scrollState.initialCollapsedHeaderOffset
    )
    val contentOffset by scrollConnection.contentOffsetState.collectAsState()
    val actionsOffset by scrollConnection.actionsOffsetState.collectAsState()
    val headerCollapsed by scrollConnection.isLockedState.collectAsState()
    // Runs on every recomposition, so the view model is given the current collapsed flag each
    // time.
    viewModel.setHeaderCollapsed(headerCollapsed)
    AppScaffold(
        modifier = Modifier
            .then(if (!uiState.isPoland) Modifier.nestedScroll(connection = scrollConnection) else Modifier)
            .fillMaxWidth()
            .navigationBarsPadding()
            .statusBarsPadding(),
        topBar = { renderToolbar() },
        bottomBar = { renderBottomBar() },
        backgroundColor = if (isSystemInDarkTheme()) AppTheme.colors.background else AppTheme.colors.lightBackground,
        content = {
            renderContent(
                scrollConnection = scrollConnection,
                staggeredGridState = gridState,
                pageState = pageState,
                uiState = uiState,
                actionsOffset = actionsOffset,
                contentOffset = contentOffset,
                items = pagingItems,
                selectedItems = selectedItemsFlow,
                pairState = pairState,
                flowState = flowState
            )
        }
    )

    val isLoading = flagState
    val hasLoadedItems = pagingItems.hasLoadedItems()
    // Keyed on flagState and whether any items are loaded, so onPagingStateChanged reruns only
    // when one of those flips, not on every page append.
    LaunchedEffect(isLoading, hasLoadedItems) {
        onPagingStateChanged(pagingItems, gridState, flagState)
    }

    // parent is null when parentController is not ProfileCallbacks, and then no scroll state is
    // reported.
    LaunchedEffect(hasSelection.value, pageState.value, actionsOffset) {
        parent?.onScrollStateChanged(hasSelection.value, pageState.value, actionsOffset)
    }

    // The key never changes, so the saver is created once and dispose runs only when Content
    // leaves the composition, capturing the last scroll position.
    DisposableEffect(null) {
        ScrollStateSaver(
            controller = this@Content,
            gridState = gridState,
            nestedScrollState = scrollConnection
        )
    }
}
