/*
 * Composables for the classifieds feed screen: a satisfaction-rating card, a collapsing search
 * toolbar, a search panel of history, subscriptions and suggestions, and paged staggered grids of
 * feed items. Each composable reads its data by collecting state flows from the delegates it is
 * given and sends user actions back as delegate calls, so none of them holds feed or search data
 * of its own. Reloads are driven by a counter from FeedReloadDelegate: a non-zero value makes a
 * grid refresh its paging data and then reset the counter to zero. FeedCombineGroup ties the
 * pieces together, stacking the search panel over the feed grid inside a scaffold whose top bar
 * collapses as the grid scrolls.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate
import classifieds.yalla.ads_presentation.delegate.AdDelegate as FavoriteAdsDelegate
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.experiments.delegate.ExperimentsDelegate
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate
import classifieds.yalla.pagination_presentation.widget.PaginationListUpdateContainer
import classifieds.yalla.shared.compose.widgets.LoadingUI
import classifieds.yalla.presentation_base.widget.SearchTextField
import classifieds.yalla.presentation_base.widget.SwipeToDelete
import classifieds.yalla.presentation_base.widget.gridColumnCount
import classifieds.yalla.presentation_base.widget.swipeItemShape
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel
import delegates.CsatDelegate
import feed.FeedReloadDelegate
import feed.FeedScrollStateDelegate
import feed.items.SearchDelegate
import com.lalafo.R
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import listeners.BottomBarListener
import localization.localizedString
import feed.search.model.FeedCsatState
import feed.search.model.FeedSearchState
import models.FullSpanFeedItem
import com.lalafo.R as StringR

/**
 * Rating card shown inline in the feed: a title with a close icon, five emoji buttons and two
 * caption labels under the row's ends. It reports shown, closed and rated events to the delegate,
 * always passing the whole model.
 */
@Composable
fun FeedCsatFeedItem(
    model: FeedCsatState,
    feedCsatDelegate: CsatDelegate,
) {
    // Visibility comes from the model's own flow, so the card vanishes or reappears when that flow
    // changes, independently of the paging list that holds the model.
    val isVisible by model.isVisible.collectAsState()
    // Returning before the LaunchedEffect means the shown event is reported only while the card is
    // visible; if it becomes visible again after being hidden, the effect re-enters composition
    // and reports again.
    if (!isVisible) return

    // Keyed on Unit, so it fires once per entry into composition, not on each recomposition; in a
    // lazy grid that entry repeats when the card scrolls back on screen after being disposed.
    LaunchedEffect(Unit) {
        feedCsatDelegate.onCsatShown(model)
    }

    Column(
        modifier = Modifier
            .padding(Spacing.m)
            .fillMaxWidth()
            .border(Spacing.border, AppTheme.colors.stroke.primary, AppTheme.shapes.card)
            .padding(Spacing.l)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = localizedString(model.content.titleResId),
                modifier = Modifier
                    .padding(bottom = Spacing.m)
                    .weight(1f),
                color = AppTheme.colors.content.primary,
                style = AppTheme.typography.subtitle
            )
            Icon(
                painter = painterResource(R.drawable.ic_close_small),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = Spacing.l)
                    .clickable { feedCsatDelegate.onCsatClose(model) },
                tint = Color.Unspecified
            )
        }
        // SpaceBetween spreads the five emojis across the full width; the LazyRow acts as a plain
        // row here because its item count is fixed.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Ratings are one-based: index 0 sends rating 1 and index 4 sends 5. An emoji is
            // selected when model.rating equals its index plus one, so a rating of 3 rings the
            // third emoji and any value outside 1 to 5 selects none. The content must hold at
            // least five emoji ids, or indexing emojiResIds throws.
            items(5) { index ->
                FeedEmojiItemUI(
                    modifier = Modifier.clickable { feedCsatDelegate.onRatingClick(model, index + 1) },
                    selected = model.rating == index + 1,
                    imageRes = model.content.emojiResIds[index]
                )
            }
        }
        // Labels for the lowest and highest rating sit at the two ends under the emoji row; the 60
        // dp minimum width with centered text keeps a short label roughly centered below its end
        // emoji.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = localizedString(model.content.terribleTipResId),
                modifier = Modifier
                    .padding(top = 4.dp)
                    .defaultMinSize(minWidth = 60.dp),
                color = AppTheme.colors.content.secondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.caption
            )
            Text(
                text = localizedString(model.content.excellentTipResId),
                modifier = Modifier
                    .padding(top = 4.dp)
                    .defaultMinSize(minWidth = 60.dp),
                color = AppTheme.colors.content.secondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.caption
            )
        }
    }
}

