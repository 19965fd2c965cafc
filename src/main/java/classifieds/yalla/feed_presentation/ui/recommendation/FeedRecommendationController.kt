/*
 * Builds a controller's Compose screen: a close button and a title sit above a paged list of
 * recommended ads. The view model supplies the paged items, handles back navigation and acts as
 * every delegate the feed group needs. The paged data is collected once per composition and shared
 * by the pagination container and the feed group. Vertical scroll deltas are reported to the
 * parent controller before the list handles them.
 */
package classifieds.yalla.feed_presentation.ui.recommendation

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.feed_presentation.ui.widget.FeedDefaultGroup
import classifieds.yalla.pagination_presentation.widget.PaginationListUpdateContainer
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.lalafo.R
import resources.StringResources.getString
import app.location2.LifecycleListener
import ads_presentation.widget.AdTilePlaceholder

/**
 * Subclasses supply the view model, and the same instance goes to the base controller and is used
 * for the items, navigation and delegates.
 */
abstract class FeedRecommendationController(
    private val viewModel : FeedRecommendationViewModel
) : ViewModelController(null, viewModel) {

    override fun onCreateView(view: ComposeView, bundle: Bundle?) {
        view.setContent {
            AppScaffold {
                // This single LazyPagingItems instance is passed to both the container and
                // FeedDefaultGroup, so both read the same load state.
                val items = viewModel.items2.collectAsLazyPagingItems()
                // The cast runs again only when parentController changes. It yields null when the
                // parent does not implement LifecycleListener, and the calls below are then
                // skipped.
                val activity = remember(parentController) {
                    parentController as? app.location2.LifecycleListener
                }
                // Tells the parent controller which way the list is being scrolled.
                val nestedScrollConnection = remember {
                    object : NestedScrollConnection {
                        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                            // A positive y goes to onScrollDown, and a zero or negative y goes to
                            // onScrollUp. For example, a delta of (0, 12) calls onScrollDown and
                            // (0, -12) calls onScrollUp.
                            if(available.y > 0) {
                                activity?.onScrollDown()
                            } else {
                                activity?.onScrollUp()
                            }
                            // Nothing is consumed, so the list still receives the whole delta and
                            // this hook only observes it.
                            return Offset.Zero
                        }
                    }
                }

                // Scroll events from the content pass up through the nestedScroll modifier, so the
                // connection sees each drag of the list before the list consumes it.
                Scaffold(
                    modifier = Modifier
                        .nestedScroll(nestedScrollConnection)
                        .statusBarsPadding()
                        .navigationBarsPadding(),
                    topBar = {
                        Column(modifier = Modifier, verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start) {
                            // Closing is handed to the view model rather than handled inside the
                            // controller.
                            IconButton(onClick = viewModel::navigateBack) {
                                closeIcon()
                            }
                            Text(
                                modifier = Modifier.padding( start = Spacing.start, bottom = Spacing.bottom),
                                text = getString(R.string.recommendation_feed__recommended_for_you),
                                style = AppTheme.typography.title,
                            )
                        }
                    }
                ) {
                    // Zero padding keeps the list flush with the top bar, and the placeholder and
                    // content both work from the same items instance.
                    PaginationListUpdateContainer(
                        lazyPagingItems = items,
                        paddingValues = PaddingValues(0.dp),
                        placeholder = {
                            divider()
                        },
                        content = {
                            FeedDefaultGroup(
                                lazyPagingItems = items,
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
}

/** The close icon of the top bar. */
@Composable
private fun closeIcon() = Icon(painter = painterResource(R.drawable.ic_close_steel), contentDescription = null)

/** Six placeholder tiles shown while the first page loads. */
@Composable
private fun divider() = AdTilePlaceholder(6)
