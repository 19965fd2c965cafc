/*
 * Shows a paged, pull-to-refresh feed of business profiles in a two-column Compose grid. The view
 * model supplies the paging flow and several StateFlows: title variant, banner visibility, profile
 * presence, placeholder color and the loading overlay. The composables collect these, and clicks
 * and retries go back to the view model or to the paging items. The Paging load state decides
 * which layer is visible: skeleton cards on the first load, the grid once data exists, and an
 * empty or error view when the refresh ends with no items or fails. Logo and cover sizes are
 * remembered in pixels and passed down to each card.
 */
package classifieds.yalla.features.business

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import classifieds.yalla.features.business.widgets.bannerView
import classifieds.yalla.features.business.widgets.header
import classifieds.yalla.features.business.widgets.item as businessProfileItem
import classifieds.yalla.features.business.widgets.placeholder
import classifieds.yalla.presentation_base.widget.SetSystemUiDefault
import classifieds.yalla.shared.compose.widgets.EmptyViewUI
import classifieds.yalla.shared.compose.widgets.LoadingUI
import classifieds.yalla.shared.compose.widgets.TopAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.UnexpectedException
import common.model.Identifiable
import com.lalafo.R as StringsR
import androidx.compose.ui.res.stringResource
import classifieds.yalla.shared.compose.theme.AppTheme
import com.lalafo.R as UiKitR

/**
 * Hands its single view model to ViewModelController; every state read and callback in the UI
 * below goes through that same instance.
 */
