package classifieds.yalla.feed_presentation.ui.favorites

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.AppTopBar
import classifieds.yalla.design_system.design.compose.ScreenScaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.feed_presentation.ui.widget.feedDefaultGroup
import classifieds.yalla.feed_presentation.ui.widget.feedSearchSuggestionItem
import classifieds.yalla.pagination_presentation.widget.PaginationListUpdateContainer
import classifieds.yalla.presentation_base.widget.AppAlertDialog
import classifieds.yalla.presentation_base.widget.CounterBadge
import classifieds.yalla.presentation_base.widget.EmptyView2
import classifieds.yalla.presentation_base.widget.SwipeToDelete
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.presentation_base.widget.swipeToDeleteShape
import classifieds.yalla.shared.conductor.ui.ViewModelController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import navigation.BottomBarHost
import com.lalafo.R as ResourcesR
import com.lalafo.R as TranslationsR
import widgets.ToolbarButton

/**
 * Favorites screen with two pager pages, favorite ads and saved searches. The view model's
 * selected tab follows the pager, and every destructive action goes through one shared alert.
 */
abstract class FeedFavoritesController(
    private val bundle: FavoritesBundle,
    private val viewModel: FeedFavoritesViewModel,
) : ViewModelController<FeedFavoritesViewModel>(bundle, viewModel) {

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppScaffold {
                val currentTab by viewModel.selectedTab.collectAsState()
                val searchesState by viewModel.searchesState.collectAsState()
                // Keyed on parentController so the cast is redone if the parent changes. When the
                // parent is not a BottomBarHost this is null and scrolling leaves the bar alone.
                val bottomBarHost = remember(parentController) {
                    parentController as? BottomBarHost
                }
                // Forwards the scroll direction to the parent so it can show or hide its bottom bar.
                val connection = remember {
                    object : NestedScrollConnection {
                        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                            // A delta of exactly zero falls into the hide branch.
                            if (available.y > 0f) {
                                bottomBarHost?.showBottomBar()
                            } else {
                                bottomBarHost?.hideBottomBar()
                            }
                            // Nothing is consumed, so the list and pull-to-refresh still receive
                            // the full scroll delta.
                            return Offset.Zero
                        }
                    }
                }

                ScreenScaffold(
                    modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding(),
                    topBar = {
                        AppTopBar(
                            title = {
                                Text(text = stringResource(TranslationsR.string.favorites))
                            },
                            actions = {
                                val clearSearchesAlert = clearSearchesAlertState()
                                val clearAdsAlert = clearAdsAlertState()
                                ToolbarButton(
                                    onClick = {
                                        if (currentTab == FeedFavoritesViewModel.Tab.Ads) {
                                            // The alert is chosen from the tab at click time. The
                                            // searches alert is used for every tab other than Ads.
                                            viewModel.showAlert(clearAdsAlert)
                                        } else {
                                            viewModel.showAlert(clearSearchesAlert)
                                        }
                                    },
                                ) {
                                    Icon(
                                        painter = painterResource(ResourcesR.drawable.ic_delete),
                                        contentDescription = null,
                                    )
                                }
                            },
                        )
                    },
                ) { paddings ->
                    val pagerState = rememberPagerState(
                        initialPage = FeedFavoritesViewModel.Tab.entries.indexOf(currentTab),
                    ) {
                        FeedFavoritesViewModel.Tab.entries.size
                    }
                    val scope = rememberCoroutineScope()

                    fun slidePager(tab: FeedFavoritesViewModel.Tab) {
                        scope.launch {
                            pagerState.animateScrollToPage(tab.ordinal)
                        }
                    }

                    // Runs once per composition. snapshotFlow emits the current page first and
                    // then every change. Swipes and tab taps therefore both reach selectTab,
                    // because taps only move the pager.
                    LaunchedEffect(Unit) {
                        snapshotFlow { pagerState.currentPage }
                            .onEach { page -> viewModel.selectTab(FeedFavoritesViewModel.Tab.entries[page]) }
                            .launchIn(this)
                    }

                    Column(
                        modifier = Modifier
                            .padding(paddings)
                            .fillMaxWidth()
                    ) {
                        // The indicator follows pagerState, while FeedTab.selected follows the
                        // view model's tab. The two can differ until selectTab has been applied.
                        TabRow(
                            selectedTabIndex = pagerState.currentPage,
                            modifier = Modifier.fillMaxWidth(),
                            backgroundColor = AppTheme.colors.background,
                            indicator = { tabPositions ->
                                TabRowDefaults.Indicator(
                                    modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                                    height = Spacing.xxSmall,
                                    color = AppTheme.colors.components.tabs.content.selected,
                                )
                            },
                            divider = { }
                        ) {
                            FeedTab(
                                selected = currentTab == FeedFavoritesViewModel.Tab.Ads,
                                title = stringResource(TranslationsR.string.ad_list),
                                onClick = { slidePager(FeedFavoritesViewModel.Tab.Ads) },
                            )
                            FeedTab(
                                selected = currentTab == FeedFavoritesViewModel.Tab.Searches,
                                title = stringResource(TranslationsR.string.subscriptions_searches),
                                counter = searchesState.badgeCount.toString()
                                    .takeIf { searchesState.badgeCount > 0 },
                                onClick = { slidePager(FeedFavoritesViewModel.Tab.Searches) },
                            )
                        }
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.fillMaxSize(),
                        ) { page ->
                            if (page == 0) {
                                FavoriteAdsGroup(connection)
                            } else {
                                SearchesGroup(connection)
                            }
                        }
                    }

                    val alert by viewModel.alertState.collectAsState()
                    if (alert.isVisible) {
                        AppAlertDialog(
                            state = alert,
                            onDismiss = viewModel::hideAlert,
                            onNegativeClick = viewModel::hideAlert,
                            onPositiveClick = {
                                // 1: delete one search, 2: clear favorite ads, 3: clear searches
                                when (alert.action) {
                                    // itemId is only set by the swipe handler in SearchesGroup,
                                    // which copies the delete alert with the search's id.
                                    1 -> viewModel.deleteSearch(alert.itemId)
                                    2 -> viewModel.clearFavoriteAds()
                                    3 -> viewModel.clearSearches()
                                }
                                viewModel.hideAlert()
                            },
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun FavoriteAdsGroup(nestedScrollConnection: NestedScrollConnection) {
        // Inside run, this is the LazyPagingItems instance, passed on as dataSource. The view
        // model handles all item callbacks.
        viewModel.favoriteAds.collectAsLazyPagingItems().run {
            PaginationListUpdateContainer(
                modifier = Modifier.nestedScroll(nestedScrollConnection),
                lazyPagingItems = this,
                snackbarPaddings = PaddingValues(0.dp),
                listContent = {
                    feedDefaultGroup(
                        dataSource = this@run,
                        onSelect = viewModel,
                        onLike = viewModel,
                        analyticsEvent = viewModel,
                        analyticsScreen = viewModel,
                        addToComparison = viewModel,
                    )
                },
                bannerContent = { },
            )
        }
    }

    @OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
    @Composable
    fun SearchesGroup(nestedScrollConnection: NestedScrollConnection) {
        val state by viewModel.searchesState.collectAsState()
        // Refreshing mirrors state.isLoading, so the spinner stays until the view model reports
        // the load finished.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = state.isLoading,
            onRefresh = viewModel::reloadCurrentTab,
        )

        // The bottom-bar connection is the outer nested-scroll parent, so it sees each pre-scroll
        // delta before pull-to-refresh.
        Box(
            modifier = Modifier
                .nestedScroll(nestedScrollConnection)
                .pullRefresh(pullRefreshState)
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                items(state.subscriptions) { search ->
                    val deleteAlert = deleteSearchAlertState()
                    val dismissState = rememberSwipeToDismissBoxState(
                        initialValue = SwipeToDismissBoxValue.Settled,
                        confirmValueChange = { value ->
                            if (value == SwipeToDismissBoxValue.EndToStart) {
                                viewModel.showAlert(deleteAlert.copy(itemId = search.id))
                            }
                            // The item stays until the deletion is confirmed in the alert.
                            false
                        },
                    )
                    SwipeToDelete(
                        modifier = Modifier.animateItem(),
                        state = dismissState,
                        itemContent = {
                            feedSearchSuggestionItem(
                                modifier = Modifier
                                    .combinedClickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = ripple(),
                                        onClick = { viewModel.openSearch(search) },
                                    )
                                    .clip(swipeToDeleteShape(dismissState.dismissDirection))
                                    .background(
                                        if (search.hasNewAds) {
                                            // Searches with new ads get a highlighted surface and
                                            // highlighted text, others the plain background.
                                            AppTheme.colors.surface.highlighted
                                        } else {
                                            AppTheme.colors.background
                                        }
                                    ),
                                title = search.title,
                                description = search.description,
                                highlighted = search.hasNewAds,
                                textStyle = AppTheme.typography.body2,
                            )
                        },
                        enabled = true,
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(start = Spacing.medium),
                        thickness = Spacing.hairline,
                    )
                }
                item {
                    // Always added, even when there are no searches, leaving xxxLarge of space
                    // after the last row.
                    Spacer(Modifier.height(Spacing.xxxLarge))
                }
            }

            // One overlay covers three cases. The empty-state flag picks its texts, image and
            // button, and the error flags pick the error variant.
            AnimatedVisibility(
                visible = state.showEmptyState ||
                        state.showNetworkErrorMessage ||
                        state.showUnknownErrorMessage,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // In the error cases title, message and button text are empty strings and the
                // image is null, so EmptyView2 relies on the error flags alone.
                EmptyView2(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = Spacing.xxxLarge),
                    isNetworkError = state.showNetworkErrorMessage,
                    isUnknownError = state.showUnknownErrorMessage,
                    title = stringResource(TranslationsR.string.subscriptions_no_followed_searches_title)
                        .takeIf { state.showEmptyState }
                        .orEmpty(),
                    message = stringResource(TranslationsR.string.subscriptions_no_followed_searches_message)
                        .takeIf { state.showEmptyState }
                        .orEmpty(),
                    image = painterResource(ResourcesR.drawable.ic_empty_subscriptions)
                        .takeIf { state.showEmptyState },
                    showButton = state.showEmptyState,
                    buttonText = stringResource(TranslationsR.string.favorites_discover_cool_items)
                        .takeIf { state.showEmptyState }
                        .orEmpty(),
                    onButtonClick = {
                        if (state.showEmptyState) {
                            // The flag is read at click time. The empty state leads to the feed,
                            // and every other case retries the load.
                            viewModel.openFeed()
                        } else {
                            viewModel.reloadCurrentTab()
                        }
                    },
                )
            }

            loadingUI(state.searchesCounter)

            // Declared last in the Box so it draws above the list and the empty view.
            PullRefreshIndicator(
                refreshing = state.isLoading,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = AppTheme.colors.primary,
                backgroundColor = colorResource(ResourcesR.color.swipe_refresh_layout_progress_bg),
            )
        }
    }

    override fun setupViewModel() {
        // The base setup must run before initialize receives the bundle.
        super.setupViewModel()
        viewModel.initialize(bundle)
    }

    @Composable
    private fun FeedTab(
        modifier: Modifier = Modifier,
        title: String,
        selected: Boolean,
        counter: String? = null,
        onClick: () -> Unit,
    ) {
        Tab(
            selected = selected,
            onClick = onClick,
            modifier = modifier,
            selectedContentColor = AppTheme.colors.components.tabs.content.selected,
            unselectedContentColor = AppTheme.colors.components.tabs.content.unselected,
        ) {
            Box {
                Text(
                    text = title,
                    modifier = Modifier.padding(vertical = Spacing.medium),
                    style = AppTheme.typography.tabTitle,
                )
                counter?.let {
                    // Pinned to the title's top-end corner and pushed out by medium horizontally
                    // and small vertically, so it sits beside the title, not on it.
                    CounterBadge(
                        it,
                        Modifier
                            .align(Alignment.TopEnd)
                            .offset(Spacing.medium, Spacing.small),
                    )
                }
            }
        }
    }
}
