/*
 * Assembles the archive screen. It collects the paging items and the view model's state flows, and
 * builds a staggered grid state seeded from the saved scroll position. It passes all of these to a
 * scaffold holding the top bar, selection bottom bar, snackbar host and list. When the screen
 * leaves composition, it writes the grid position back to the view model. A launched effect reruns
 * the reload logic whenever the reload flag or the loaded-items status changes.
 */
package classifieds.yalla.profile_presentation.ui.archive

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.paging.compose.collectAsLazyPagingItems
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import paging.compose.hasLoadedItems
import classifieds.yalla.profile_presentation.ui.widget.ProfileArchiveBottomBar

@Composable
fun ArchiveScreenContent(controller: ProfileArchiveController) {
    val items = controller.archiveViewModel.adsPagingFlow.collectAsLazyPagingItems()
    val scrollPosition by controller.archiveViewModel.scrollPositionFlow.collectAsState()
    // The saved index and offset only seed the initial state, so later emissions of
    // scrollPositionFlow do not move the grid while this state stays remembered.
    val state = rememberLazyStaggeredGridState(
        scrollPosition.firstVisibleItemIndex,
        scrollPosition.firstVisibleItemOffset
    )
    val needReload = controller.archiveViewModel.needReloadFlow.collectAsState()
    val selectedAds = controller.archiveViewModel.selectedAdsFlow.collectAsState()
    val actions = controller.archiveViewModel.observeErrors().collectAsState()
    val selectedCount = controller.archiveViewModel.archiveAdsCountStateFlow.collectAsState()
    val allMode = controller.archiveViewModel.allModeFlow.collectAsState()
    // Save the scroll position when the screen leaves composition
    DisposableEffect(null) {
        val saver = ScrollStateSaverEffect(controller, state)
        onDispose {
            saver.dispose()
        }
    }
    AppScaffold(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        topBar = {
            ArchiveContentLayout(controller, state, selectedCount, selectedAds, actions, allMode).ArchiveContent()
        },
        bottomBar = {
            ProfileArchiveBottomBar(
                multiSelectDelegate = controller.archiveViewModel,
                onDeleteClick = { controller.archiveViewModel.updateSelectionState(true) },
                onActiveClick = controller.archiveViewModel::clickOnActiveAds
            )
        },
        snackbarHost = {
            ArchiveTopBarContent(controller)
        },
        backgroundColor = AppTheme.colors.background,
    ) { paddingValues ->
        ArchiveListContent(items, controller, allMode, state, paddingValues)
    }

    // Keying on both values restarts the effect when the flag flips or when hasLoadedItems(items)
    // changes. needReload is passed as State, so ReloadEffect reads its current value.
    LaunchedEffect(needReload.value, hasLoadedItems(items)) {
        ReloadEffect(
            items = items,
            controller = controller,
            gridState = state,
            needReload = needReload
        )
    }
}
