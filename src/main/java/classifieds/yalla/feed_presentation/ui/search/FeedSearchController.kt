/*
 * Builds the search results screen in Compose and wires it to one view model. onCreateView
 * collects several flows from the view model: search state, saved scroll position, paged feed
 * items, category state and the filter model. It passes them to FeedCombineGroup as grid items, an
 * empty-state skeleton and a header. The grid and top bar states start from the saved scroll
 * position, and their current values are written back through onScrollChanged when the content is
 * disposed. Derived states check which content types are laid out in the grid. They decide whether
 * the filter params and subscription button show inline in the grid or as a copy in the header.
 */
package classifieds.yalla.feed_presentation.ui.search

import android.graphics.RectF
import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.ui.CategorySearchPlaceholder
import classifieds.yalla.categories_presentation.ui.CategorySearchWidgetFactory
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.feed_presentation.ui.widget.FeedCombineGroup
import classifieds.yalla.feed_presentation.ui.widget.FeedSearchSubscriptionButton
import classifieds.yalla.feed_presentation.ui.widget.FeedSearchToolbar
import classifieds.yalla.feed_presentation.ui.widget.handleTouch
import classifieds.yalla.shared.conductor.ui.ViewModelController
import extensions.orFalse
import app.filter.widgets.FilterParamWidgetFactory
import app.filter.widgets.FilterPlaceholder
import listeners.BottomBarListener
import common.model.Identifiable
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.compose.ui.res.stringResource
import ads_presentation.widget.AdTilePlaceholder
import com.lalafo.R

/**
 * Abstract controller that hands the same bundle to the base class and, in setupViewModel, to the
 * view model. The single viewModel instance serves as the delegate for every widget here.
 */
