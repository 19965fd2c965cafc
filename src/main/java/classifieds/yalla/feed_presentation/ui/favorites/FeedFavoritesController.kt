/*
 * Builds a Compose favourites screen with two horizontally paged tabs: a paged list of favourite
 * ads and a pull-to-refresh list of followed searches. All state lives in FeedFavoritesViewModel:
 * tabFlow holds the selected tab, stateFlow holds the search list and its loading, empty and error
 * flags, and widgetStates holds the confirmation alert currently on screen. The pager is the
 * source of the tab selection: tab clicks animate the pager, and every page change is written back
 * to the view model. The delete actions (the toolbar icon and swiping a search row) never delete
 * directly; they push an alert state, and only its right button runs the matching view model call.
 * Both lists report scroll direction to the parent controller so it can show or hide its bottom
 * bar.
 */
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
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.feed_presentation.ui.widget.FeedDefaultGroup
import classifieds.yalla.feed_presentation.ui.widget.FeedSearchSuggestionItem
import classifieds.yalla.pagination_presentation.widget.PaginationListUpdateContainer
import classifieds.yalla.shared.compose.widgets.AlertDialog
import classifieds.yalla.presentation_base.widget.BadgeTextCircle
import classifieds.yalla.presentation_base.widget.EmptyViewUINew
import classifieds.yalla.presentation_base.widget.SwipeToDelete
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.presentation_base.widget.swipeItemShape
import classifieds.yalla.shared.conductor.ui.ViewModelController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import listeners.BottomBarListener
import com.lalafo.R as ResourcesR
import com.lalafo.R as TranslationsR
import androidx.compose.material.IconButton

/**
 * Abstract base controller that gives the bundle and view model to ViewModelController and also
 * keeps its own references to them for the Compose content and setupViewModel.
 */