/**
 * Section header for the search panel; the title takes all free space through weight, pushing the
 * optional action to the end of the row.
 */
@Composable
fun FeedSearchHeader(
    modifier: Modifier = Modifier,
    title: String,
    action: (@Composable () -> Unit)? = null,
) {
    // Bottom alignment lines up the bottom of the larger title with a smaller action, such as the
    // caption-sized clear link used for history.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.m, vertical = Spacing.xs),
        horizontalArrangement = Arrangement.spacedBy(Spacing.s),
        verticalAlignment = Alignment.Bottom
    ) {
        Text(
            text = title,
            modifier = Modifier
                .weight(1f),
            color = AppTheme.colors.content.secondary,
            style = AppTheme.typography.title
        )
        action?.invoke()
    }
}

/**
 * Row shown when a non-empty query returns no suggestions; it pairs the search icon with a fixed
 * localized message.
 */
@Composable
fun FeedSearchSuggestionEmptyItem(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(horizontal = Spacing.m, vertical = Spacing.m)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier
                .padding(end = Spacing.l)
                .size(Spacing.iconSize),
            tint = Color.Unspecified
        )
        Text(
            text = localizedString(StringR.string.filter__nothing_found),
            color = AppTheme.colors.content.secondary,
            style = AppTheme.typography.body
        )
    }
}

/**
 * Saved-search row; FeedSearchGroup passes hasNewAds for both highlighted and showIndicator, so a
 * subscription with new ads gets an accent background and a badge dot together.
 */
@Composable
fun FeedSearchSubscriptionItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    highlighted: Boolean,
    showIndicator: Boolean,
    onClick: () -> Unit,
) {
    // clickable comes before background in the chain, so the click area covers the whole row and
    // its ripple is drawn over the highlight color.
    FeedSearchSuggestionItem(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(if (highlighted) AppTheme.colors.accent else Color.Transparent),
        title = title,
        description = description,
        icon = R.drawable.ic_favorites_like,
        textStyle = AppTheme.typography.subtitle,
        showIndicator = showIndicator
    )
}

/**
 * History row that is tapped to repeat a search and swiped from end to start to ask for its
 * removal.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedSearchSuggestionHistoryItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    onSwipe: () -> Unit,
    onClick: () -> Unit,
) {
    // The item is never dismissed by the state itself; a swipe to the start only reports it
    val dismissState = rememberSwipeToDismissBoxState(
        initialValue = SwipeToDismissBoxValue.Settled,
        confirmValueChange = {
            if (it == SwipeToDismissBoxValue.EndToStart) {
                // The state rejects every change, so it stays Settled; the row disappears only
                // when the caller's history list no longer contains it.
                onSwipe()
            }
            false
        }
    )
    // Swiping is allowed only for entries with a non-empty description; an entry with an empty
    // description can still be tapped but not swiped.
    val isSwipeEnabled = description.isNotEmpty()
    // Inside the content, clip comes before background, so the opaque background takes the shape
    // that swipeItemShape picks for the current swipe direction; the remembered interaction source
    // keeps the ripple's state across recompositions.
    SwipeToDelete(
        state = dismissState,
        content = {
            FeedSearchSuggestionItem(
                modifier = modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = onClick
                    )
                    .clip(swipeItemShape(dismissState.dismissDirection))
                    .background(AppTheme.colors.background),
                title = title,
                description = description,
                icon = R.drawable.ic_history_search,
                textStyle = AppTheme.typography.subtitle
            )
        },
        enabled = isSwipeEnabled
    )
}

/**
 * Shared row layout for the search entries: optional icon, a title, an optional secondary
 * description and an optional badge dot. A delimiter together with a finite maxLines lets the
 * description be shortened from the start; with the defaults (no delimiter, unlimited lines) it is
 * always shown whole.
 */