class BusinessProfilesFeedController(private val viewModel: BusinessProfilesFeedViewModel) :
    ViewModelController(viewModels = arrayOf(viewModel)
) {

    /**
     * Builds the screen in one setContent call. A themed Scaffold has a top bar whose title
     * depends on businessAbsentState, and a content area where the grid, the empty and error
     * views, the pull-refresh indicator and an optional loading overlay are stacked in draw order.
     */
    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                SetSystemUiDefault()
                // When this flow holds true, the title switches to the loyalty string, and the
                // same flag is passed to the grid for the banner and headers.
                val isLoyaltyFeed by viewModel.businessAbsentState.collectAsState()
                Scaffold(
                    modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
                    topBar = {
                        TopAppBar(
                            containerColor = colorResource(UiKitR.color.themed_controller_background),
                            navigationIcon = painterResource(UiKitR.drawable.ic_arrow_back),
                            title = stringResource(
                                if (isLoyaltyFeed) StringsR.string.loyalty_businesses
                                else StringsR.string.all_business_profiles_title
                            ),
                            onNavigate = viewModel::onBackPressed,
                        )
                    },
                    containerColor = colorResource(UiKitR.color.themed_controller_background),
                ) { paddingValues ->
                    val pagingItems = viewModel.pagingData.collectAsLazyPagingItems()

                    // The source error wins; the combined state is only a fallback.
                    val isNetworkError by remember {
                        // Reading loadState inside derivedStateOf recomputes the flag on every new
                        // Paging load state, but readers recompose only when the Boolean itself
                        // flips.
                        derivedStateOf {
                            val loadState = pagingItems.loadState
                            val error = loadState.source.refresh as? LoadState.Error
                                ?: loadState.refresh as? LoadState.Error
                            // Gives false when there is no error or when the throwable is of any
                            // type other than NetworkException.
                            error?.error is NetworkException
                        }
                    }
                    // Same lookup as the network flag, but it tests the found error for
                    // UnexpectedException.
                    val isUnexpectedError by remember {
                        derivedStateOf {
                            val loadState = pagingItems.loadState
                            val error = loadState.source.refresh as? LoadState.Error
                                ?: loadState.refresh as? LoadState.Error
                            error?.error is UnexpectedException
                        }
                    }

                    val density = LocalDensity.current
                    val logoSize by remember {
                        derivedStateOf {
                            // 64dp rounded to whole pixels, for example 192px at density 3.0, used
                            // as both sides of the logo size given to every card.
                            val side = with(density) { 64.dp.roundToPx() }
                            IntSize(side, side)
                        }
                    }
                    val configuration = LocalConfiguration.current
                    val screenDensity = LocalDensity.current
                    // Two cards per row: half of the screen width minus the paddings and the gap.
                    val coverSize by remember {
                        derivedStateOf {
                            val height = with(density) { 80.dp.roundToPx() }
                            // Example: a 360dp wide screen gives (360 - 48) / 2 = 156dp, which is
                            // 312px at density 2.0, with a fixed 80dp height (160px at that
                            // density).
                            IntSize(
                                with(screenDensity) { ((configuration.screenWidthDp.dp - 48.dp) / 2).roundToPx() },
                                height
                            )
                        }
                    }

                    val isRefreshing by remember {
                        derivedStateOf {
                            // Requires at least one item, so the pull indicator stays hidden
                            // during the first load, when the grid shows placeholders instead.
                            pagingItems.itemCount > 0 && pagingItems.loadState.refresh == LoadState.Loading
                        }
                    }
                    // A pull gesture calls pagingItems.refresh, which reloads the feed from its
                    // first page.
                    val pullRefreshState = rememberPullRefreshState(isRefreshing, pagingItems::refresh)

                    // Children are layered in order: the grid, then the empty or error view, then
                    // the indicator on top, all under the pull-refresh gesture.
                    Box(modifier = Modifier.padding(paddingValues).pullRefresh(pullRefreshState)) {
                        // The grid fades out only for the two recognised error kinds; on an empty
                        // result it stays visible, with the empty view drawn over it.
                        AnimatedVisibility(
                            visible = !isNetworkError && !isUnexpectedError,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            BusinessProfileFeedsGrid(pagingItems, logoSize, coverSize, isLoyaltyFeed)
                        }

                        val isEmpty by remember {
                            derivedStateOf {
                                // Empty means the refresh finished without error and produced zero
                                // items; while loading or after a failed refresh this stays false.
                                pagingItems.itemCount == 0 && pagingItems.loadState.refresh is LoadState.NotLoading
                            }
                        }
                        AnimatedVisibility(
                            visible = isEmpty || isNetworkError || isUnexpectedError,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            // The three checks are independent ifs, so each view appears whenever
                            // its own flag holds; isEmpty needs a NotLoading refresh, while the
                            // error flags look for an Error state.
                            if (isEmpty) {
                                // The action button here calls onBannerClicked, and it is hidden
                                // when bannerVisibleState is false.
                                val isBannerEnabled by viewModel.bannerVisibleState.collectAsState()
                                EmptyViewUI(
                                    painter = painterResource(UiKitR.drawable.ic_pro_sellers),
                                    title = stringResource(StringsR.string.all_business_profiles_empty_title),
                                    subtitle = stringResource(StringsR.string.all_business_profiles_empty_description),
                                    retryTitle = stringResource(StringsR.string.profile_know_more),
                                    onRetry = viewModel::onBannerClicked,
                                    retry = isBannerEnabled,
                                )
                            }
                            // Retry re-runs the paging refresh; this view fades out once the new
                            // load state no longer carries a NetworkException.
                            if (isNetworkError) {
                                EmptyViewUI(
                                    painter = painterResource(UiKitR.drawable.ic_no_internet),
                                    title = stringResource(StringsR.string.all_no_internet_connection),
                                    subtitle = stringResource(StringsR.string.error_internet_connection),
                                    retryTitle = stringResource(StringsR.string.all_retry),
                                    onRetry = pagingItems::refresh,
                                    retry = true,
                                )
                            }
                            if (isUnexpectedError) {
                                EmptyViewUI(
                                    painter = painterResource(UiKitR.drawable.ic_warning),
                                    title = stringResource(StringsR.string.all_Ooops),
                                    subtitle = stringResource(StringsR.string.all_error_something_happened),
                                    retryTitle = stringResource(StringsR.string.all_retry),
                                    onRetry = pagingItems::refresh,
                                    retry = true,
                                )
                            }
                        }

                        // Sits at the top centre above the other layers and spins only while
                        // isRefreshing holds, that is, during a refresh of an already filled list.
                        PullRefreshIndicator(
                            refreshing = isRefreshing,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter),
                            contentColor = colorResource(UiKitR.color.swipe_refresh_layout_progress),
                            backgroundColor = colorResource(UiKitR.color.themed_controller_background),
                        )
                    }

                    // Drawn after the Box inside the Scaffold content, so the overlay covers the
                    // feed whenever isLoading is true, regardless of the paging load state.
                    val isLoading by viewModel.isLoading.collectAsState()
                    if (isLoading) {
                        LoadingUI(visible = true)
                    }
                }
            }
        }
    }

    /**
     * Renders the two-column grid. While the first page loads it shows skeleton cards; otherwise
     * it shows an optional full-width banner followed by the paged headers and profile cards. Two
     * more skeleton cards go at the end while the next page is appended, and item clicks are
     * routed to the view model.
     */
    @Composable
    fun BusinessProfileFeedsGrid(
        lazyPagingItems: LazyPagingItems<Any>,
        logoSize: IntSize,
        coverSize: IntSize,
        isLoyaltyFeed: Boolean,
    ) {
        val isInitialLoading by remember {
            derivedStateOf {
                // True only before any item has arrived; once a page is shown, later refreshes
                // keep the old items on screen instead of going back to placeholders.
                lazyPagingItems.itemCount == 0 && lazyPagingItems.loadState.refresh == LoadState.Loading
            }
        }
        val isAppending by remember {
            derivedStateOf { lazyPagingItems.loadState.append == LoadState.Loading }
        }
        val isBannerEnabled by viewModel.bannerVisibleState.collectAsState()
        // When hasBusinessProfileState is true, the banner is left out even if bannerVisibleState
        // allows it.
        val isBannerHidden by viewModel.hasBusinessProfileState.collectAsState()
        // The value of uiState is passed as it stands to every placeholder as its color.
        val placeholderColor by viewModel.uiState.collectAsState()
            
        val gridState = rememberLazyGridState()
            
        // The 16dp side padding and 16dp spacing here are the figures the cover-width calculation
        // subtracts (16 + 16 + 16 = 48dp), so they must change together.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            state = gridState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 0.dp, 16.dp, 0.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            if (isInitialLoading) {
                // Eight skeleton cards fill four rows of the two columns during the first load.
                items(8) {
                    placeholder(placeholderColor)
                }
            } else {
                if (isBannerEnabled && !isBannerHidden) {
                    // Spans both columns and comes before the paged items, so it forms the first
                    // row of the feed.
                    item(span = { GridItemSpan(2) }) {
                        bannerView(
                            Modifier.fillMaxWidth().height(125.dp),
                            viewModel::onBannerClicked,
                            isLoyaltyFeed
                        )
                    }
                }

                // Section items take the whole row, profile cards one column each.
                items(
                    count = lazyPagingItems.itemCount,
                    key = { index -> (lazyPagingItems[index] as Identifiable).id() },
                    span = { index ->
                        GridItemSpan(if (lazyPagingItems[index] is BusinessProfileFeedHeader) 2 else 1)
                    }
                ) { index ->
                    when (val item = lazyPagingItems[index]) {
                        is BusinessProfileFeedItem -> {
                            // Every paged item must implement Identifiable with a unique id,
                            // because the key lambda casts each item and duplicate keys are
                            // rejected by the lazy grid. The card's click opens the seller profile
                            // by its id, while viewBusinessProfile is handed to the card as a
                            // separate callback.
                            businessProfileItem(
                                item,
                                logoSize,
                                coverSize,
                                { viewModel.openSellerProfile(item.id) },
                                viewModel::viewBusinessProfile
                            )
                        }
                        is BusinessProfileFeedHeader -> {
                            // Shows the header's totalCount; its two-column span comes from the
                            // span lambda above, and items of types other than these two take one
                            // cell but draw nothing.
                            header(item.totalCount, isLoyaltyFeed)
                        }
                        else -> {}
                    }
                }
            }
            
            // Placed after the if/else, so these two placeholders form one extra row below
            // whatever content is shown while Paging appends the next page.
            if (isAppending) {
                items(2) {
                    placeholder(placeholderColor)
                }
            }
        }
    }

    private companion object
}