abstract class FeedSearchController(
    private val bundle: FeedSearchBundle,
    private val viewModel: FeedSearchViewModel,
) : ViewModelController(bundle, viewModel) {

    /**
     * The canScroll lambda lets the top bar collapse or expand only when no search is loading. The
     * grid must also be able to scroll in some direction, or the bar must already be partly
     * collapsed, so a short list can still restore a collapsed bar.
     */
    @OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme { AppScaffold(content = {
                val feedState by viewModel.searchState.collectAsState()
                val listener = remember(parentController) {
                    // Safe cast, so listener is null when the parent is not a BottomBarListener.
                    // Keying remember on parentController recomputes it if the parent changes.
                    parentController as? BottomBarListener
                }
                val scrollPosition by viewModel.getLoadingFlow().collectAsState()
                // The stored item index and scroll offset seed the grid state
                val state = rememberLazyStaggeredGridState(
                    scrollPosition.firstVisibleItemIndex,
                    scrollPosition.firstVisibleItemOffset
                )
                val topAppBarState = rememberTopAppBarState(
                    initialHeightOffset = scrollPosition.topAppBarOffset
                )
                DisposableEffect(null) {
                    // The effect is keyed on null, so it is set up once and its onDispose runs
                    // only when this content leaves composition. It saves the current index,
                    // offset and bar height offset. rememberLazyStaggeredGridState and
                    // rememberTopAppBarState read their initial values only on first composition,
                    // so later emissions of scrollPosition do not move an already composed grid.
                    onDispose {
                        viewModel.onScrollChanged(
                            state.firstVisibleItemIndex,
                            state.firstVisibleItemScrollOffset,
                            topAppBarState.heightOffset
                        )
                    }
                }
                val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(
                    topAppBarState,
                    canScroll = {
                        !feedState.isLoading &&
                            (state.canScrollForward || state.canScrollBackward || topAppBarState.collapsedFraction > 0f)
                    }
                )
                val feedItems = viewModel.feedItems.collectAsLazyPagingItems()
                val categoriesState by viewModel.getState().collectAsState()
                val filterModel by viewModel.filterFlow.collectAsState()

                val showFilterParams by remember {
                    // False while any super banner item is laid out. Otherwise true only for a
                    // non-root category; a null category falls through orFalse to false. Reading
                    // categoriesState inside derivedStateOf makes it a tracked dependency.
                    derivedStateOf {
                        !isFeedSuperBannerPresent(state) &&
                            categoriesState.category?.let { !it.isRoot }.orFalse()
                    }
                }
                val isFilterParamsItemVisible by remember {
                    derivedStateOf {
                        // The canScrollBackward check treats the list resting at its very top as
                        // "not visible" here. Example: at index 0 with offset 0, the header logic
                        // may show its own copy even though the inline row is on screen.
                        state.layoutInfo.visibleItemsInfo.any { it.contentType == "FilterParams" } &&
                            state.canScrollBackward
                    }
                }
                val bannerRect = remember {
                    // One rectangle shared by both subscription button placements, which report
                    // their bounds into it, and by handleTouch, which reads it.
                    mutableStateOf(RectF())
                }
                val isSubscriptionButtonVisible by remember {
                    derivedStateOf {
                        // True when the inline subscription button item is among the laid-out
                        // items. It is used to avoid showing a second copy in the header.
                        state.layoutInfo.visibleItemsInfo.any { it.contentType == "FeedSearchSubscriptionButton" }
                    }
                }
                val isAdVisible by remember {
                    derivedStateOf {
                        // Any laid-out item with content type "AdModel" counts, whatever its size.
                        state.layoutInfo.visibleItemsInfo.any { it.contentType == "AdModel" }
                    }
                }

                Box {
                    // The view model fills eight positional delegate slots in a row.
                    FeedCombineGroup(
                        Modifier
                            .pointerInteropFilter {
                                // pointerInteropFilter treats a true return as consumed, and the
                                // rest of that gesture then goes to this filter. handleTouch
                                // therefore decides, from the event and bannerRect, whether the
                                // feed below gets the touch.
                                it.handleTouch(bannerRect, viewModel)
                            },
                        scrollBehavior,
                        topAppBarState,
                        feedState,
                        state,
                        viewModel,
                        viewModel,
                        viewModel,
                        viewModel,
                        viewModel,
                        viewModel,
                        viewModel,
                        viewModel,
                        true,
                        bottomBarListener = listener,
                        topAppBar = {
                            FeedSearchToolbar(
                                Modifier,
                                scrollBehavior,
                                viewModel,
                                listener,
                                false,
                                bundle.searchScreenKey,
                                viewModel::handleBackPress,
                                if (categoriesState.categoryName.isEmpty()) {
                                    // An empty category name means no category is selected, so the
                                    // generic prompt is used instead of the "search in" text.
                                    stringResource(R.string.what_are_you_searching)
                                } else {
                                    stringResource(R.string.search_in, categoriesState.categoryName)
                                }
                            )
                        },
                        gridContent = {
                            item(span = StaggeredGridItemSpan.FullLine) {
                                // The full-line slot is emitted even when the title is hidden, so
                                // it still counts as a grid item. The title needs a non-empty
                                // category name, at least one loaded feed item, a non-root filter
                                // category, and isFeedSchemeVisible2.
                                if (categoriesState.categoryName.isNotEmpty() &&
                                    feedItems.itemCount > 0 &&
                                    filterModel.getCategoryId() != CategoryModel.rootCategoryId() &&
                                    filterModel.isFeedSchemeVisible2()
                                ) {
                                    // A literal "{category name}" token in the resource text is
                                    // swapped for the name. If the resource lacks that token, the
                                    // text shows unchanged.
                                    Text(
                                        text = stringResource(R.string.search_feed_items_found_title)
                                            .replace("{category name}", categoriesState.categoryName),
                                        modifier = Modifier.padding(
                                            start = Spacing.m,
                                            top = Spacing.m,
                                            end = Spacing.m,
                                            bottom = Spacing.m
                                        ),
                                        color = AppTheme.colors.text.primary,
                                        style = AppTheme.typography.titleMedium,
                                    )
                                }
                            }
                            item(contentType = "FilterParams", span = StaggeredGridItemSpan.FullLine) {
                                // The contentType must match the string checked by
                                // isFilterParamsItemVisible, or the header copy would never hide.
                                if (showFilterParams && feedItems.itemCount > 0 && filterModel.isFeedSchemeVisible2()) {
                                    FilterParams()
                                }
                            }
                            item(contentType = "FeedSearchSubscriptionButton", span = StaggeredGridItemSpan.FullLine) {
                                // Always emitted. Its contentType is what
                                // isSubscriptionButtonVisible looks for.
                                FeedSearchSubscriptionButton(delegate = viewModel, positionState = bannerRect)
                            }
                        },
                        emptyContent = {
                            Column {
                                // Placeholder rows that stand in for categories, filter params and
                                // an ad tile until the feed has content.
                                CategoriesSkeleton()
                                FilterParamsSkeleton()
                                AdTilePlaceholder()
                            }
                        },
                        feedHeader = {
                            Column {
                                Categories()
                                // Sticky filter params while the list item is scrolled out of view
                                if (!isFilterParamsItemVisible && showFilterParams && !isFeedPromoVisible(state)) {
                                    FilterParams()
                                }
                                // A header copy appears when the inline button has scrolled away
                                // and an ad is on screen. It is dropped once the top bar is fully
                                // collapsed, which is a collapsedFraction of exactly 1.
                                if (!isSubscriptionButtonVisible && isAdVisible &&
                                    topAppBarState.collapsedFraction != 1f
                                ) {
                                    FeedSearchSubscriptionButton(delegate = viewModel, positionState = bannerRect)
                                }
                            }
                        },
                    )
                }
            }) }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun Categories() {
        // Collects the category state on its own. An empty list returns early, so the header gets
        // no row and no padding.
        val categoriesState by viewModel.getState().collectAsState()
        if (categoriesState.categories.isEmpty()) {
            return
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                start = Spacing.m,
                top = Spacing.xs,
                end = Spacing.m,
                bottom = Spacing.s
            ),
            horizontalArrangement = Arrangement.spacedBy(Spacing.s),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            items(categoriesState.categories) { category ->
                CategorySearchWidgetFactory(
                    Modifier.animateItemPlacement(),
                    category as Identifiable,
                    delegate = viewModel,
                )
            }
        }
    }

    /**
     * Uses the same padding, spacing and alignment as Categories, so swapping the skeleton for
     * real chips keeps the row the same size. It shows a fixed six placeholders.
     */
    @Composable
    private fun CategoriesSkeleton() {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                start = Spacing.m,
                top = Spacing.xs,
                end = Spacing.m,
                bottom = Spacing.s
            ),
            horizontalArrangement = Arrangement.spacedBy(Spacing.s),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            items(6) {
                CategorySearchPlaceholder()
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun FilterParams(modifier: Modifier = Modifier) {
        val filterParamsState by viewModel.filterParamsState.collectAsState()
        // While isVisible is false, nothing below is composed, including the LaunchedEffect.
        // Loading shows six placeholders; otherwise there is one widget per param, wired to the
        // click and clear callbacks.
        AnimatedVisibility(visible = filterParamsState.isVisible) {
            LazyRow(
                modifier = modifier.fillMaxWidth(),
                contentPadding = PaddingValues(
                    start = Spacing.m,
                    top = Spacing.xs,
                    end = Spacing.m,
                    bottom = Spacing.s
                ),
                horizontalArrangement = Arrangement.spacedBy(Spacing.s),
            ) {
                if (filterParamsState.isLoading) {
                    items(6) {
                        FilterPlaceholder(Modifier.animateItemPlacement())
                    }
                } else {
                    items(filterParamsState.params) { param ->
                        FilterParamWidgetFactory(
                            Modifier.animateItemPlacement(),
                            param,
                            viewModel::onFilterParamClicked,
                            viewModel::onClearFilterParam,
                        )
                    }
                }
            }
            // AnimatedVisibility drops its content after an exit, so this effect fires again each
            // time the row becomes visible. Both the inline and the header FilterParams run it
            // separately, so onFilterParamsShown can be called from either placement.
            LaunchedEffect(Unit) {
                viewModel.onFilterParamsShown()
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun FilterParamsSkeleton() {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                start = Spacing.m,
                top = Spacing.xs,
                end = Spacing.m,
                bottom = Spacing.s
            ),
            horizontalArrangement = Arrangement.spacedBy(Spacing.s),
        ) {
            items(6) {
                FilterPlaceholder(Modifier.animateItemPlacement())
            }
        }
    }

    /**
     * The base setup runs before the bundle reaches the view model.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }

    /**
     * The height check ignores a promo item that is laid out with zero height. Such an item does
     * not suppress the header filter params.
     */
    private fun isFeedPromoVisible(state: LazyStaggeredGridState): Boolean =
        state.layoutInfo.visibleItemsInfo.any {
            it.contentType == "FeedPromoElementsModel" && it.size.height > 0
        }

    /**
     * Only presence is checked, with no size check, unlike isFeedPromoVisible.
     */
    private fun isFeedSuperBannerPresent(state: LazyStaggeredGridState): Boolean =
        state.layoutInfo.visibleItemsInfo.any { it.contentType == "FeedSuperBannerModel" }
}