@Composable
fun FeedSearchSuggestionItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String? = null,
    icon: Int? = null,
    textStyle: TextStyle = AppTheme.typography.body,
    showIndicator: Boolean = false,
    delimiter: Char? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    // heightIn comes before padding, so the 40 dp minimum includes the padding instead of being
    // added to it.
    Row(
        modifier = modifier
            .heightIn(min = 40.dp)
            .padding(horizontal = Spacing.m, vertical = Spacing.s),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = Spacing.s)
                    .size(Spacing.iconSize),
                tint = Color.Unspecified
            )
        }
        // weight(1f) gives the text column the remaining width, so the icon and the indicator keep
        // their natural sizes.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = title,
                color = AppTheme.colors.content.primary,
                style = textStyle
            )
            // Null and empty descriptions are treated alike: no description line is drawn and
            // nothing is measured.
            if (!description.isNullOrEmpty()) {
                // BoxWithConstraints supplies the space available to the description so the text
                // can be measured against it before being drawn.
                BoxWithConstraints {
                    // Shortens the start of the description when it does not fit into maxLines
                    val shortened = delimiter?.let {
                        description.overflowDescriptionByStart(it, maxLines, constraints)
                    }
                    Text(
                        text = shortened ?: description,
                        modifier = Modifier.padding(top = Spacing.xs),
                        color = AppTheme.colors.content.secondary,
                        style = AppTheme.typography.caption
                    )
                }
            }
        }
        // Badge dot of size Spacing.s at the end of the row.
        if (showIndicator) {
            Box(
                modifier = Modifier
                    .padding(start = Spacing.s)
                    .size(Spacing.s)
                    .background(AppTheme.colors.badge, CircleShape)
            )
        }
    }
}

/**
 * Measures the string in the caption style under the given constraints and, only if it wraps to
 * more than maxLines lines, replaces everything before the last delimiter with "...", keeping the
 * delimiter and the tail. For example "Cars > Sedans > Toyota" with '>' becomes "...> Toyota". A
 * string without the delimiter comes back unchanged, since replaceBeforeLast then returns the
 * receiver.
 */
@Composable
private fun String.overflowDescriptionByStart(
    delimiter: Char,
    maxLines: Int,
    constraints: Constraints
): String {
    // The function is composable because rememberTextMeasurer needs composition; the measurer is
    // kept across recompositions of the same call site.
    val textMeasurer = rememberTextMeasurer()
    val lineCount = textMeasurer.measure(
        text = this,
        style = AppTheme.typography.caption,
        constraints = constraints
    ).lineCount
    // The shortened result is not measured again, so a long tail can still wrap onto more than
    // maxLines lines.
    return if (lineCount > maxLines) replaceBeforeLast(delimiter, "...") else this
}

