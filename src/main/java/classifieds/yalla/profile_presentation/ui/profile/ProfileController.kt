/*
 * Builds a profile screen in Compose inside a controller that is bound to ProfileViewModel.
 * onCreateView collects the view model's flows (profile state, paged ads, selected items and
 * loading state) and stacks the profile details, a horizontal filter row and a staggered grid of
 * the user's ads in a Column. A header is drawn over that Column in a Box. One nested-scroll
 * connection links these parts: the details column reports its height as the maximum offset, the
 * header reports its own height, and the connection's actionsOffsetState sets how far the header
 * is shifted vertically. setupViewModel hands the bundle to the view model after the base setup
 * has run.
 */
package classifieds.yalla.profile_presentation.ui.profile

import ads_presentation.widget.AdButtonBlock
import ads_presentation.widget.AdDetailsBlock
import ads_presentation.widget.AdModelCardGroup
import ads_presentation.widget.AdPaginationPlaceholder
import classifieds.yalla.ads_presentation.widget.AdStatusLabel
import ads_presentation.widget.drawFeaturesIcon
import app.filter.validation.FilledValueChecker
import app.filter.widgets.FilterParamWidgetFactory
import app.filter.widgets.FilterPlaceholder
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
import androidx.compose.foundation.layout.size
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.material.IconButton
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
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.shared.compose.widgets.AppDivider
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.presentation_base.widget.LazyListTools.numberOfColumns
import classifieds.yalla.pagination_presentation.widget.PaginationPlaceholder
import classifieds.yalla.presentation_base.widget.ToolbarTextButtonNew
import classifieds.yalla.profile_presentation.ui.widget.LoyaltyButton
import classifieds.yalla.profile_presentation.ui.widget.ProfileAdSelectBlock
import classifieds.yalla.profile_presentation.ui.widget.ProfileAvatar
import classifieds.yalla.profile_presentation.ui.widget.ProfileButtonCell
import classifieds.yalla.profile_presentation.ui.widget.ProfileHeaderActions
import classifieds.yalla.profile_presentation.ui.widget.ProfilePopupDialog
import classifieds.yalla.profile_presentation.ui.widget.SwipeActionsNestedScrollState
import classifieds.yalla.profile_presentation.ui.widget.getItemSpan
import classifieds.yalla.profile_presentation.ui.widget.rememberMyProfileNestedScrollConnection
import classifieds.yalla.shared.conductor.ui.ViewModelController
import localization.localizedString

/**
 * Abstract controller for the profile screen. The bundle is kept privately so setupViewModel can
 * pass it on, and viewModel is internal so composables in this module can reach it.
 */
