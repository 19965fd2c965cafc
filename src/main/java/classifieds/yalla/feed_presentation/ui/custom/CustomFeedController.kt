/*
 * Base controller for a paged feed screen built with Compose. It collects viewModel.items2 as lazy
 * paging items and shows a top bar whose back button calls viewModel.goBack. It renders the list
 * through PaginationListUpdateContainer and FeedDefaultGroup, and the view model serves as every
 * delegate the group asks for. Vertical scroll direction is reported to the parent controller when
 * that parent is a LifecycleListener. The bundle goes both to the base controller and, in
 * setupViewModel, to the view model.
 */
package classifieds.yalla.feed_presentation.ui.custom

import android.os.Bundle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.IconButton
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.location2.LifecycleListener
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.feed_presentation.ui.widget.FeedDefaultGroup
import classifieds.yalla.pagination_presentation.widget.PaginationListUpdateContainer
import classifieds.yalla.shared.conductor.ui.ViewModelController

abstract class CustomFeedController(
    private val viewModel: CustomFeedViewModel,
    private val bundle: CustomFeedBundle
) : ViewModelController(bundle, viewModel) {
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppScaffold {
                // A single pagingItems instance is shared by the container and the group, so both
                // see the same items and load state.
                val pagingItems =
                    viewModel.items2.collectAsLazyPagingItems()
                // The remember call is keyed on parentController, so the cast is redone only when
                // the parent changes. The listener is null when the parent is not a
                // LifecycleListener, and the safe calls below then do nothing.
                val lifecycleListener = remember(parentController) {
                    parentController as? app.location2.LifecycleListener
                }
                // Forwards scroll direction to the parent controller
                val nestedScrollConnection = remember {
                    // This connection is remembered without a key, so one instance is kept across
                    // recompositions.
                    object : NestedScrollConnection {
                        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                            // A positive available.y, for example 12f, calls onScrollUp. Zero or a
                            // negative value, for example -8f, calls onScrollDown.
                            if (available.y > 0) {
                                lifecycleListener?.onScrollUp()
                            } else {
                                lifecycleListener?.onScrollDown()
                            }
                            // Returning Offset.Zero consumes none of the delta, so the list still
                            // scrolls by the full amount.
                            return Offset.Zero
                        }
                    }
                }

                // The nestedScroll modifier sits on the outer Scaffold, so scroll events from the
                // list inside reach the connection above. The list gets zero padding rather than
                // innerPadding.
                Scaffold(
                    modifier = Modifier.nestedScroll(nestedScrollConnection),
                    topBar = {
                        TopAppBar(
                            title = CustomFeedComposables.recommendedLabelLambda,
                            navigationIcon = {
                                IconButton(
                                    onClick = viewModel::goBack,
                                    content = CustomFeedComposables.backArrowLambda
                                )
                            }
                        )
                    }
                ) { innerPadding ->
                    PaginationListUpdateContainer(
                        lazyPagingItems = pagingItems,
                        paddingValues = PaddingValues(0.dp),
                        placeholder = CustomFeedComposables.placeholderLambda,
                        content = {
                            FeedDefaultGroup(
                                lazyPagingItems = pagingItems,
                                favoriteAdsDelegate = viewModel,
                                adActionDelegate = viewModel,
                                feedBannerDelegate = viewModel,
                                feedScrollStateDelegate = viewModel,
                                feedReloadDelegate = viewModel
                            )
                        }
                    )
                }
            }
        }
    }

    override fun setupViewModel() {
        super.setupViewModel()

        // setBundle runs only after super.setupViewModel has returned.
        viewModel.setBundle(bundle)
    }
}