/**
 * Collapsing top bar holding the search field, a back icon and a filter button; it follows the
 * delegate's search state and hides the bottom bar while search is open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedSearchToolbar(
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior,
    feedSearchDelegate: SearchDelegate,
    bottomBarListener: BottomBarListener?,
    hideNavigationIcon: Boolean,
    filtersCount: Int,
    onNavigationClick: () -> Unit = {},
    hint: String = localizedString(StringR.string.all_search),
) {
    val focusManager = LocalFocusManager.current
    // This one state drives the query text, the loading flag and which icons are shown, so every
    // part of the toolbar recomposes from it.
    val searchState by feedSearchDelegate.searchState.collectAsState()

    // Keyed on the enabled flag, this runs on first composition as well as on each toggle, so the
    // bottom bar is shown at start when search is closed; with a null listener both branches do
    // nothing.
    LaunchedEffect(searchState.isSearchEnabled) {
        if (searchState.isSearchEnabled) {
            bottomBarListener?.hideBottomBar()
        } else {
            bottomBarListener?.showBottomBar()
        }
    }

    // Callbacks are passed to SearchTextField by position, so their order must match its parameter
    // list. The Done, Go and Search IME actions all clear focus before submitting, so any of those
    // keys ends editing the same way.
    TopAppBar(
        modifier = modifier
            .padding(horizontal = Spacing.s)
            .focusable(),
        title = {
            SearchTextField(
                Modifier
                    .fillMaxWidth()
                    .height(36.dp),
                hint,
                feedSearchDelegate::onQueryChange,
                feedSearchDelegate::clearQuery,
                feedSearchDelegate::openSearch,
                feedSearchDelegate::closeSearch,
                searchState.isLoading,
                searchState.query,
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                        feedSearchDelegate.submitSearch()
                    },
                    onGo = {
                        focusManager.clearFocus()
                        feedSearchDelegate.submitSearch()
                    },
                    onSearch = {
                        focusManager.clearFocus()
                        feedSearchDelegate.submitSearch()
                    }
                )
            )
        },
        navigationIcon = {
            AnimatedVisibility(
                visible = !hideNavigationIcon || searchState.isSearchEnabled,
                enter = expandHorizontally(),
                exit = shrinkHorizontally()
            ) {
                // The back icon is shown unless hideNavigationIcon is set, but it is forced
                // visible while search is open; with hideNavigationIcon true and search open it
                // still appears.
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            // Focus is cleared before the callback runs, so the text field gives
                            // up focus whatever the callback does next.
                            focusManager.clearFocus()
                            onNavigationClick()
                        }
                        .padding(Spacing.s)
                )
            }
        },
        actions = {
            AnimatedVisibility(
                visible = !searchState.isSearchEnabled,
                enter = expandHorizontally(),
                exit = shrinkHorizontally()
            ) {
                // The filter button is hidden while searching; the padded Box enlarges the touch
                // area and is the frame the badge aligns to.
                Box(
                    modifier = Modifier
                        .clickable { feedSearchDelegate.openFilters() }
                        .padding(Spacing.s)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_filter),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                    // The dot only marks that filters are applied; the count itself is not shown,
                    // so one filter and ten look the same.
                    if (filtersCount > 0) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(Spacing.s)
                                .background(AppTheme.colors.badge, CircleShape)
                        )
                    }
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AppTheme.colors.background,
            scrolledContainerColor = AppTheme.colors.background
        ),
        scrollBehavior = scrollBehavior
    )
}

/**
 * One emoji in the rating row; a selected emoji gets an extra accent ring around its usual border.
 */
@Composable
private fun FeedEmojiItemUI(
    modifier: Modifier = Modifier,
    selected: Boolean,
    imageRes: Int
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Borders do not take space in Compose, only padding does, so a selected emoji is 2 *
        // Spacing.xxs wider and taller than an unselected one. The accent ring fills the outer xxs
        // band, the thin emoji border sits just inside it, and Spacing.xs of padding separates it
        // from the image.
        val imageModifier = if (selected) {
            Modifier
                .clip(CircleShape)
                .border(Spacing.xxs, colorResource(R.color.accent), CircleShape)
                .padding(Spacing.xxs)
                .border(Spacing.borderThin, colorResource(R.color.themed_emoji_border_color), CircleShape)
                .padding(Spacing.xs)
        } else {
            // Unselected emojis get only the thin circular border and the same inner padding.
            Modifier
                .border(Spacing.borderThin, colorResource(R.color.themed_emoji_border_color), CircleShape)
                .padding(Spacing.xs)
        }
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null,
            modifier = imageModifier
        )
    }
}

/**
 * Paged staggered grid of feed items that saves its scroll position in FeedScrollStateDelegate
 * when it leaves composition and restores it on the next entry, and refreshes when the reload
 * counter becomes non-zero.
 */
