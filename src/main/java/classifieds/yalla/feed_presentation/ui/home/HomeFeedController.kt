/*
 * Shows the home feed in a ComposeView and sends user actions to one HomeFeedViewModel. Setup
 * follows the controller lifecycle: a context triggers the push permission request, setupViewModel
 * hands over the bundle, and onCreateView installs the Compose tree. HomeFeedContent collects the
 * view model's flows and builds the grid and top bar from the saved layout. When the content is
 * disposed, the scroll position goes back to the view model, so a recreated view starts where the
 * last one stopped.
 */
package classifieds.yalla.feed_presentation.ui.home

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.paging.compose.collectAsLazyPagingItems
import categories.model.CategoryItemsModel
import classifieds.yalla.categories_presentation.ui.CategoryFeed
import classifieds.yalla.categories_presentation.ui.CategoryHomeWidgetFactory
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.feed_presentation.ui.widget.FeedCombineGroup
import classifieds.yalla.feed_presentation.ui.widget.FeedSearchToolbar
import classifieds.yalla.features.feed.FeedItem
import common.model.Identifiable
import classifieds.yalla.presentation_base.widget.TabSwitcher
import classifieds.yalla.shared.conductor.ui.ViewModelController
import feed.search.model.FeedSearchState
import listeners.BottomBarListener
import com.lalafo.R.string as Strings
import localization.localizedString

/**
 * Keeps its own references to the bundle and view model, besides passing them to
 * ViewModelController, so it can call HomeFeedViewModel methods directly.
 */
abstract class HomeFeedController(
    private val bundle: HomeFeedBundle, private val viewModel: HomeFeedViewModel
) : ViewModelController(bundle, viewModel) {

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        viewModel.requestPushPermission(context)
    }

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent { AppScaffold { HomeFeedContent() } }

    }

    override fun setupViewModel() {
        super.setupViewModel()
        // The bundle reaches the view model only after the base setup has run.
        viewModel.setBundle(bundle)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun HomeFeedContent() {

        // Each emission of either flow recomposes this content: state drives the toolbar and the
        // canScroll check, and categoriesState drives the header and the category row.
        val state by viewModel.searchState.collectAsState()

        val categoriesState by viewModel.state.collectAsState()

        val controller = parentController

        // This is recomputed only when the parent controller changes. It is null when the parent
        // does not implement BottomBarListener.
        val viewListener = remember(controller) {
            (parentController as? BottomBarListener)
        }

        // Saved grid index, item offset and top bar offset; the remember calls below read them on
        // first composition only, so later emissions do not move a grid already on screen.
        val feedLayoutState by viewModel.getLoadingFlow().collectAsState()

        val scrollState = rememberLazyStaggeredGridState(
            feedLayoutState.firstVisibleItemIndex, feedLayoutState.firstVisibleItemOffset
        )

        val topAppBarState = rememberTopAppBarState(
            initialHeightOffset = feedLayoutState.topAppBarOffset
        )

        // Hands the scroll position to the view model when the content leaves the composition
        DisposableEffect(null) {
            // With the null key the effect is never restarted by recomposition, so dispose runs
            // when this content leaves the composition.
            object : DisposableEffectResult {
                override fun dispose() {
                    // Reads the live states at dispose time: scrolling to item 12 at offset 40
                    // with the bar half hidden stores those three numbers, which come back as the
                    // next feedLayoutState and seed the new grid and top bar.
                    viewModel.onScrollChanged(
                        scrollState.firstVisibleItemIndex,
                        scrollState.firstVisibleItemScrollOffset,
                        topAppBarState.heightOffset
                    )
                }
            }
        }

        // The enterAlways behavior hides the bar on scroll and shows it on reverse scroll, but
        // only while canScroll returns true.
        val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(
            topAppBarState,
            canScroll = { isTopBarCollapsed(scrollState, state) }
        )

        // The view model fills every delegate slot, so it must implement each of those interfaces.
        FeedCombineGroup(
            scrollBehavior = scrollBehavior,
            topAppBarState = topAppBarState,
            searchState = state,
            gridScrollState = scrollState,
            feedSearchDelegate = viewModel,
            adActionDelegate = viewModel,
            feedElementDelegate = viewModel,
            feedBannerDelegate = viewModel,
            feedReloadDelegate = viewModel,
            feedCsatDelegate = viewModel,
            experimentsDelegate = viewModel,
            googleAdBannerDelegate = viewModel,
            bottomBarListener = viewListener,
            topAppBar = {
                FeedSearchToolbar(
                    scrollBehavior = scrollBehavior,
                    feedSearchDelegate = viewModel,
                    bottomBarListener = viewListener,
                    hideNavigationIcon = true,
                    filtersCount = 1,
                    hint = localizedString(Strings.what_are_you_searching)
                )
            },
            feedHeader = {
                CategoryFeedSection(categoriesState)
            },
            gridContent = { buildFeedGroup() },
            emptyContent = {},
            overlayContent = {
                CategoryList(categoriesState.items())
            }
        )
    }

    private fun isTopBarCollapsed(
        scrollState: LazyStaggeredGridState, headerState: FeedSearchState
    ): Boolean {
        // A feed shorter than the viewport can scroll in neither direction, so this returns false
        // and the bar stays put; any loading state also returns false.
        return !headerState.isLoading && (scrollState.canScrollForward || scrollState.canScrollBackward)
    }

    private fun LazyStaggeredGridScope.buildFeedGroup() {
        // Добавляем секции CategoryHome
        item(span = StaggeredGridItemSpan.FullLine) {
            // A full-line span stretches the tab switcher across every column instead of one cell.
            CategoryHomeSection()
        }
    }

    @Composable
    private fun CategoryHomeSection() {

        // Only the exact key "newest" selects the second tab; "default" or any other value leaves
        // the first tab selected.
        val key by viewModel.sortingFlowState.collectAsState()
        val eventListState = viewModel.getEventsFlow().collectAsLazyPagingItems()

        // Each click stores the new sorting key before refreshing the paging items, so the reload
        // is requested after the view model holds the new key.
        TabSwitcher(
            firstTitle = localizedString(Strings.ad_page_recommended),
            secondTitle = localizedString(Strings.ad_page_newest),
            isSecondSelected = key == "newest",
            firstButtonClick = {
                viewModel.setSorting("default")
                eventListState.refresh()
            },
            secondButtonClick = {
                viewModel.setSorting("newest")
                eventListState.refresh()
            })

    }

    @Composable
    private fun CategoryList(categories: List<Identifiable>) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                start = Spacing.horizontalPadding,
                top = Spacing.topPadding,
                end = Spacing.horizontalPadding,
                bottom = Spacing.itemSpacing
            ),
            horizontalArrangement = Arrangement.spacedBy(Spacing.itemSpacing)
        ) {
            // Items carry no explicit key, so they are tracked by position; an empty list draws
            // only the row's padding.
            items(categories) { category ->
                CategoryHomeWidgetFactory(
                    category,
                    viewModel::onCategoryClick,
                    viewModel::onBusinessCategoryClick,
                    viewModel::onAllCategoriesClick
                )
            }
        }


    }

    @Composable
    private fun CategoryFeedSection(
        categoryModel: CategoryItemsModel
    ) {
        // Passes only the all-categories and category handlers, in that order, unlike the three
        // handlers CategoryList gives its widgets.
        CategoryFeed(categoryModel, viewModel::onAllCategoriesClick, viewModel::onCategoryClick)
    }

}
