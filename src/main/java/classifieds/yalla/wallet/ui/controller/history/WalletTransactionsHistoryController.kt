/*
 * Draws a paged wallet transaction history screen with Jetpack Compose inside a controller driven
 * by a view model. onCreateView turns the view model's transactions into LazyPagingItems and
 * derives refreshing, empty and error flags from the paging load states. It uses those flags to
 * fade between the list, an empty state and an error state, with pull-to-refresh over all of them.
 * ContentUI draws the rows, showing shimmer placeholders during the first load and while a further
 * page is appended. Back and replenish taps go to the view model, while refresh and retry go
 * straight to the paging items.
 */
package classifieds.yalla.wallet.ui.controller.history

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.shimmerAnimationSpec
import classifieds.yalla.presentation_base.widget.EmptyViewUINew
import classifieds.yalla.shared.conductor.ui.ViewModelController
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.UnexpectedException
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import androidx.compose.ui.res.stringResource
import data.storage.factory.isPositive
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources
import wallet.WalletTransaction

/**
 * The view model is handed to the base controller and also kept here, because the back button, the
 * replenish action and the transactions stream all read it directly.
 */
abstract class WalletTransactionsHistoryController(
    private val viewModel: WalletTransactionsHistoryViewModel
) : ViewModelController(null, viewModel) {

    /**
     * Sets the Compose content once; every later change on screen comes from recomposition driven
     * by the paging items' rows and load states.
     */
    override fun onCreateView(view: ComposeView, bundle: Bundle?) {
        view.setContent {
            AppTheme {
                AppScaffold(
                    topBar = {
                        TopAppBar(
                            title = {},
                            navigationIcon = {
                                IconButton(onClick = { viewModel.onBackPressed() }) {
                                    Icon(
                                        painter = painterResource(DrawableIds.ic_back),
                                        contentDescription = null
                                    )
                                }
                            }
                        )
                    }
                ) {
                    // Collecting here ties the list to the view model's paging stream, so new
                    // pages and load state changes cause recomposition of everything below.
                    val items: LazyPagingItems<WalletTransaction> = viewModel.transactions.collectAsLazyPagingItems()

                    // True only when rows already exist and a refresh is loading, so the indicator
                    // shows for a pull over existing data; a first load with zero rows shows the
                    // shimmer header in ContentUI instead.
                    val isRefreshing by remember {
                        derivedStateOf { items.itemCount > 0 && items.loadState.refresh == LoadState.Loading }
                    }
                    val isNetworkError by remember {
                        derivedStateOf {
                            // Checks the source's refresh state first and falls back to the
                            // combined refresh state, so an error reported in either place sets
                            // the flag. An error whose cause is neither a NetworkException nor an
                            // UnexpectedException sets neither flag, so the list stays visible.
                            val error = items.loadState.source.refresh as? LoadState.Error
                                ?: items.loadState.refresh as? LoadState.Error
                            error?.error is NetworkException
                        }
                    }
                    val isUnexpectedError by remember {
                        derivedStateOf {
                            val error = items.loadState.source.refresh as? LoadState.Error
                                ?: items.loadState.refresh as? LoadState.Error
                            error?.error is UnexpectedException
                        }
                    }

                    // A pull gesture calls the paging refresh, and the spinner follows
                    // isRefreshing rather than the gesture, so it stays up until the refresh
                    // leaves Loading while rows exist.
                    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = items::refresh)

                    // Takes the scaffold's bottom inset, and applies pullRefresh to the whole Box
                    // so the gesture works over the list and over the empty or error views.
                    Box(Modifier.padding(bottom = it.calculateBottomPadding()).pullRefresh(pullRefreshState)) {
                        // Hides the list on either known error type; in the empty case the list
                        // stays visible but has no rows, and the empty view is drawn over it in
                        // the same Box.
                        AnimatedVisibility(
                            visible = !isNetworkError && !isUnexpectedError,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            ContentUI(lazyPagingItems = items)
                        }
                        // Requires the refresh to be NotLoading, so the empty view does not appear
                        // while the first page is still loading or after a failed refresh, even
                        // though the item count is zero in both cases.
                        val isEmpty by remember {
                            derivedStateOf { items.itemCount == 0 && items.loadState.refresh is LoadState.NotLoading }
                        }
                        // One animated container holds both the empty view and the error view, so
                        // it fades in when any of the three flags becomes true.
                        AnimatedVisibility(
                            visible = isEmpty || isNetworkError || isUnexpectedError,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            // The empty and error checks are separate, so each view is drawn
                            // whenever its own flag holds.
                            if (isEmpty) {
                                EmptyViewUINew(
                                    icon = painterResource(DrawableIds.ic_no_transactions),
                                    title = stringResource(StringResources.wallet_no_payments),
                                    message = stringResource(StringResources.wallet_replenish_wallet),
                                    actionButtonText = stringResource(StringResources.wallet_replenish_action),
                                    showActionButton = true,
                                    onActionClick = { viewModel.onReplenishClicked() },
                                )
                            }
                            // Retry re-runs the failed paging loads; the two flags choose which
                            // error variant EmptyViewUINew shows.
                            if (isUnexpectedError || isNetworkError) {
                                EmptyViewUINew(
                                    onActionClick = items::retry,
                                    showNetworkError = isNetworkError,
                                    showUnexpectedError = isUnexpectedError,
                                )
                            }
                        }
                        // Placed last in the Box so the spinner is drawn above the list and the
                        // state views, centred at the top.
                        PullRefreshIndicator(
                            refreshing = isRefreshing,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter),
                            contentColor = colorResource(ColorIds.swipe_refresh_layout_progress),
                            backgroundColor = colorResource(ColorIds.swipe_refresh_layout_progress_bg)
                        )
                    }
                }
            }
        }
    }

    /**
     * Lays out, in order, an optional shimmer header, the real rows, and an optional shimmer
     * footer, all in one LazyColumn that fills the screen above the navigation bar.
     */
    @Composable
    fun ContentUI(lazyPagingItems: LazyPagingItems<WalletTransaction>) {
        // True only for a refresh while no rows are loaded yet; a pull-to-refresh over existing
        // rows shows the indicator instead.
        val isHeaderShown by remember {
            derivedStateOf { lazyPagingItems.itemCount == 0 && lazyPagingItems.loadState.refresh == LoadState.Loading }
        }
        // Shows the footer only while the next page is being appended, which gives a loading row
        // at the end of the list during paging.
        val isFooterShown by remember { derivedStateOf { lazyPagingItems.loadState.append == LoadState.Loading } }

        LazyColumn(
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxSize()
        ) {
            // The header is a single lazy item holding two date placeholders, each followed by
            // three transaction placeholders, to look like a first page.
            if (isHeaderShown) {
                item {
                    DatePlaceholderItem()
                    TransactionPlaceholderItem()
                    TransactionPlaceholderItem()
                    TransactionPlaceholderItem()
                    DatePlaceholderItem()
                    TransactionPlaceholderItem()
                    TransactionPlaceholderItem()
                    TransactionPlaceholderItem()
                }
            }
            // Rows are keyed by each transaction's id(), so those ids must be unique across date
            // and charge entries, as LazyColumn rejects duplicate keys. Indexing lazyPagingItems
            // also tells paging which position is being read. A null entry, or a subtype other
            // than Date or ChargeTransaction, draws nothing.
            items(
                count = lazyPagingItems.itemCount,
                key = lazyPagingItems.itemKey { it.id() }
            ) { index ->
                when (val item = lazyPagingItems[index]) {
                    is WalletTransaction.Date -> DateItem(item)
                    is WalletTransaction.ChargeTransaction -> TransactionItem(item)
                    else -> {}
                }
            }
            // One item with a single transaction placeholder and 24dp of space below it, so the
            // shimmer row does not sit flush against the bottom edge.
            if (isFooterShown) {
                item {
                    TransactionPlaceholderItem()
                    Spacer(modifier = Modifier.size(24.dp))
                }
            }
        }
    }

    /**
     * Draws the date as a centred chip: a light grey rounded background with 1.5dp vertical and
     * Spacing.horizontal side padding around caption text, inside a full-width row with vertical
     * spacing.
     */
    @Composable
    private fun DateItem(item: WalletTransaction.Date) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Spacing.vertical)) {
            Text(
                text = item.date,
                modifier = Modifier
                    .background(AppTheme.colors.onBackground.extraLightGrey, AppTheme.shapes.chip)
                    .padding(
                        start = Spacing.horizontal,
                        top = 1.5.dp,
                        end = Spacing.horizontal,
                        bottom = 1.5.dp
                    )
                    .align(Alignment.Center),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.caption
            )
        }
    }

    /**
     * Centred 120 by 24dp shimmer pill with 8dp above and below, standing in for a date chip
     * during loading.
     */
    @Composable
    private fun DatePlaceholderItem() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Spacer(
                modifier = Modifier
                    .width(120.dp)
                    .height(24.dp)
                    .placeholder(
                        visible = true,
                        color = colorResource(ColorIds.shimmer_item),
                        shape = RoundedCornerShape(24.dp),
                        highlight = PlaceholderHighlight.shimmer(
                            highlightColor = colorResource(ColorIds.shimmer_reflection),
                            animationSpec = shimmerAnimationSpec
                        )
                    )
            )
        }
    }

    /**
     * Draws two rows. The first has a 48dp-wide icon box, the description and the amount. The
     * second has the ID and the time. The icon and the amount colour depend on isPositive: a
     * positive amount gets the replenish icon and the accent colour, and any other amount gets the
     * consumption icon and the primary text colour.
     */
    @Composable
    private fun TransactionItem(transaction: WalletTransaction.ChargeTransaction) {
        Column(modifier = Modifier.padding(vertical = Spacing.vertical)) {
            Row(horizontalArrangement = Arrangement.SpaceBetween) {
                Box(
                    modifier = Modifier
                        .width(48.dp)
                        .padding(top = Spacing.iconTop)
                ) {
                    Image(
                        painter = painterResource(if (transaction.amount.isPositive()) DrawableIds.ic_replenish else DrawableIds.ic_consumption),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(Spacing.iconSize)
                    )
                }
                // weight(1f) gives the description all width left over after the icon box and the
                // amount, so the amount stays at the row's end and a long description wraps
                // instead of pushing it off screen.
                Text(
                    text = transaction.description,
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.body
                )
                // The amount text comes already formatted with its currency from the amount
                // object. Its end padding uses Spacing.iconSize, the same padding the time text
                // below uses.
                Text(
                    text = transaction.amount.formattedPriceWithCurrency,
                    modifier = Modifier.padding(start = Spacing.start, top = Spacing.vertical, end = Spacing.iconSize),
                    color = if (transaction.amount.isPositive()) AppTheme.colors.accent else AppTheme.colors.text.primary,
                    style = AppTheme.typography.body
                )
            }
            // The details row is indented by Spacing.detailsStart and set below the first row by
            // Spacing.detailsTop.
            Row(
                modifier = Modifier.padding(start = Spacing.detailsStart, top = Spacing.detailsTop),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Prefixes the raw transaction id with "ID ", and weight(1f) pushes the time to
                // the end of the row.
                Text(
                    text = "ID ${transaction.id}",
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.caption
                )
                Text(
                    text = transaction.timeForUI,
                    modifier = Modifier.padding(start = Spacing.start, top = Spacing.vertical, end = Spacing.iconSize),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.caption
                )
            }
        }
    }

    /**
     * Mirrors the TransactionItem layout with shimmer shapes. The first row holds a 24dp square, a
     * flexible 20dp bar and a 64dp bar. The second row is offset 40dp, which equals the 24dp
     * square plus the 16dp gap, so its 96dp bar starts under the flexible bar, and a 48dp bar sits
     * at the far end.
     */
    @Composable
    private fun TransactionPlaceholderItem() {
        // Wallet transaction placeholder item
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
        ) {
            Row {
                Spacer(
                    modifier = Modifier
                        .size(24.dp)
                        .placeholder(
                            visible = true,
                            color = colorResource(ColorIds.shimmer_item),
                            shape = RoundedCornerShape(12.dp),
                            highlight = PlaceholderHighlight.shimmer(
                                highlightColor = colorResource(ColorIds.shimmer_reflection),
                                animationSpec = shimmerAnimationSpec
                            )
                        )
                )
                Spacer(modifier = Modifier.size(16.dp))
                // weight(1f) stretches this bar over the width left after the square, the two gaps
                // and the 64dp bar, like the description text in a real row.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .height(20.dp)
                        .placeholder(
                            visible = true,
                            color = colorResource(ColorIds.shimmer_item),
                            shape = RoundedCornerShape(12.dp),
                            highlight = PlaceholderHighlight.shimmer(
                                highlightColor = colorResource(ColorIds.shimmer_reflection),
                                animationSpec = shimmerAnimationSpec
                            )
                        )
                )
                Spacer(modifier = Modifier.size(24.dp))
                Spacer(
                    modifier = Modifier
                        .width(64.dp)
                        .height(20.dp)
                        .placeholder(
                            visible = true,
                            color = colorResource(ColorIds.shimmer_item),
                            shape = RoundedCornerShape(12.dp),
                            highlight = PlaceholderHighlight.shimmer(
                                highlightColor = colorResource(ColorIds.shimmer_reflection),
                                animationSpec = shimmerAnimationSpec
                            )
                        )
                )
            }
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
            ) {
                Spacer(modifier = Modifier.width(40.dp))
                Spacer(
                    modifier = Modifier
                        .width(96.dp)
                        .height(16.dp)
                        .placeholder(
                            visible = true,
                            color = colorResource(ColorIds.shimmer_item),
                            shape = RoundedCornerShape(12.dp),
                            highlight = PlaceholderHighlight.shimmer(
                                highlightColor = colorResource(ColorIds.shimmer_reflection),
                                animationSpec = shimmerAnimationSpec
                            )
                        )
                )
                // The weighted empty spacer takes the remaining width, pushing the 48dp bar to the
                // right edge where the time text appears in a real row.
                Spacer(modifier = Modifier.weight(1f))
                Spacer(
                    modifier = Modifier
                        .width(48.dp)
                        .height(16.dp)
                        .placeholder(
                            visible = true,
                            color = colorResource(ColorIds.shimmer_item),
                            shape = RoundedCornerShape(12.dp),
                            highlight = PlaceholderHighlight.shimmer(
                                highlightColor = colorResource(ColorIds.shimmer_reflection),
                                animationSpec = shimmerAnimationSpec
                            )
                        )
                )
            }
        }
    }
}