@Composable
fun FeedDefaultGroup(
    modifier: Modifier = Modifier,
    lazyPagingItems: LazyPagingItems<Any>,
    favoriteAdsDelegate: FavoriteAdsDelegate,
    adActionDelegate: AdActionsDelegate,
    feedBannerDelegate: FeedElementNavigator,
    feedScrollStateDelegate: FeedScrollStateDelegate,
    feedReloadDelegate: FeedReloadDelegate,
) {
    // Reload requests arrive as a count; the effect below reacts to each change of this value.
    val reloadAction by feedReloadDelegate.observeReloadCount().collectAsState()
    val scrollState by feedScrollStateDelegate.scrollState.collectAsState()
    // The saved index and offset seed the grid state only on first composition; later emissions of
    // scrollState do not move the grid, because the remembered state keeps its first values.
    val gridState = rememberLazyStaggeredGridState(scrollState.firstVisibleItemIndex, scrollState.firstVisibleItemOffset)

    // A null key makes this effect start once; the position is written back only on dispose, so
    // the next FeedDefaultGroup starts where this one stopped. The third argument is always 0f
    // here.
    DisposableEffect(null) {
        onDispose {
            feedScrollStateDelegate.updateState(gridState.firstVisibleItemIndex, gridState.firstVisibleItemScrollOffset, 0f)
        }
    }

    // A non-zero count triggers a refresh and then resets the count; the reset re-keys this effect
    // with 0, which the guard skips, so the reset itself starts no second refresh.
    LaunchedEffect(reloadAction) {
        if (reloadAction != 0) {
            lazyPagingItems.refresh()
            feedReloadDelegate.resetReloadCount()
        }
    }

    // Favourite state is collected once here and passed to every item, so a change recomposes the
    // visible items.
    val favoriteAds by favoriteAdsDelegate.adsState.collectAsState()
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(gridColumnCount()),
        modifier = modifier.fillMaxSize(),
        state = gridState
    ) {
        // Keys are the item positions, so a key belongs to a slot rather than to an ad; when the
        // list shifts, the content shown under each key changes.
        items(
            count = lazyPagingItems.itemCount,
            key = { it },
            span = { index ->
                // Promo elements and full-span feed items take the whole row
                if (lazyPagingItems[index] !is FeedElementPromoButtonModel &&
                    lazyPagingItems[index] !is FullSpanFeedItem
                ) {
                    StaggeredGridItemSpan.SingleLane
                } else {
                    StaggeredGridItemSpan.FullLine
                }
            }
        ) { index ->
            FeedItem(
                item = lazyPagingItems[index],
                favoriteAds = favoriteAds,
                adActionDelegate = adActionDelegate,
                feedBannerDelegate = feedBannerDelegate
            )
        }
        // Trailing full-width row; LoadingUI receives only whether the next page is being
        // appended.
        item(span = StaggeredGridItemSpan.FullLine) {
            LoadingUI(lazyPagingItems.loadState.append is LoadState.Loading)
        }
        // Adds Spacing.m of empty space after the last row of the grid.
        item(span = StaggeredGridItemSpan.FullLine) {
            Spacer(modifier = Modifier.height(Spacing.m))
        }
    }
}

/**
 * Search panel that expands over the feed while search is open; it shows history and subscriptions
 * for an empty query and suggestions for a typed one.
 */