abstract class ProfileController(
    private val bundle: ProfileBundle,
    internal val viewModel: ProfileViewModel
) : ViewModelController(bundle, viewModel) {

    /**
     * Rebuilds the whole screen from view model state each time a collected flow emits. No
     * savedViewState is read here, so any restore depends on the view model and the grid state.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                // Read through a delegate, so a new ProfileUIState recomposes every child that is
                // passed profileUiState.
                val profileUiState by viewModel.profileUiState.collectAsState()
                val currency = profileUiState.currency
                val lazyPagingItems = viewModel.ads.collectAsLazyPagingItems()
                val gridScrollState = rememberLazyStaggeredGridState()
                // Kept as a State object rather than a delegate so the derivedStateOf below can
                // read it lazily.
                val selectedAds = viewModel.observeItems().collectAsState()
                // derivedStateOf makes readers of hasSelection recompose only when emptiness
                // flips. Going from 2 to 3 selected ads leaves it true and triggers nothing, while
                // going from 1 to 0 does.
                val hasSelection = remember { derivedStateOf { selectedAds.value.isNotEmpty() } }
                // Parent controller is cast with as?, so when the parent is not a ProfileCallbacks
                // the connection receives null. The loading-state flow is collected here so the
                // connection sees it as State.
                val connection = rememberMyProfileNestedScrollConnection(
                    gridScrollState, parentController as? ProfileCallbacks, hasSelection,
                    viewModel.observeLoadingState().collectAsState(), false, false
                )

                // nestedScroll sits on the outer Box so scroll deltas from the grid and the filter
                // row reach the connection before the children consume them.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .nestedScroll(connection)
                ) {
                    // Order fixes the vertical stacking: details card on top, then filters, then
                    // the feed filling the rest.
                    Column {
                        ProfileDetails(profileUiState, connection)
                        FilterBlock(gridScrollState, connection)
                        ProfileFeed(
                            lazyPagingItems = lazyPagingItems,
                            gridScrollState = gridScrollState,
                            currency = currency
                        )
                    }

                    // Declared after the Column so it is drawn above it. headerOffset is read from
                    // the connection's flow on each recomposition, so the header follows the
                    // connection's offset.
                    ProfileHeader(
                        connection = connection,
                        headerOffset = connection.actionsOffsetState.collectAsState().value,
                        profileUiState = profileUiState,
                        gridScrollState = gridScrollState
                    )
                }
            }
        }
    }

    /**
     * Horizontal, 60dp-high row of filter chips with a clear button and an anchored popup. Clicks
     * and long clicks are forwarded to the view model.
     */
    @Composable
    fun FilterBlock(
        gridScrollState: LazyStaggeredGridState,
        connection: SwipeActionsNestedScrollState
    ) {
        val filters by viewModel.observeFilter().collectAsState()
        val isPopupShown by viewModel.popupShownFlow.collectAsState()
        // Offset in pixels for the popup, derived from 50dp with the current density. At density
        // 2.0 that is 100 px, and at 2.75 it is 137.5, truncated to 137.
        val popupOffset = with(LocalDensity.current) { 50.dp.toPx() }.toInt()
        val filterListState = rememberLazyListState()
        // One-shot flag. The clear button sets it, and the LaunchedEffect below consumes it and
        // resets it.
        val scrollToStart = remember { mutableStateOf(false) }

        Box {
            LazyRow(
                modifier = Modifier.fillMaxWidth().height(60.dp),
                state = filterListState,
                contentPadding = PaddingValues(horizontal = Spacing.screenPadding, vertical = Spacing.itemSpacing),
                horizontalArrangement = Arrangement.spacedBy(Spacing.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Any empty list, including one that loaded with no filters, shows 4 placeholders
                // and no clear button.
                if (filters.isEmpty()) {
                    // Placeholders while the filters are not loaded yet
                    items(4) {
                        FilterPlaceholder()
                    }
                } else {
                    // Click goes to onAdClicked with the filter, and long click goes to
                    // onAdSelected. The badge shows whenever the popup flag is set.
                    items(filters) { filter ->
                        FilterParamWidgetFactory(
                            item = filter,
                            onItemClick = { viewModel.onAdClicked(filter) },
                            onItemLongClick = viewModel::onAdSelected,
                            showPopupBadge = isPopupShown
                        )
                    }
                    // Clear button is the last item in the row. It is enabled only when at least
                    // one filter counts as filled according to FilledValueChecker.
                    item {
                        ToolbarTextButtonNew(
                            text = localizedString(com.lalafo.R.string.profile_feed__clear_filters),
                            enabled = filters.any { FilledValueChecker.isFilled(it) },
                            onClick = {
                                viewModel.clearFilter()
                                scrollToStart.value = true
                            }
                        )
                    }
                }
            }

            // Keyed on the flag, so the effect restarts on each change. After scrolling to item 0
            // the flag is reset to false, which lets the next clear, switching it back to true,
            // start the scroll again.
            LaunchedEffect(scrollToStart.value) {
                if (scrollToStart.value) {
                    filterListState.animateScrollToItem(0)
                    scrollToStart.value = false
                }
            }

            // Shown only when the popup flag is set and there are filters, so it never points at a
            // row of placeholders. Dismiss and close both clear the flag, and the unpaid action
            // calls hidePopup.
            ProfilePopupDialog(
                isVisible = isPopupShown && filters.isNotEmpty(),
                offsetY = popupOffset,
                onDismissRequest = {
                    viewModel.setPopupShows(false)
                },
                clickOnShowUnpaid = viewModel::hidePopup,
                clickOnClose = {
                    viewModel.setPopupShows(false)
                }
            )
        }
    }

    /**
     * Card for one of the user's own ads. Each card collects selection and loading state itself,
     * so a change in either recomposes every visible card.
     */
    @Composable
    fun ProfileAdModel(item: AdModel, currency: String) {
        val selectedAds by viewModel.observeItems().collectAsState()
        val isSelectionMode by viewModel.observeLoadingState().collectAsState()
        val modifier = Modifier.fillMaxWidth()
        val columns = numberOfColumns()

        // Click records the ad action before opening the ad. The footer button block is disabled
        // while any ad is selected or while the loading-state flow is true.
        AdModelCardGroup(
            modifier = modifier,
            ad = item,
            isMyAd = true,
            columns = columns,
            onClick = {
                viewModel.trackAdAction(item)
                viewModel.onAdClick(item)
            },
            showFooter = true,
            footerBlock = {
                val activeAdsNotDisplayed = selectedAds.isNotEmpty() || isSelectionMode
                AdButtonBlock(
                    ad = item,
                    disabled = activeAdsNotDisplayed,
                    onButtonClick = viewModel::onSellFasterClick,
                    onOptionsClick = viewModel::onOptionsClick
                )
            },
            adFeatureIcon = { drawFeaturesIcon(item) },
            imageOverlay = { AdStatusLabel(Modifier.fillMaxWidth().align(Alignment.TopCenter), item, isMyProfileFeed = true) },
            adDetailsBlock = { AdDetailsBlock(item) },
            extraBlock = { ProfileAdSelectBlock(viewModel, item.id(), item.statusId) }
        )
    }

    /**
     * Wraps the shared details widget and a card of optional menu cells. The whole column's height
     * feeds the connection's maximum offset.
     */
    @Composable
    fun ProfileDetails(
        profileUiState: ProfileUIState,
        connection: SwipeActionsNestedScrollState
    ) {
        // onSizeChanged fires again whenever cells appear or disappear, so the connection's
        // maximum offset tracks the real height of this block.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .onSizeChanged { connection.setMaxOffset(it.height.toFloat()) }
        ) {
            // Name is fully qualified because this method has the same name as the widget it
            // calls.
            classifieds.yalla.profile_presentation.ui.widget.ProfileDetails(
                avatarUrl = profileUiState.avatar,
                userName = profileUiState.userName,
                isBusiness = profileUiState.isProBadge,
                businessName = profileUiState.packageName,
                description = profileUiState.responseRate,
                onProfileClick = viewModel::onLoyaltyBannerShown,
                onEditButtonClick = viewModel::onLoyaltyAbout,
                onSettingsClick = viewModel::onLoyaltyRetry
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
                // Loyalty entry is hidden when isPoland is true.
                if (!profileUiState.isPoland) {
                    LoyaltyButton(onClick = viewModel::onLoyaltyBannerClick)
                }

                // Divider is drawn even when the loyalty button above it is hidden.
                AppDivider(color = AppTheme.colors.divider, indent = 56.dp)

                // Each cell below appears only when its flag in ProfileUIState is set, so the card
                // can hold just this divider.
                if (profileUiState.showFreedomCategoriesLimits) {
                    ProfileButtonCell(
                        iconRes = com.lalafo.R.drawable.ic_limits_2,
                        title = localizedString(com.lalafo.R.string.cart_limits__limits_on_free_items),
                        onCellClick = viewModel::onFreedomLimitsClick
                    )
                }

                if (profileUiState.showUpgradeProfile) {
                    ProfileButtonCell(
                        iconRes = com.lalafo.R.drawable.ic_upgrade,
                        title = localizedString(com.lalafo.R.string.ppv__upgrade_profile),
                        buttonText = localizedString(com.lalafo.R.string.ppv__upgrade),
                        onCellClick = viewModel::onUpgradeProfileClick
                    )
                }

                if (profileUiState.showProfileManagement) {
                    ProfileButtonCell(
                        iconRes = com.lalafo.R.drawable.ic_profile_management,
                        title = localizedString(com.lalafo.R.string.profile_profile_features),
                        onCellClick = viewModel::onProfileManagementClick
                    )
                }

                if (profileUiState.showEfficiency) {
                    ProfileButtonCell(
                        iconRes = com.lalafo.R.drawable.ic_analytics_menu,
                        title = localizedString(com.lalafo.R.string.profile_analytics__efficiency),
                        onCellClick = viewModel::onAnalyticsClick
                    )
                }

                // Wallet is the last cell, so it turns its own divider off. The balance is shown
                // as its subtitle.
                if (profileUiState.showWallet) {
                    ProfileButtonCell(
                        iconRes = com.lalafo.R.drawable.ic_wallet2,
                        title = localizedString(com.lalafo.R.string.all_wallet),
                        subtitle = profileUiState.balance,
                        buttonText = localizedString(com.lalafo.R.string.wallet_top_up),
                        onCellClick = viewModel::onWalletTopUpClick,
                        showDivider = false
                    )
                }
            }
        }
    }

    /**
     * Base setup runs first, and only then does the view model receive the bundle.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }

    /**
     * Paged grid of ads followed by two full-width footer items.
     */
    @Composable
    fun ProfileFeed(
        modifier: Modifier = Modifier,
        lazyPagingItems: LazyPagingItems<AdModel>,
        gridScrollState: LazyStaggeredGridState,
        currency: String
    ) {
        // Column count comes from numberOfColumns and is fixed for the whole grid, so span choices
        // from getItemSpan are relative to it.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(numberOfColumns()),
            modifier = modifier.fillMaxSize(),
            state = gridScrollState
        ) {
            // span uses peek, which reads an item without telling Paging it was accessed. Only the
            // lazyPagingItems[index] lookup in the content triggers loading further pages. A null
            // item (not yet loaded) renders nothing.
            items(
                count = lazyPagingItems.itemCount,
                span = { index ->
                    getItemSpan(lazyPagingItems.peek(index))
                }
            ) { index ->
                lazyPagingItems[index]?.let { ProfileAdModel(it, currency) }
            }
            // Full-width footer that PaginationPlaceholder fills from the paging load state, with
            // AdPaginationPlaceholder as its loading content.
            item(span = StaggeredGridItemSpan.FullLine) {
                PaginationPlaceholder(lazyPagingItems) { AdPaginationPlaceholder() }
            }
            // Last item, so the bottom of the feed is padded past the navigation bar.
            item(span = StaggeredGridItemSpan.FullLine) {
                Spacer(Modifier.navigationBarsPadding())
            }
        }
    }

    /**
     * Header bar with the avatar and action badges. It slides vertically by the connection's
     * offset and reports its own height back to the connection.
     */
    @Composable
    fun ProfileHeader(
        modifier: Modifier = Modifier,
        connection: SwipeActionsNestedScrollState,
        headerOffset: Float,
        profileUiState: ProfileUIState,
        gridScrollState: LazyStaggeredGridState
    ) {
        // Badge counters for the header actions come from walletBadgeVisibility.
        val headerBadges = profileUiState.walletBadgeVisibility
        var isAvatarClicked by remember { mutableStateOf(false) }
        // Animates toward the offset truncated to whole pixels. For example, -120.7 targets y =
        // -120, and x is always 0.
        val animatedOffset by animateIntOffsetAsState(IntOffset(0, headerOffset.toInt()))

        // Avatar tap sets a flag. This effect then scrolls the grid to its first item before
        // calling showActions, so the actions are revealed over the top of the feed, and it resets
        // the flag so the next tap runs it again.
        LaunchedEffect(isAvatarClicked) {
            if (isAvatarClicked) {
                gridScrollState.scrollToItem(0)
                connection.showActions()
                isAvatarClicked = false
            }
        }

        // Offset is applied first, so it moves the whole header without changing its measured
        // size. onSizeChanged therefore reports the header's real height to setRevealWidth.
        Column(
            modifier = modifier
                .offset { animatedOffset }
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(enabled = false, onClick = {})
                .animateContentSize()
                .background(AppTheme.colors.background)
                .onSizeChanged { connection.setRevealWidth(it.height.toFloat()) }
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = Spacing.screenPadding)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = { isAvatarClicked = true },
                    modifier = Modifier.size(AppDimens.iconButtonSize)
                ) {
                    ProfileAvatar(profileUiState)
                }

                // Weighted spacer takes the free width, pushing the header actions to the end of
                // the row.
                Spacer(Modifier.weight(1f))

                ProfileHeaderActions(
                    counters = headerBadges,
                    onClick = viewModel::onHeaderActionsClick
                )
            }
        }
    }
}
