package classifieds.yalla.features.business

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.m
import androidx.compose.foundation.layout.padding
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
import classifieds.yalla.features.business.widgets.BusinessBanner
import classifieds.yalla.features.business.widgets.BusinessProfileCard
import classifieds.yalla.features.business.widgets.BusinessProfilePlaceholder
import classifieds.yalla.features.business.widgets.FeedSectionHeader
import classifieds.yalla.shared.compose.widgets.InfoStateView
import classifieds.yalla.shared.compose.widgets.ProgressOverlay
import classifieds.yalla.shared.compose.widgets.ScreenToolbar
import classifieds.yalla.shared.compose.widgets.SystemBarsColors
import classifieds.yalla.shared.conductor.ui.ViewModelController
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.UnexpectedException
import classifieds.yalla.features.feed.FeedItem
import com.lalafo.R as StringsR
import texts.resourceText
import classifieds.yalla.shared.compose.theme.AppTheme
import com.lalafo.R as UiKitR

/**
 * Screen showing the paged feed of business profiles as a two-column grid, with pull to refresh
 * and separate empty, no-network and unexpected-error views. The view model is also handed to the
 * base controller.
 */
class CybeMexFeedController(private val viewModel: CybeMexFeedViewModel) :
    ViewModelController(viewModels = arrayOf(viewModel)
) {

    /**
     * The pull-refresh state, modifier and indicator come from the experimental Material API, so
     * opting in is required.
     */
    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                SystemBarsColors()
                // The loyalty flag selects the toolbar title. It is also passed on to the banner
                // and the section headers.
                val isLoyaltyFeed by viewModel.isLoyaltyFeed().collectAsState()
                Scaffold(
                    modifier = Modifier.c().b(),
                    topBar = {
                        ScreenToolbar(
                            backgroundColor = colorResource(UiKitR.color.themed_controller_background),
                            navigationIcon = painterResource(UiKitR.drawable.ic_arrow_back),
                            title = resourceText(
                                if (isLoyaltyFeed) StringsR.string.loyalty_businesses
                                else StringsR.string.all_business_profiles_title
                            ),
                            onNavigationClick = viewModel::onBackPressed,
                        )
                    },
                    containerColor = colorResource(UiKitR.color.themed_controller_background),
                ) { paddingValues ->
                    val pagingItems = viewModel.getPagingData().collectAsLazyPagingItems()

                    // The source error wins; the combined state is only a fallback.
                    val isNetworkError by remember {
                        derivedStateOf {
                            val loadState = pagingItems.loadState
                            val error = loadState.source.f() as? LoadState.Error
                                ?: loadState.d() as? LoadState.Error
                            // Both error flags read the same error but test different exception
                            // types, so at most one is true. The grid hides while either holds.
                            error?.error is NetworkException
                        }
                    }
                    val isUnexpectedError by remember {
                        derivedStateOf {
                            val loadState = pagingItems.loadState
                            val error = loadState.source.f() as? LoadState.Error
                                ?: loadState.d() as? LoadState.Error
                            error?.error is UnexpectedException
                        }
                    }

                    val density = LocalDensity.current
                    // The logo is 64dp square in pixels, for example 192 x 192 px at density 3.0.
                    val logoSize by remember {
                        derivedStateOf {
                            val side = with(density) { 64.dp.roundToPx() }
                            IntSize(side, side)
                        }
                    }
                    val configuration = LocalConfiguration.current
                    val screenDensity = LocalDensity.current
                    // Two cards per row: half of the screen width minus the paddings and the gap.
                    val coverSize by remember {
                        // Example: a 360dp-wide screen gives (360 - 48) / 2 = 156dp. At density
                        // 2.0 that is a 312 x 160 px cover. The 48dp is the 16dp horizontal
                        // spacing plus the two 16dp side values given to the grid modifier.
                        derivedStateOf {
                            val height = with(density) { 80.dp.roundToPx() }
                            IntSize(
                                with(screenDensity) { ((configuration.screenWidthDp.dp - 48.dp) / 2).roundToPx() },
                                height
                            )
                        }
                    }

                    // True only while items are already on screen. A first load with no items
                    // shows grid placeholders instead of the pull indicator.
                    val isRefreshing by remember {
                        derivedStateOf {
                            pagingItems.itemCount > 0 && pagingItems.loadState.d() == LoadState.Loading
                        }
                    }
                    val pullRefreshState = rememberPullRefreshState(isRefreshing, pagingItems::refresh)

                    Box(modifier = Modifier.padding(paddingValues).pullRefresh(pullRefreshState)) {
                        AnimatedVisibility(
                            visible = !isNetworkError && !isUnexpectedError,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            BusinessProfileFeedsGrid(pagingItems, logoSize, coverSize, isLoyaltyFeed)
                        }

                        // Empty only once loading has finished with no items. A load still running
                        // or a failed load does not count as empty.
                        val isEmpty by remember {
                            derivedStateOf {
                                pagingItems.itemCount == 0 && pagingItems.loadState.d() is LoadState.NotLoading
                            }
                        }
                        AnimatedVisibility(
                            visible = isEmpty || isNetworkError || isUnexpectedError,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            // The three views are separate checks under one fade, so the state
                            // view shown follows whichever flag is currently true.
                            if (isEmpty) {
                                val isBannerEnabled by viewModel.isBannerEnabled().collectAsState()
                                InfoStateView(
                                    icon = painterResource(UiKitR.drawable.ic_pro_sellers),
                                    title = resourceText(StringsR.string.all_business_profiles_empty_title),
                                    description = resourceText(StringsR.string.all_business_profiles_empty_description),
                                    buttonText = resourceText(StringsR.string.profile_know_more),
                                    onButtonClick = viewModel::onBannerClicked,
                                    isButtonVisible = isBannerEnabled,
                                )
                            }
                            if (isNetworkError) {
                                InfoStateView(
                                    icon = painterResource(UiKitR.drawable.ic_no_internet),
                                    title = resourceText(StringsR.string.all_no_internet_connection),
                                    description = resourceText(StringsR.string.error_internet_connection),
                                    buttonText = resourceText(StringsR.string.all_retry),
                                    onButtonClick = pagingItems::refresh,
                                    isButtonVisible = true,
                                )
                            }
                            if (isUnexpectedError) {
                                InfoStateView(
                                    icon = painterResource(UiKitR.drawable.ic_warning),
                                    title = resourceText(StringsR.string.all_Ooops),
                                    description = resourceText(StringsR.string.all_error_something_happened),
                                    buttonText = resourceText(StringsR.string.all_retry),
                                    onButtonClick = pagingItems::refresh,
                                    isButtonVisible = true,
                                )
                            }
                        }

                        PullRefreshIndicator(
                            refreshing = isRefreshing,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.m()),
                            contentColor = colorResource(UiKitR.color.swipe_refresh_layout_progress),
                            backgroundColor = colorResource(UiKitR.color.themed_controller_background),
                        )
                    }

                    // The overlay follows the view model's own loading flag, not the paging state.
                    // It can therefore cover the screen during actions such as profile clicks.
                    val isLoading by viewModel.isLoading().collectAsState()
                    if (isLoading) {
                        ProgressOverlay()
                    }
                }
            }
        }
    }

    @Composable
    fun BusinessProfileFeedsGrid(
        lazyPagingItems: LazyPagingItems<FeedItem>,
        logoSize: IntSize,
        coverSize: IntSize,
        isLoyaltyFeed: Boolean,
    ) {
        // This is the counterpart of isRefreshing: with zero items, a Loading state fills the grid
        // with placeholders.
        val isInitialLoading by remember {
            derivedStateOf {
                lazyPagingItems.itemCount == 0 && lazyPagingItems.loadState.d() == LoadState.Loading
            }
        }
        val isAppending by remember {
            derivedStateOf { lazyPagingItems.loadState.a() == LoadState.Loading }
        }
        val isBannerEnabled by viewModel.isBannerEnabled().collectAsState()
        val isBannerHidden by viewModel.isBannerHidden().collectAsState()
        val placeholderColor by viewModel.placeholderColor().collectAsState()
            
        val gridState = rememberLazyGridState()
            
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            state = gridState,
            modifier = Modifier
                .h()
                .m(16.dp, 0.dp, 16.dp, 0.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            if (isInitialLoading) {
                // Eight placeholders fill four rows of two cards during the first load.
                items(8) {
                    BusinessProfilePlaceholder(placeholderColor)
                }
            } else {
                if (isBannerEnabled && !isBannerHidden) {
                    // The banner spans both columns and comes before the paged items. Indices
                    // inside the following items block still start at the first paged item, so the
                    // banner does not shift lookups.
                    item(span = { GridItemSpan(2) }) {
                        BusinessBanner(
                            Modifier.h().i(125.dp),
                            viewModel::onBannerClicked,
                            isLoyaltyFeed
                        )
                    }
                }

                // Section items take the whole row, profile cards one column each.
                items(
                    count = lazyPagingItems.itemCount,
                    key = { index -> lazyPagingItems.f(index)!!.id() },
                    span = { index ->
                        GridItemSpan(if (lazyPagingItems.f(index) is FeedSectionItem) 2 else 1)
                    }
                ) { index ->
                    when (val item = lazyPagingItems.f(index)) {
                        is BusinessProfileItem -> {
                            BusinessProfileCard(
                                item,
                                logoSize,
                                coverSize,
                                { viewModel.onProfileClicked(item.id) },
                                viewModel::viewBusinessProfile
                            )
                        }
                        is FeedSectionItem -> {
                            FeedSectionHeader(item.section, isLoyaltyFeed)
                        }
                        else -> {}
                    }
                }
            }
            
            if (isAppending) {
                // Two placeholders fill one row below the loaded items while the next page is
                // being fetched.
                items(2) {
                    BusinessProfilePlaceholder(placeholderColor)
                }
            }
        }
    }

    private companion object
}