@Composable
fun FeedSearchGroup(delegate: SearchDelegate) {
    val focusManager = LocalFocusManager.current
    val searchState by delegate.searchState.collectAsState()
    AnimatedVisibility(
        visible = searchState.isSearchEnabled,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        // Icon of a suggestion: a text query or a category
        fun suggestionIcon(model: FilterModel): Int {
            // A suggestion with q "phone" gets the search icon; one with a null or empty q gets
            // the categories icon.
            return if (!model.q.isNullOrEmpty()) R.drawable.ic_search else R.drawable.ic_all_categories_4
        }

        // Suggestions are collected only while the panel content is composed, that is while search
        // is enabled or the panel is animating out.
        val suggestions by delegate.suggestions.collectAsState()
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
        ) {
            // The history section, with its clear-all header, appears only when there is history
            // and the query is empty.
            if (searchState.history.isNotEmpty() && searchState.query.text.isEmpty()) {
                item {
                    FeedSearchHeader(
                        title = localizedString(StringR.string.search_history),
                        action = {
                            Text(
                                text = localizedString(StringR.string.clear),
                                modifier = Modifier.clickable { delegate.clearHistory() },
                                color = AppTheme.colors.content.primary,
                                style = AppTheme.typography.caption
                            )
                        }
                    )
                }
                // Each history row removes its own item on swipe and, on tap, clears focus before
                // the search is repeated from history.
                items(searchState.history) { item ->
                    FeedSearchSuggestionHistoryItem(
                        title = item.title,
                        description = item.description,
                        onSwipe = { delegate.removeHistoryItem(item) },
                        onClick = {
                            focusManager.clearFocus()
                            delegate.onHistoryClick(item)
                        }
                    )
                }
            }
            // Subscriptions follow history and likewise appear only for an empty query; their
            // header has no action.
            if (searchState.subscriptions.isNotEmpty() && searchState.query.text.isEmpty()) {
                item {
                    FeedSearchHeader(title = localizedString(StringR.string.search_subscriptions))
                }
                items(searchState.subscriptions) { item ->
                    FeedSearchSubscriptionItem(
                        title = item.title,
                        description = item.description,
                        highlighted = item.hasNewAds,
                        showIndicator = item.hasNewAds,
                        onClick = {
                            focusManager.clearFocus()
                            delegate.onSubscriptionClick(item)
                        }
                    )
                }
            }
            // The empty-state row needs a typed query, no suggestions and no request in progress,
            // so it does not show while suggestions are still loading.
            if (suggestions.isEmpty() && searchState.query.text.isNotEmpty() && !searchState.isLoading) {
                item {
                    FeedSearchSuggestionEmptyItem()
                }
            }
            // Suggestions appear for any non-empty query; a suggestion with a null q shows an
            // empty title next to the categories icon.
            if (searchState.query.text.isNotEmpty()) {
                items(suggestions) { item ->
                    FeedSearchSuggestionItem(
                        modifier = Modifier.clickable {
                            focusManager.clearFocus()
                            delegate.onSuggestionClick(item)
                        },
                        title = item.q.orEmpty(),
                        icon = suggestionIcon(item)
                    )
                }
            }
        }
        // The loader is placed after the list inside the animated content and follows the same
        // loading flag as the toolbar's field.
        LoadingUI(searchState.isLoading)
    }
}

