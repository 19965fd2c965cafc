package classifieds.yalla.profile_presentation.ui.profile

import privalio.widget.AdCard
import adwidgets.AdCardImage
import adwidgets.AdCardPrice
import adwidgets.AdCardStatus
import adwidgets.AdCardTitle
import adwidgets.adButtonBlock
import android.os.Bundle
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import classifieds.yalla.privalio.model.AdModel
import classifieds.yalla.design_system.design.compose.AppDivider
import classifieds.yalla.design_system.design.compose.AppIconButton
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Dimens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.presentation_base.widget.LazyListTools.numberOfColumns
import classifieds.yalla.profile_presentation.ui.widget.FeedLoadStateFooter
import classifieds.yalla.profile_presentation.ui.widget.FilterChipPlaceholder
import classifieds.yalla.profile_presentation.ui.widget.FiltersMoreItem
import classifieds.yalla.profile_presentation.ui.widget.LoyaltyBanner
import classifieds.yalla.profile_presentation.ui.widget.ProfileAvatar
import classifieds.yalla.profile_presentation.ui.widget.ProfileFilterItem
import classifieds.yalla.profile_presentation.ui.widget.ProfileHeaderActions
import classifieds.yalla.profile_presentation.ui.widget.ProfileInfo
import classifieds.yalla.profile_presentation.ui.widget.ProfileMenuItem
import classifieds.yalla.profile_presentation.ui.widget.ProfilePopupDialog
import classifieds.yalla.profile_presentation.ui.widget.SwipeActionsNestedScrollState
import classifieds.yalla.profile_presentation.ui.widget.itemSpan
import classifieds.yalla.profile_presentation.ui.widget.renderAdSelectBlock
import classifieds.yalla.shared.conductor.ui.ViewModelController
import androidx.compose.ui.res.stringResource as localizedString

/**
 * Compose profile screen. The header is laid over the details, filters and ad grid, and it is
 * moved by the shared SwipeActionsNestedScrollState as the content scrolls.
 */
