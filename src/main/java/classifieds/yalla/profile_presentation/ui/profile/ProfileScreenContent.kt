/*
 * Builds the profile screen by collecting the view model's flows into Compose state and wiring a
 * nested-scroll connection that moves the header and actions as the staggered ad grid scrolls.
 * Content feeds these values into AppScaffold and renderContent. Two LaunchedEffects react to
 * paging and selection changes. A DisposableEffect hands back a ScrollStateSaver, which writes the
 * grid position and offsets to the view model when the screen leaves composition. The view model's
 * scrollState supplies those values again on the next composition, so scroll position survives
 * leaving and returning.
 */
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
import androidx.paging.compose.LazyPagingItems
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.State
import app.profile.model.ProfileMultiSelectModel
import classifieds.yalla.profile_presentation.ui.widget.SwipeActionsNestedScrollState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import classifieds.yalla.ads_presentation.model.AdModel

import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.presentation_base.widget.SetSystemUiColor
import classifieds.yalla.profile_presentation.ui.widget.rememberMyProfileNestedScrollConnection

import paging.compose.hasLoadedItems

@Composable
internal fun ProfileController.Content(bundle: Bundle?) {
    SetSystemUiColor(AppTheme.colors.background, AppTheme.colors.background)
    // Null when the parent controller is not a ProfileCallbacks; every later use goes through ?.
    // so nothing is called then. The cast is redone only when parentController changes.
    val parent = remember(parentController) { parentController as? ProfileCallbacks }
    val scrollState by viewModel.scrollState.collectAsState()
    val showNestedScroll = scrollState.isScaffoldCollapsed
    val uiState by viewModel.profileUiState.collectAsState()
    val selectedItemsFlow by viewModel.observeItems().collectAsState()
    // Only changes when the selection switches between empty and non-empty
    val hasSelection = snapshotFlow { selectedItemsFlow.isNotEmpty() }.collectAsState(false)
    val flowState by viewModel.flagFlow.collectAsState()
    val pageState = viewModel.observeLoadingState().collectAsState()
    val pairState by viewModel.adsArchiveCountFlow.collectAsState()
    val flagState by viewModel.observeAds().collectAsState()
    val pagingItems = viewModel.ads.collectAsLazyPagingItems()

    // The initial index and offset are read only when the state is first created, so later
    // scrollState emissions do not move the grid.
    val gridState = rememberLazyStaggeredGridState(
        initialFirstVisibleItemIndex = scrollState.firstVisibleItemIndex,
        initialFirstVisibleItemScrollOffset = scrollState.firstVisibleItemOffset
    )
    // The mode flags are passed as they are named here. isSwipeActionMode is true whenever a saved
    // bundle exists. isSwipeToActionMode follows the collapsed-scaffold flag. hasSelection and
    // pageState go in as State objects, so the connection can read their current values later.
    val scrollConnection = rememberMyProfileNestedScrollConnection(
        gridState = gridState,
        listener = parent,
        isSingleSelectMode = hasSelection,
        isSelectAllMode = pageState,
        isSwipeActionMode = bundle != null,
        isSwipeToActionMode = showNestedScroll,
        topOffset = scrollState.initialHeaderOffset,
        bottomOffset = scrollState.initialCollapsedHeaderOffset
    )
    val contentOffset by scrollConnection.contentOffsetState.collectAsState()
    val actionsOffset by scrollConnection.actionsOffsetState.collectAsState()
    val headerCollapsed by scrollConnection.isLockedState.collectAsState()
    // Runs on every recomposition, so the view model always holds the latest locked state from the
    // scroll connection.
    viewModel.setHeaderCollapsed(headerCollapsed)
    AppScaffold(
        modifier = Modifier
            .then(if (!uiState.isPoland) Modifier.nestedScroll(connection = scrollConnection) else Modifier)
            .fillMaxWidth()
            .navigationBarsPadding()
            .statusBarsPadding(),
        topBar = { },
        bottomBar = { renderBottomBar() },
        backgroundColor = if (isSystemInDarkTheme()) AppTheme.colors.background else AppTheme.colors.surface,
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
    val hasLoadedItems = hasLoadedItems(pagingItems)
    // Keyed on the reload flag and on whether any items have loaded. It re-runs when either
    // changes, and onPagingStateChanged acts only if the flag is true.
    LaunchedEffect(isLoading, hasLoadedItems) {
        onPagingStateChanged(pagingItems, gridState, flagState)
    }

    // Also keyed on actionsOffset, so it fires again each time that offset changes while
    // scrolling. For example, a selection with select-all off calls onRefresh, and both off calls
    // onRetry.
    LaunchedEffect(hasSelection.value, pageState.value, actionsOffset) {
        // ProfileCallbacks has only onRefresh/onRetry: as in notifyStateSettled, the tab menu comes back only
        // when neither select mode is on.
        if (hasSelection.value || pageState.value) parent?.onRefresh() else parent?.onRetry()
    }

    // The constant null key means this is set up once and disposed only when Content leaves
    // composition.
    DisposableEffect(null) {
        ScrollStateSaver(
            controller = this@Content,
            gridState = gridState,
            nestedScrollState = scrollConnection
        )
    }
}

// Profile twin of the archive ReloadEffect: after a bulk action raised the reload flag, the feed is
// refreshed, the selection errors cleared, the grid put back at the top and the flag lowered.
internal suspend fun ProfileController.onPagingStateChanged(
    items: LazyPagingItems<AdModel>,
    gridState: LazyStaggeredGridState,
    needReload: Boolean
) {
    if (needReload) {
        items.refresh()
        viewModel.clearErrors()
        // The scroll is skipped when the grid has no items.
        if (items.itemCount > 0) {
            gridState.scrollToItem(0)
        }
        viewModel.setLoading(false)
    }
}

// The screen body: the blocks onCreateView lays out (details, filter row and ad grid, with the
// header drawn over them at the actions offset).
@Composable
internal fun ProfileController.renderContent(
    scrollConnection: SwipeActionsNestedScrollState,
    staggeredGridState: LazyStaggeredGridState,
    pageState: State<Boolean>,
    uiState: ProfileUIState,
    actionsOffset: Float,
    contentOffset: Float,
    items: LazyPagingItems<AdModel>,
    selectedItems: List<ProfileMultiSelectModel>,
    pairState: Pair<Int?, Int?>,
    flowState: Boolean
) {
    // The header is the last child of the Box, so it is drawn on top of the column. It is placed
    // by actionsOffset rather than by the column's layout.
    Box(modifier = Modifier.fillMaxSize()) {
        Column {
            ProfileDetails(uiState, scrollConnection)
            FilterBlock(staggeredGridState, scrollConnection)
            ProfileFeed(
                lazyPagingItems = items,
                gridScrollState = staggeredGridState,
                currency = uiState.currency
            )
        }
        ProfileHeader(
            connection = scrollConnection,
            headerOffset = actionsOffset,
            profileUiState = uiState,
            gridScrollState = staggeredGridState
        )
    }
}