/**
 * Full feed screen: a scaffold whose top bar collapses through nested scroll, an overlay shown
 * when the feed is scrolled and the bar partly collapsed, the paged grid with caller-supplied
 * header and extra content, and the search panel on top. It hides the bottom bar when the top bar
 * is fully collapsed and handles reload requests by scrolling to the top and refreshing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedCombineGroup(
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior,
    topAppBarState: TopAppBarState,
    searchState: FeedSearchState,
    gridScrollState: LazyStaggeredGridState,
    feedSearchDelegate: SearchDelegate,
    adActionDelegate: AdActionsDelegate,
    feedElementDelegate: FeedElementDelegate,
    feedBannerDelegate: FeedElementNavigator,
    feedReloadDelegate: FeedReloadDelegate,
    feedCsatDelegate: CsatDelegate,
    experimentsDelegate: ExperimentsDelegate,
    googleAdBannerDelegate: GoogleAdBannerDelegate,
    compactMode: Boolean = false,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    bottomBarListener: BottomBarListener?,
    topAppBar: @Composable () -> Unit,
    feedHeader: @Composable () -> Unit = {},
    gridContent: LazyStaggeredGridScope.() -> Unit = {},
    emptyContent: @Composable () -> Unit = {},
    overlayContent: @Composable () -> Unit = {},
    onReload: () -> Unit = {},
    isScrolled: () -> Boolean = { gridScrollState.firstVisibleItemIndex != 0 },
) {
    // The flow re-evaluates whenever the grid's layout info changes; the search flag, isScrolled
    // and the collapsed fraction are read at that moment, not observed. With search closed, first
    // visible index 3 and fraction 0.4, the result is true; index 0 or fraction 0 gives false.
    // distinctUntilChangedBy drops repeats, so the state changes only when the result flips.
    val isOverlayVisible by snapshotFlow { gridScrollState.layoutInfo }
        .map { _ ->
            !searchState.isSearchEnabled && isScrolled() && topAppBarState.collapsedFraction > 0f
        }
        .distinctUntilChangedBy { it }
        .collectAsState(false)

    // nestedScroll lets scrolling in the grid drive the top bar's collapse; the status and
    // navigation bar padding keep content clear of the system bars.
    AppScaffold(
        modifier = modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            Column {
                topAppBar()
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // In the column the overlay takes height while visible and pushes the grid down;
                // zIndex 1 draws it above its sibling grid.
                AnimatedVisibility(
                    visible = isOverlayVisible,
                    modifier = Modifier.zIndex(1f)
                ) {
                    overlayContent()
                }
                // The same paging items feed the container, the grid and the reload effect, so a
                // refresh acts on the list the grid shows.
                val lazyPagingItems = feedSearchDelegate.feedItems.collectAsLazyPagingItems()
                val feedElement by feedElementDelegate.uiState.collectAsState()
                val feedInfo by feedSearchDelegate.feedInfo.collectAsState()
                val favoriteAds by adActionDelegate.adsState.collectAsState()
                val reloadAction by feedReloadDelegate.observeReloadCount().collectAsState()
                val feedExperiment by experimentsDelegate.experimentsState.collectAsState()
                val bannerExperiment by experimentsDelegate.loadingState.collectAsState()

                // Keyed on the fraction, so it reruns on each change during collapse; only a fully
                // collapsed bar (1f) hides the bottom bar, any smaller fraction shows it.
                LaunchedEffect(topAppBarState.collapsedFraction) {
                    if (topAppBarState.collapsedFraction == 1f) {
                        bottomBarListener?.hideBottomBar()
                    } else {
                        bottomBarListener?.showBottomBar()
                    }
                }

                // The order is the caller's onReload, scroll to the top, refresh, then reset.
                // scrollToItem suspends, so the refresh starts after the grid is at item 0; the
                // reset re-keys the effect with 0, which the guard skips.
                LaunchedEffect(reloadAction) {
                    if (reloadAction != 0) {
                        onReload()
                        gridScrollState.scrollToItem(0)
                        lazyPagingItems.refresh()
                        feedReloadDelegate.resetReloadCount()
                    }
                }

                // The grid is the container's content and emptyContent is handed over as its
                // placeholder.
                PaginationListUpdateContainer(
                    lazyPagingItems = lazyPagingItems,
                    paddingValues = PaddingValues(0.dp),
                    content = {
                        LazyVerticalStaggeredGrid(
                            columns = StaggeredGridCells.Fixed(gridColumnCount()),
                            modifier = Modifier.fillMaxSize(),
                            state = gridScrollState,
                            flingBehavior = flingBehavior
                        ) {
                            // The header is always the first full-width row; gridContent items
                            // follow it, then the paged items.
                            item(span = StaggeredGridItemSpan.FullLine) {
                                feedHeader()
                            }
                            gridContent()
                            // Paged items get no key and the default single-lane span here; CSAT
                            // states render as the rating card, everything else through FeedItem.
                            items(count = lazyPagingItems.itemCount) { index ->
                                when (val item = lazyPagingItems[index]) {
                                    is FeedCsatState -> FeedCsatFeedItem(item, feedCsatDelegate)
                                    else -> FeedItem(
                                        item = item,
                                        favoriteAds = favoriteAds,
                                        adActionDelegate = adActionDelegate,
                                        feedBannerDelegate = feedBannerDelegate
                                    )
                                }
                            }
                        }
                    },
                    placeholder = emptyContent
                )
            }
            // Declared after the column inside the Box, so the search panel is drawn on top of the
            // feed when open.
            FeedSearchGroup(feedSearchDelegate)
        }
    }
}