abstract class FeedFavoritesController(
    private val bundle: FavoritesBundle,
    private val viewModel: FeedFavoritesViewModel,
) : ViewModelController(bundle, viewModel) {

    /**
     * Sets the whole screen as the ComposeView content; every piece of UI state below is read from
     * view model flows, so recomposition follows their emissions.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppScaffold {
                val currentTab by viewModel.tabFlow.collectAsState()
                val searchesState by viewModel.stateFlow.collectAsState()
                // Keyed on parentController so the cast is redone if the parent changes; when the
                // parent does not implement BottomBarListener this is null and the show and hide
                // calls below do nothing.
                val bottomBarHost = remember(parentController) {
                    parentController as? BottomBarListener
                }
                // Forwards the scroll direction to the parent so it can show or hide its bottom bar.
                val connection = remember {
                    object : NestedScrollConnection {
                        /**
                         * Runs before the child list scrolls; a positive y delta (content dragged
                         * downward) shows the bottom bar, any other delta hides it.
                         */
                        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                            if (available.y > 0f) {
                                bottomBarHost?.showBottomBar()
                            } else {
                                bottomBarHost?.hideBottomBar()
                            }
                            // Consumes nothing, so the list and the pull-to-refresh still receive
                            // the full scroll delta.
                            return Offset.Zero
                        }
                    }
                }

                Scaffold(
                    modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding(),
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(text = stringResource(TranslationsR.string.favorites))
                            },
                            actions = {
                                val clearSearchesAlert = rememberDeleteAllSubscriptionsAlertState()
                                val clearAdsAlert = rememberDeleteAllFavoriteAdsAlertState()
                                IconButton(
                                    onClick = {
                                        if (currentTab == FeedFavoritesViewModel.Tab.Ads) {
                                            // The alert shown depends on the tab the view model
                                            // reports, which the pager effect below keeps in step
                                            // with the visible page.
                                            viewModel.showWidgetState(clearAdsAlert)
                                        } else {
                                            viewModel.showWidgetState(clearSearchesAlert)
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
                        // Page count is the number of Tab entries, and initialPage is the current
                        // tab's position in that list, so page index and Tab.entries index always
                        // refer to the same tab.
                        FeedFavoritesViewModel.Tab.entries.size
                    }
                    // animateScrollToPage is a suspend call, so tab clicks need a coroutine scope
                    // tied to this composition.
                    val scope = rememberCoroutineScope()

                    // Uses the tab's ordinal as the page index; entries are in declaration order,
                    // so ordinal equals the entries index used by the pager.
                    fun slidePager(tab: FeedFavoritesViewModel.Tab) {
                        scope.launch {
                            // A tab click only moves the pager; the view model learns about the
                            // new tab through the snapshotFlow effect, not from the click itself.
                            pagerState.animateScrollToPage(tab.ordinal)
                        }
                    }

                    // Keyed on Unit, so it starts once while this content is in composition;
                    // snapshotFlow emits the current page first and then each change, and
                    // launchIn(this) cancels the collection when the effect leaves.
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
                        // The indicator follows pagerState.currentPage, while the FeedTab colours
                        // follow the view model's tab, so both agree once selectTab has been
                        // processed.
                        TabRow(
                            selectedTabIndex = pagerState.currentPage,
                            modifier = Modifier.fillMaxWidth(),
                            backgroundColor = AppTheme.colors.background,
                            indicator = { tabPositions ->
                                TabRowDefaults.Indicator(
                                    modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                                    height = Spacing.xxSmall,
                                    color = AppTheme.colors.accent,
                                )
                            },
                            divider = { }
                        ) {
                            FeedTab(
                                selected = currentTab == FeedFavoritesViewModel.Tab.Ads,
                                title = stringResource(TranslationsR.string.ad_list),
                                onClick = { slidePager(FeedFavoritesViewModel.Tab.Ads) },
                            )
                            // The badge appears only for a positive count: searchesCounter 0 gives
                            // null and no badge, 3 gives "3".
                            FeedTab(
                                selected = currentTab == FeedFavoritesViewModel.Tab.Searches,
                                title = stringResource(TranslationsR.string.subscriptions_searches),
                                counter = searchesState.searchesCounter.toString()
                                    .takeIf { searchesState.searchesCounter > 0 },
                                onClick = { slidePager(FeedFavoritesViewModel.Tab.Searches) },
                            )
                        }
                        // Page 0 shows favourite ads and every other page shows searches; both
                        // groups get the same connection so either list can drive the bottom bar.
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

                    // A single alert slot is shared by the toolbar delete and the row swipe;
                    // whichever called showWidgetState last decides what the dialog asks and which
                    // action it carries.
                    val alert by viewModel.widgetStates.collectAsState()
                    if (alert.show) {
                        // Dismissing, the left button and the right button all end by clearing the
                        // widget states, so the dialog closes after any choice; only the right
                        // button runs an action first.
                        AlertDialog(
                            state = alert,
                            onDismissRequest = viewModel::clearWidgetStates,
                            onLeftClick = viewModel::clearWidgetStates,
                            onRightClick = {
                                // 1: delete one search, 2: clear searches, 3: clear favorite ads (the actions the
                                // remembered alert states carry)
                                when (alert.action) {
                                    1 -> viewModel.deleteSubscription(alert.itemId)
                                    2 -> viewModel.deleteAllSubscriptions()
                                    3 -> viewModel.clearFavoriteAds()
                                }
                                viewModel.clearWidgetStates()
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Renders favourite ads from the view model's paging flow; inside run, this is the
     * LazyPagingItems, passed on as this@run to the feed group.
     */
    @Composable
    fun FavoriteAdsGroup(nestedScrollConnection: NestedScrollConnection) {
        viewModel.items2.collectAsLazyPagingItems().run {
            // The container handles paging load and refresh UI around the content; the placeholder
            // is empty, so nothing is drawn in its place.
            PaginationListUpdateContainer(
                modifier = Modifier.nestedScroll(nestedScrollConnection),
                lazyPagingItems = this,
                paddingValues = PaddingValues(0.dp),
                content = {
                    FeedDefaultGroup(
                        lazyPagingItems = this@run,
                        favoriteAdsDelegate = viewModel,
                        adActionDelegate = viewModel,
                        feedBannerDelegate = viewModel,
                        feedScrollStateDelegate = viewModel,
                        feedReloadDelegate = viewModel,
                    )
                },
                placeholder = { },
            )
        }
    }

    @OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
    @Composable
    fun SearchesGroup(nestedScrollConnection: NestedScrollConnection) {
        // This collects the same stateFlow as the screen content, so the search list, flags and
        // badge counter come from one state value.
        val state by viewModel.stateFlow.collectAsState()
        // The spinner is driven only by isSwipeToRefreshLoading; a pull calls reloadForTab, and
        // the indicator stays until the view model clears that flag.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = state.isSwipeToRefreshLoading,
            onRefresh = viewModel::reloadForTab,
        )

        // nestedScroll is placed outside pullRefresh, so the bottom bar connection sees each
        // pre-scroll first and, consuming nothing, passes it on to the refresh gesture and list.
        Box(
            modifier = Modifier
                .nestedScroll(nestedScrollConnection)
                .pullRefresh(pullRefreshState)
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                // One row per subscription in state order, each followed by a divider.
                items(state.subscriptions) { search ->
                    val deleteAlert = rememberDeleteSubscriptionAlertState()
                    // confirmValueChange always returns false, so the row springs back to Settled;
                    // only an EndToStart swipe raises the alert, and a swipe the other way does
                    // nothing.
                    val dismissState = rememberSwipeToDismissBoxState(
                        initialValue = SwipeToDismissBoxValue.Settled,
                        confirmValueChange = { value ->
                            if (value == SwipeToDismissBoxValue.EndToStart) {
                                // Deletion happens only if the alert's right button is pressed,
                                // which calls deleteSubscription with this itemId.
                                viewModel.showWidgetState(deleteAlert.copy(itemId = search.id))
                            }
                            // The item stays until the deletion is confirmed in the alert.
                            false
                        },
                    )
                    // The row content is clipped to a shape chosen from the current swipe
                    // direction so its corners match the background shown behind the swipe.
                    SwipeToDelete(
                        modifier = Modifier.animateItem(),
                        state = dismissState,
                        content = {
                            FeedSearchSuggestionItem(
                                modifier = Modifier
                                    .combinedClickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = ripple(),
                                        onClick = { viewModel.onSubscriptionClicked(search) },
                                    )
                                    .clip(swipeItemShape(dismissState.dismissDirection))
                                    .background(
                                        if (search.hasNewAds) {
                                            // Searches with new ads get the highlight container
                                            // colour and the indicator dot; all others use the
                                            // plain background.
                                            AppTheme.colors.highlight.container
                                        } else {
                                            AppTheme.colors.background
                                        }
                                    ),
                                title = search.title,
                                description = search.description,
                                showIndicator = search.hasNewAds,
                                textStyle = AppTheme.typography.body2,
                            )
                        },
                        enabled = true,
                    )
                    // The divider starts at Spacing.medium, so it is inset from the start edge.
                    HorizontalDivider(
                        modifier = Modifier.padding(start = Spacing.medium),
                        thickness = Spacing.hairline,
                    )
                }
                // Adds Spacing.xxxLarge of empty space after the last row.
                item {
                    Spacer(Modifier.height(Spacing.xxxLarge))
                }
            }

            // Shown when the list is empty or a network or unknown error is flagged; in the Box it
            // is drawn over the list, fading in and out as the flags change.
            AnimatedVisibility(
                visible = state.showEmptyState ||
                        state.showNetworkErrorMessage ||
                        state.showUnknownErrorMessage,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The title, message, icon and button text are filled only for the empty state;
                // for the error cases they become empty strings or null and the error flags decide
                // what is shown.
                EmptyViewUINew(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = Spacing.xxxLarge),
                    showNetworkError = state.showNetworkErrorMessage,
                    showUnexpectedError = state.showUnknownErrorMessage,
                    title = stringResource(TranslationsR.string.subscriptions_no_followed_searches_title)
                        .takeIf { state.showEmptyState }
                        .orEmpty(),
                    message = stringResource(TranslationsR.string.subscriptions_no_followed_searches_message)
                        .takeIf { state.showEmptyState }
                        .orEmpty(),
                    icon = painterResource(ResourcesR.drawable.ic_empty_subscriptions)
                        .takeIf { state.showEmptyState },
                    showActionButton = state.showEmptyState,
                    actionButtonText = stringResource(TranslationsR.string.favorites_discover_cool_items)
                        .takeIf { state.showEmptyState }
                        .orEmpty(),
                    onActionClick = {
                        if (state.showEmptyState) {
                            // In the empty state the action leaves the screen through the view
                            // model's navigate; otherwise the same click reloads the current tab.
                            viewModel.navigate()
                        } else {
                            viewModel.reloadForTab()
                        }
                    },
                )
            }

            // Drawn after the list and the empty overlay, so the loading UI stacks on top of both
            // while isLoading is true.
            loadingUI(state.isLoading)

            // Drawn last and pinned to the top centre, so the pull indicator stays above the list,
            // overlay and loading UI.
            PullRefreshIndicator(
                refreshing = state.isSwipeToRefreshLoading,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = AppTheme.colors.primary,
                backgroundColor = colorResource(ResourcesR.color.swipe_refresh_layout_progress_bg),
            )
        }
    }

    /**
     * The base setup runs first, then the bundle is passed to the view model with applyBundle.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.applyBundle(bundle)
    }

    /**
     * One tab label with an optional counter badge; selected only switches between accent and
     * secondary text colours.
     */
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
            selectedContentColor = AppTheme.colors.accent,
            unselectedContentColor = AppTheme.colors.secondaryText,
        ) {
            // The Box lets the badge sit at the title's top end, shifted by Spacing.medium
            // horizontally and Spacing.small vertically.
            Box {
                Text(
                    text = title,
                    modifier = Modifier.padding(vertical = Spacing.medium),
                    style = AppTheme.typography.tabTitle,
                )
                // A null counter draws no badge, which is how the ads tab and a zero search count
                // appear.
                counter?.let {
                    BadgeTextCircle(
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
