/*
 * Shows the wallet's payment history as a paged, date-grouped list of transactions, built with
 * Compose inside a controller view. The controller collects the view model's paged list once and
 * derives several flags from its item count and load states. These flags choose between shimmer
 * skeletons, real rows, a pull-to-refresh spinner, an empty state and two error screens. Row
 * rendering is split into separate composables for date headers, transactions and their skeleton
 * versions, and `ContentUI` picks one per list slot. User actions either go back to the view model
 * (back, replenish) or to the paging items (refresh, retry).
 */
package classifieds.yalla.features.wallet.history

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import classifieds.yalla.data.api.ex.NetworkException
import classifieds.yalla.data.api.ex.UnexpectedException
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.compose.widgets.AppBar
import classifieds.yalla.shared.compose.widgets.StatusBarEffect
import classifieds.yalla.shared.compose.widgets.StatusWidget
import classifieds.yalla.shared.compose.widgets.shimmerAnimationSpec
import classifieds.yalla.shared.conductor.BaseController
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import model.WalletHistoryItem
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

/**
 * Hosts the history screen and sends back and replenish actions to the injected view model. The
 * same view model is also handed to the base controller.
 */
class WalletHistoryController(
    private val viewModel: WalletHistoryViewModel
) : BaseController(viewModel = viewModel) {

    /**
     * Draws a date header as a centred pill: grey rounded background, 12dp horizontal and 1.5dp
     * vertical inner padding, inside a full-width box with 8dp above and below.
     */
    @Composable
    private fun DateItem(item: WalletHistoryItem.Date) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp)
        ) {
            Text(
                text = item.title,
                modifier = Modifier
                    .background(
                        color = colorResource(id = ColorRes.divider_grey),
                        shape = RoundedCornerShape(24.dp)
                    )
                    .padding(start = 12.dp, end = 12.dp, top = 1.5.dp, bottom = 1.5.dp)
                    .align(Alignment.Center),
                color = colorResource(id = ColorRes.primary_text),
                style = MaterialTheme.typography.body1
            )
        }
    }

    /**
     * A skeleton for `DateItem`: a 120x24dp shimmering pill in the same 8dp-padded, centred box,
     * so the loading layout roughly keeps the header's size.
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
                Modifier
                    .width(120.dp)
                    .height(24.dp)
                    .placeholder(
                        visible = true,
                        color = colorResource(ColorRes.shimmer_item),
                        shape = RoundedCornerShape(24.dp),
                        highlight = PlaceholderHighlight.shimmer(
                            highlightColor = colorResource(ColorRes.shimmer_reflection),
                            animationSpec = shimmerAnimationSpec()
                        )
                    )
            )
        }
    }

    /**
     * Draws one transaction in two rows. The first row holds a direction icon in a 48dp column,
     * the title filling the remaining width, and the amount. The second row holds the ID and the
     * date.
     */
    @Composable
    private fun TransactionItem(item: WalletHistoryItem.Transaction) {
        Column(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Box(
                    modifier = Modifier
                        .width(48.dp)
                        .padding(top = 4.dp)
                ) {
                    // The icon and the amount colour below both depend on `isPositivePrice`.
                    // `true` gives the replenish icon and accent colour; `false` gives the
                    // consumption icon and primary text colour.
                    Image(
                        painter = painterResource(
                            id = when (item.amount.isPositivePrice) {
                                true -> DrawableRes.ic_replenish
                                else -> DrawableRes.ic_consumption
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(16.dp)
                    )
                }
                Text(
                    text = item.title,
                    modifier = Modifier.weight(1f),
                    color = colorResource(id = ColorRes.primary_text),
                    style = MaterialTheme.typography.body2
                )
                // The amount and the date below use the same start 24dp, top 8dp and end 16dp
                // padding, so the right-hand column lines up across both rows.
                Text(
                    text = item.amount.formattedPriceWithCurrency,
                    modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 16.dp),
                    color = colorResource(
                        id = when (item.amount.isPositivePrice) {
                            true -> ColorRes.accent
                            else -> ColorRes.primary_text
                        }
                    ),
                    style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Bold)
                )
            }
            // The 48dp start padding matches the icon column's width above, so the ID sits
            // directly under the title.
            Row(
                modifier = Modifier.padding(start = 48.dp, top = 2.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // `weight(1f)` lets the ID take the free width and push the date to the end. A
                // long ID therefore squeezes against the date instead of pushing it off screen.
                Text(
                    text = "ID ${item.id}",
                    modifier = Modifier.weight(1f),
                    color = colorResource(id = ColorRes.secondary_text),
                    style = MaterialTheme.typography.body2.copy(
                        fontSize = 14.sp
                    )
                )
                Text(
                    text = item.date,
                    modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 16.dp),
                    color = colorResource(id = ColorRes.secondary_text),
                    style = MaterialTheme.typography.body2.copy(
                        fontSize = 14.sp
                    )
                )
            }
        }
    }

    /**
     * A shimmering skeleton of a transaction row, using an icon block, a title bar and an amount
     * bar on top, and two shorter bars below. All blocks share one colour, shape and shimmer
     * highlight.
     */
    @Composable
    private fun TransactionPlaceholderItem() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
        ) {
            Row {
                Spacer(
                    Modifier
                        .size(24.dp)
                        .placeholder(
                            visible = true,
                            color = colorResource(ColorRes.shimmer_item),
                            shape = RoundedCornerShape(12.dp),
                            highlight = PlaceholderHighlight.shimmer(
                                highlightColor = colorResource(id = ColorRes.shimmer_reflection),
                                animationSpec = shimmerAnimationSpec()
                            )
                        )
                )
                // A 24dp icon block plus this 16dp gap gives a 40dp offset, which the 40dp spacer
                // in the second row repeats so its left bar starts under the title bar.
                Spacer(Modifier.size(16.dp))
                Spacer(
                    Modifier
                        .weight(1f)
                        .height(20.dp)
                        .placeholder(
                            visible = true,
                            color = colorResource(ColorRes.shimmer_item),
                            shape = RoundedCornerShape(12.dp),
                            highlight = PlaceholderHighlight.shimmer(
                                highlightColor = colorResource(id = ColorRes.shimmer_reflection),
                                animationSpec = shimmerAnimationSpec()
                            )
                        )
                )
                // The 24dp gap keeps the flexible title bar from touching the fixed 64dp amount
                // bar.
                Spacer(Modifier.size(24.dp))
                Spacer(
                    Modifier
                        .width(64.dp)
                        .height(20.dp)
                        .placeholder(
                            visible = true,
                            color = colorResource(ColorRes.shimmer_item),
                            shape = RoundedCornerShape(12.dp),
                            highlight = PlaceholderHighlight.shimmer(
                                highlightColor = colorResource(id = ColorRes.shimmer_reflection),
                                animationSpec = shimmerAnimationSpec()
                            )
                        )
                )
            }
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
            ) {
                // Matches the 24 + 16 = 40dp offset of the title bar in the first row.
                Spacer(Modifier.width(40.dp))
                Spacer(
                    Modifier
                        .width(96.dp)
                        .height(16.dp)
                        .placeholder(
                            visible = true,
                            color = colorResource(ColorRes.shimmer_item),
                            shape = RoundedCornerShape(12.dp),
                            highlight = PlaceholderHighlight.shimmer(
                                highlightColor = colorResource(id = ColorRes.shimmer_reflection),
                                animationSpec = shimmerAnimationSpec()
                            )
                        )
                )
                // This flexible spacer pushes the 48dp bar to the row's end, like the date in a
                // real row.
                Spacer(Modifier.weight(1f))
                Spacer(
                    Modifier
                        .width(48.dp)
                        .height(16.dp)
                        .placeholder(
                            visible = true,
                            color = colorResource(ColorRes.shimmer_item),
                            shape = RoundedCornerShape(12.dp),
                            highlight = PlaceholderHighlight.shimmer(
                                highlightColor = colorResource(id = ColorRes.shimmer_reflection),
                                animationSpec = shimmerAnimationSpec()
                            )
                        )
                )
            }
        }
    }

    /**
     * Lays out the list: an optional block of skeletons for the first load, one slot per paging
     * item, and an optional trailing skeleton while the next page loads. It only reads load
     * states; it never starts loads itself.
     */
    @Composable
    fun ContentUI(lazyPagingItems: LazyPagingItems<WalletHistoryItem>) {
        val showPlaceholders by remember {
            // True only for a refresh while no items are loaded yet; a pull-to-refresh over
            // existing rows shows the spinner instead.
            derivedStateOf {
                lazyPagingItems.itemCount == 0 && lazyPagingItems.loadState.refresh == LoadState.Loading
            }
        }
        // This is true during every append load, so the tail skeleton shows each time a further
        // page is requested.
        val showAppendPlaceholders by remember {
            derivedStateOf { lazyPagingItems.loadState.append == LoadState.Loading }
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // All eight skeletons (two date headers, each followed by three transactions) live in
            // a single lazy item. It comes before the real items and disappears once the refresh
            // finishes or items arrive.
            if (showPlaceholders) {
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
            // Keys come from each loaded item's `id()`, so LazyColumn keys must stay unique across
            // dates and transactions. Reading `lazyPagingItems[index]` also tells paging that this
            // index was accessed, which can trigger loading the next page. A slot that is not
            // loaded yet returns null and renders nothing through the `else` branch.
            items(
                count = lazyPagingItems.itemCount,
                key = lazyPagingItems.itemKey { it.id() }
            ) { index ->
                when (val item = lazyPagingItems[index]) {
                    is WalletHistoryItem.Date -> DateItem(item)
                    is WalletHistoryItem.Transaction -> TransactionItem(item)
                    else -> Unit
                }
            }
            // The 24dp spacer adds room below the tail skeleton, so it does not sit flush with the
            // list's end.
            if (showAppendPlaceholders) {
                item {
                    TransactionPlaceholderItem()
                    Spacer(Modifier.size(24.dp))
                }
            }
        }
    }

    /**
     * Builds the whole screen in the controller's compose view: app bar, paged content, status
     * overlays and pull-to-refresh indicator, all under the app theme.
     */
    override fun onCreateView(view: ComposeView) {
        view.setContent {
            AppTheme {
                StatusBarEffect()
                val backgroundColor = colorResource(ColorRes.themed_controller_background)
                // The status and navigation bar paddings keep the whole scaffold, app bar
                // included, out of the system bars.
                Scaffold(
                    modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding(),
                    topBar = {
                        AppBar(
                            title = stringResource(id = StringRes.wallet_payment_history),
                            onBackClick = {
                                viewModel.onBackPressed()
                            }
                        )
                    },
                    backgroundColor = backgroundColor
                ) { paddings ->
                    val items = viewModel.list.collectAsLazyPagingItems()
                    // True only when nothing is loaded and the refresh ended without error. For
                    // example, 0 items with refresh `Loading` gives false (skeletons show), and 0
                    // items with refresh `Error` also gives false (an error screen shows). `is` is
                    // needed because `NotLoading` is a class carrying the end-of-pagination flag,
                    // not a single object.
                    val showEmptyState by remember {
                        derivedStateOf {
                            items.itemCount == 0 && items.loadState.refresh is LoadState.NotLoading
                        }
                    }
                    // The counterpart of the skeleton flag in `ContentUI`. With 25 items and
                    // refresh `Loading`, this is true and the spinner shows. With 0 items, it is
                    // false and skeletons show instead, so the two never appear together.
                    val isSwipeToRefreshLoading by remember {
                        derivedStateOf {
                            items.itemCount > 0 && items.loadState.refresh == LoadState.Loading
                        }
                    }
                    // Prefers the paging source's refresh error and falls back to the combined
                    // refresh state. An error of any type other than `NetworkException` leaves
                    // this false.
                    val showNetworkErrorMessage by remember {
                        derivedStateOf {
                            val error = items.loadState.source.refresh as? LoadState.Error
                                ?: items.loadState.refresh as? LoadState.Error
                            error?.error is NetworkException
                        }
                    }
                    // Uses the same lookup as the network flag but matches `UnexpectedException`.
                    // An error of any other type turns on neither flag, so the content stays
                    // visible and no error screen appears.
                    val showUnknownErrorMessage by remember {
                        derivedStateOf {
                            val error = items.loadState.source.refresh as? LoadState.Error
                                ?: items.loadState.refresh as? LoadState.Error
                            error?.error is UnexpectedException
                        }
                    }
                    // A pull calls `items.refresh()`, which reloads from the start. The spinner's
                    // `refreshing` is tied to the flag above, so it only keeps spinning while rows
                    // are already on screen.
                    val pullRefreshState = rememberPullRefreshState(
                        refreshing = isSwipeToRefreshLoading,
                        onRefresh = { items.refresh() }
                    )
                    // Applies only the scaffold's bottom padding and attaches the pull gesture to
                    // everything inside, including the error and empty overlays.
                    Box(
                        modifier = Modifier
                            .padding(bottom = paddings.calculateBottomPadding())
                            .pullRefresh(pullRefreshState)
                    ) {
                        // The list is hidden only for the two recognised error types. In the empty
                        // state it stays composed but shows no rows, because there are no items
                        // and no refresh is loading.
                        AnimatedVisibility(
                            visible = !showNetworkErrorMessage && !showUnknownErrorMessage,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            ContentUI(items)
                        }
                        // Overlays the status widgets on top of the list in the same box. Each
                        // widget below checks its own flag, so only the matching one is drawn.
                        AnimatedVisibility(
                            visible = showEmptyState ||
                                    showNetworkErrorMessage ||
                                    showUnknownErrorMessage,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            // The empty state's button sends the user to replenishing through the
                            // view model, instead of retrying the load.
                            if (showEmptyState) {
                                StatusWidget(
                                    icon = painterResource(id = DrawableRes.ic_no_transactions),
                                    title = stringResource(id = StringRes.wallet_no_payments),
                                    subtitle = stringResource(id = StringRes.wallet_replenish_wallet),
                                    showButton = true,
                                    buttonText = stringResource(id = StringRes.wallet_replenish_action),
                                    onButtonClick = { viewModel.onReplenishClicked() }
                                )
                            }
                            // `items.retry()` re-runs only the failed loads. When they start, the
                            // error state clears and the overlay fades out.
                            if (showNetworkErrorMessage) {
                                StatusWidget(
                                    icon = painterResource(id = DrawableRes.ic_no_internet),
                                    title = stringResource(id = StringRes.all_no_internet_connection),
                                    subtitle = stringResource(id = StringRes.error_internet_connection),
                                    showButton = true,
                                    buttonText = stringResource(id = StringRes.all_retry),
                                    onButtonClick = {
                                        items.retry()
                                    },
                                    isNetworkError = true
                                )
                            }
                            // Same retry behaviour as the network case. Only the icon, texts and
                            // the `isUnexpectedError` flag passed to the widget differ.
                            if (showUnknownErrorMessage) {
                                StatusWidget(
                                    icon = painterResource(id = DrawableRes.ic_warning),
                                    title = stringResource(id = StringRes.all_Ooops),
                                    subtitle = stringResource(id = StringRes.all_error_something_happened),
                                    showButton = true,
                                    buttonText = stringResource(id = StringRes.all_retry),
                                    onButtonClick = {
                                        items.retry()
                                    },
                                    isUnexpectedError = true
                                )
                            }
                        }
                        // Placed last in the box so it draws above both the list and the overlays,
                        // centred at the top. `scale = false` keeps it at full size during the
                        // pull rather than growing with the drag.
                        PullRefreshIndicator(
                            refreshing = isSwipeToRefreshLoading,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter),
                            backgroundColor = colorResource(id = ColorRes.swipe_refresh_layout_progress_bg),
                            contentColor = colorResource(id = ColorRes.swipe_refresh_layout_progress),
                            scale = false
                        )
                    }
                }
            }
        }
    }
}