abstract class ProfileController(
    private val bundle: ProfileBundle,
    internal val viewModel: ProfileViewModel
) : ViewModelController(bundle, viewModel) {

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                val profileUiState by viewModel.profileUiState.collectAsState()
                val currency by viewModel.currency.collectAsState()
                val lazyPagingItems = viewModel.ads.collectAsLazyPagingItems()
                val gridScrollState = rememberLazyStaggeredGridState()
                // Remembered so the same connection survives recomposition; the Box, details,
                // filter row and header must all share this one instance.
                val connection = remember { SwipeActionsNestedScrollState() }

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .nestedScroll(connection)
                ) {
                    Column {
                        // The details report their measured height to the connection; moving or
                        // removing this block changes what the connection is told.
                        ProfileDetails(profileUiState, connection)
                        FilterBlock(gridScrollState, connection)
                        ProfileFeed(
                            lazyPagingItems = lazyPagingItems,
                            gridScrollState = gridScrollState,
                            currency = currency
                        )
                    }

                    // Composed after the Column, so the Box draws it on top of the details and
                    // grid rather than pushing them down.
                    ProfileHeader(
                        connection = connection,
                        headerOffset = connection.headerOffset,
                        profileUiState = profileUiState,
                        gridScrollState = gridScrollState
                    )
                }
            }
        }
    }

    @Composable
    fun FilterBlock(
        gridScrollState: LazyStaggeredGridState,
        connection: SwipeActionsNestedScrollState
    ) {
        val filters by viewModel.filters.collectAsState()
        val isPopupShown by viewModel.isPopupShown.collectAsState()
        // A 50dp offset converted to pixels and truncated to Int. At density 2.75 this is 137.5,
        // which becomes 137.
        val popupOffset = with(LocalDensity.current) { 50.dp.toPx() }.toInt()
        val filterListState = rememberLazyListState()
        // One-shot flag. The effect below resets it to false, so the next "more" click changes its
        // key from false to true and starts the effect again.
        val scrollToStart = remember { mutableStateOf(false) }

        Box {
            LazyRow(
                modifier = Modifier.fillMaxWidth().height(60.dp),
                state = filterListState,
                contentPadding = PaddingValues(horizontal = Spacing.screenPadding, vertical = Spacing.itemSpacing),
                horizontalArrangement = Arrangement.spacedBy(Spacing.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While the list is empty, four placeholders are shown and no "more" item is
                // added.
                if (filters.isEmpty()) {
                    // Placeholders while the filters are not loaded yet
                    items(4) {
                        FilterChipPlaceholder()
                    }
                } else {
                    items(filters) { filter ->
                        ProfileFilterItem(
                            filter = filter,
                            isPopupShown = isPopupShown,
                            gridScrollState = gridScrollState,
                            connection = connection,
                            onClick = { viewModel.onFilterClick(filter) }
                        )
                    }
                    item {
                        FiltersMoreItem(
                            filters = filters,
                            onClick = {
                                viewModel.onAllFiltersClick()
                                scrollToStart.value = true
                            }
                        )
                    }
                }
            }

            // Keyed on the flag, so it restarts only when the flag changes. Without the reset, a
            // second click would set true over true and never scroll.
            LaunchedEffect(scrollToStart.value) {
                if (scrollToStart.value) {
                    filterListState.animateScrollToItem(0)
                    scrollToStart.value = false
                }
            }

            ProfilePopupDialog(
                isVisible = isPopupShown && filters.isNotEmpty(),
                popupOffset = popupOffset,
                onDefaultClick = {
                    viewModel.setPopupShows(false)
                },
                onPositiveClick = viewModel::onSellFasterClick,
                onDismissClick = {
                    viewModel.setPopupShows(false)
                }
            )
        }
    }

    @Composable
    fun ProfileAdModel(item: AdModel, currency: String) {
        val showAdStats by viewModel.showAdStats.collectAsState()
        val selectedAds by viewModel.selectedAds.collectAsState()
        val isSelectionMode by viewModel.isSelectionMode.collectAsState()
        val modifier = Modifier.fillMaxWidth()
        val columns = numberOfColumns()

        AdCard(
            modifier,
            item,
            {
                // The click is tracked before the ad is opened.
                viewModel.trackAdClick(item)
                viewModel.openAd(item)
            },
            columns,
            {
                // Ad buttons are hidden as soon as any ad is selected, or while selection mode is
                // on with nothing selected.
                val activeAdsNotDisplayed = selectedAds.isNotEmpty() || isSelectionMode
                adButtonBlock(
                    ad = item,
                    activeAdsNotDisplayed = activeAdsNotDisplayed,
                    onMarketingOptionsClick = viewModel::onAdMarketingOptionsClick,
                    onSellFasterClick = viewModel::onAdSellFasterClick
                )
            },
            { AdCardImage(item, showAdStats) },
            { AdCardTitle(item) },
            { AdCardStatus(item) },
            { AdCardPrice(item, currency) },
            { renderAdSelectBlock(viewModel, item.id(), item.statusId) }
        )
    }

    @Composable
    fun ProfileDetails(
        profileUiState: ProfileUiState,
        connection: SwipeActionsNestedScrollState
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .onSizeChanged { connection.setDetailsHeight(it.height) }
        ) {
            ProfileInfo(
                avatarHref = profileUiState.avatar,
                name = profileUiState.userName,
                showProfileBadge = profileUiState.isProBadge,
                packageName = profileUiState.packageName,
                onWalletClick = viewModel::onWalletClick,
                onLoyaltyClick = viewModel::onLoyaltyClick,
                onLoyaltyDismiss = viewModel::onLoyaltyDismiss
            )

            Column(
                modifier = Modifier
                    .padding(
                        start = Spacing.screenPadding,
                        top = Spacing.itemSpacing,
                        end = Spacing.screenPadding,
                        bottom = Spacing.screenPadding
                    )
                    .clip(AppTheme.shapes.card)
                    .background(AppTheme.colors.surfaces.card)
            ) {
                // The loyalty banner is left out when isPoland is true.
                if (!profileUiState.isPoland) {
                    LoyaltyBanner(onClick = viewModel::onLoyaltyBannerClick)
                }

                // This divider is drawn whether or not the banner above is shown.
                AppDivider(color = AppTheme.colors.lines.divider, startIndent = 56.dp)

                if (profileUiState.isShowFreedomCategoriesLimits) {
                    ProfileMenuItem(
                        icon = com.lalafo.R.drawable.ic_limits_2,
                        title = localizedString(com.lalafo.R.string.cart_limits__limits_on_free_items),
                        onClick = viewModel::onFreedomLimitsClick
                    )
                }

                if (profileUiState.isShowUpgradeProfile) {
                    ProfileMenuItem(
                        icon = com.lalafo.R.drawable.ic_upgrade,
                        title = localizedString(com.lalafo.R.string.ppv__upgrade_profile),
                        actionText = localizedString(com.lalafo.R.string.ppv__upgrade),
                        onClick = viewModel::onUpgradeProfileClick
                    )
                }

                if (profileUiState.isShowProfileManagement) {
                    ProfileMenuItem(
                        icon = com.lalafo.R.drawable.ic_profile_management,
                        title = localizedString(com.lalafo.R.string.profile_profile_features),
                        onClick = viewModel::onProfileManagementClick
                    )
                }

                if (profileUiState.isShowEfficiency) {
                    ProfileMenuItem(
                        icon = com.lalafo.R.drawable.ic_analytics_menu,
                        title = localizedString(com.lalafo.R.string.profile_analytics__efficiency),
                        onClick = viewModel::onAnalyticsClick
                    )
                }

                if (profileUiState.isShowWallet) {
                    ProfileMenuItem(
                        icon = com.lalafo.R.drawable.ic_wallet2,
                        title = localizedString(com.lalafo.R.string.all_wallet),
                        subtitle = profileUiState.balance,
                        actionText = localizedString(com.lalafo.R.string.wallet_top_up),
                        onClick = viewModel::onWalletTopUpClick,
                        showDivider = false
                    )
                }
            }
        }
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // The bundle is handed over only after the base setup has run.
        viewModel.setBundle(bundle)
    }

    @Composable
    fun ProfileFeed(
        modifier: Modifier = Modifier,
        lazyPagingItems: LazyPagingItems<AdModel>,
        gridScrollState: LazyStaggeredGridState,
        currency: String
    ) {
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(numberOfColumns()),
            modifier = modifier.fillMaxSize(),
            state = gridScrollState
        ) {
            // Reading lazyPagingItems[index] lets Paging load more pages near that index. A null
            // entry renders nothing in its cell.
            items(
                count = lazyPagingItems.itemCount,
                span = { index ->
                    itemSpan(lazyPagingItems.f(index))
                }
            ) { index ->
                lazyPagingItems[index]?.let { ProfileAdModel(it, currency) }
            }
            // The footer and the spacer come after every ad and each span the full width.
            item(span = StaggeredGridItemSpan.FullLine) {
                FeedLoadStateFooter(lazyPagingItems)
            }
            item(span = StaggeredGridItemSpan.FullLine) {
                // Leaves room for the navigation bar so the last row is not hidden behind it.
                Spacer(Modifier.navigationBarsPadding())
            }
        }
    }

    @Composable
    fun ProfileHeader(
        modifier: Modifier = Modifier,
        connection: SwipeActionsNestedScrollState,
        headerOffset: Float,
        profileUiState: ProfileUiState,
        gridScrollState: LazyStaggeredGridState
    ) {
        val headerBadges by viewModel.headerBadges.collectAsState()
        var isAvatarClicked by remember { mutableStateOf(false) }
        // headerOffset is truncated to whole pixels, and changes are animated rather than jumped
        // to.
        val animatedOffset by animateIntOffsetAsState(IntOffset(0, headerOffset.toInt()))

        // On an avatar click, the grid jumps to the first item and the header offset is reset so
        // the whole header shows again. The flag is then cleared so the next click restarts this
        // effect.
        LaunchedEffect(isAvatarClicked) {
            if (isAvatarClicked) {
                gridScrollState.scrollToItem(0)
                connection.resetOffset()
                isAvatarClicked = false
            }
        }

        Column(
            modifier = modifier
                .offset { animatedOffset }
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(enabled = false, onClick = {})
                .animateContentSize()
                .background(AppTheme.colors.primaryBackground)
                .onSizeChanged { connection.setHeaderHeight(it.height) }
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = Spacing.screenPadding)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppIconButton(
                    onClick = { isAvatarClicked = true },
                    size = Dimens.iconButtonSize
                ) {
                    ProfileAvatar(profileUiState)
                }

                // Takes all leftover width, pushing the header actions to the end of the row.
                Spacer(Modifier.weight(1f))

                ProfileHeaderActions(
                    counters = headerBadges,
                    onClick = viewModel::onHeaderActionsClick
                )
            }
        }
    }
}
