/*
 * Renders the user's archived ads with Compose inside a controller whose composables all read from
 * and report back to archiveViewModel. onCreateView hosts ArchiveScreenContent in an AppScaffold
 * and passes it this controller, so that screen can call filterBlock, archiveFeed and
 * archiveAdTile. The filter row and the grid share one LazyStaggeredGridState, which
 * FilterBlockItemContent receives along with the filter list. Each tile collects the view model's
 * ads and flag flows to decide whether its action buttons are enabled.
 */
package classifieds.yalla.profile_presentation.ui.archive

import ads_presentation.widget.AdButtonBlock
import ads_presentation.widget.AdModelCardGroup
import android.os.Bundle
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.profile_presentation.ui.widget.getNumberOfColumns
import classifieds.yalla.profile_presentation.ui.widget.getItemSpan
import classifieds.yalla.profile_presentation.ui.widget.ProfileAdSelectBlock
import classifieds.yalla.shared.conductor.ui.ViewModelController

abstract class ProfileArchiveController(
    private val archiveBundle: ProfileArchiveBundle,
    internal val archiveViewModel: ProfileArchiveViewModel
) : ViewModelController(
    archiveBundle,
    archiveViewModel
) {

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppScaffold(
                content = {
                    ArchiveScreenContent(this@ProfileArchiveController)
                }
            )
        }
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // The bundle is handed over only after the base setupViewModel has run, so the view model
        // receives it after whatever the base setup does.
        archiveViewModel.setBundle(archiveBundle)
    }

    @Composable
    fun archiveAdTile(item: AdModel) {
        // Every tile collects both flows itself, so a change in either one recomposes all visible
        // tiles.
        val adsList by archiveViewModel.adsFlow().collectAsState()
        val flag by archiveViewModel.flagFlow().collectAsState()
        // Archive tiles are always built as the user's own ads with the footer shown, so the
        // options and sell-faster buttons appear on each card.
        AdModelCardGroup(
            modifier = Modifier.fillMaxWidth(),
            ad = item,
            isMyAd = true,
            columns = getNumberOfColumns(),
            onClick = {
                archiveViewModel.clickOnAd(item)
            },
            showFooter = true,
            footerBlock = {
                AdButtonBlock(
                    onOptionsClick = archiveViewModel::clickOptionsClick,
                    onButtonClick = archiveViewModel::clickOnSellFaster,
                    disabled = adsList.isNotEmpty() || flag,
                    ad = item,
                )
            },
            imageOverlay = AdCardContent(item),
            adFeatureIcon = AdTileContent(item),
            adDetailsBlock = AdTileFooter(item),
            badgeBlock = AdTilePpvBadge(item),
            extraBlock = {
                ProfileAdSelectBlock(
                    archiveViewModel,
                    item.id(),
                    item.statusId
                )
            }
        )

    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun archiveFeed(
        modifier: Modifier = Modifier,
        lazyPagingItems: LazyPagingItems<AdModel>,
        gridScrollState: LazyStaggeredGridState
    ) {
        // The column count comes from getNumberOfColumns, the same call the tile uses, so the grid
        // and the cards agree on layout.
        LazyVerticalStaggeredGrid(
            modifier = modifier
                .fillMaxSize(),
            state = gridScrollState,
            columns = StaggeredGridCells.Fixed(getNumberOfColumns())
        ) {
            // One grid cell per loaded paging index; reading lazyPagingItems[index] for both span
            // and content is what lets Paging see which positions are being shown.
            items(
                count = lazyPagingItems.itemCount,
                span = { index ->
                    getItemSpan(
                        item = lazyPagingItems[index]
                    )
                },
                itemContent = {
                    archiveAdTile(item = lazyPagingItems[it]!!)
                }
            )
            // After the ads comes a full-width pagination footer built from the same paging items.
            item(
                span = StaggeredGridItemSpan.FullLine,
                content = PaginationFooterItem(lazyPagingItems)
            )
            // A blank 88 dp full-width box is the grid's last item, extending the scrollable area
            // below the footer.
            item(
                span = StaggeredGridItemSpan.FullLine,
                content = {
                    Box(
                        modifier = Modifier.height(88.dp),
                    )
                }
            )
        }
    }

    @Composable
    fun filterBlock(gridScrollState: LazyStaggeredGridState) {
        // The State object is kept as well as its value because FilterBlockItem takes the State
        // itself, not a snapshot of the list.
        val filterState = archiveViewModel.observeFilter().collectAsState()
        val filterList by filterState
        // This scroll state belongs to the filter row only; the grid's state comes in as
        // gridScrollState.
        val archiveState = rememberLazyListState()
        // One remembered flag is shared as the expanded state of the trailing FilterBlockItem and
        // as the key of the LaunchedEffect below.
        val state = remember { mutableStateOf(false) }
        LazyRow(
            modifier = Modifier.fillMaxWidth().height(60.dp),
            state = archiveState,
            contentPadding = PaddingValues(
                top = Spacing.vertical,
                start = Spacing.horizontal,
                end = Spacing.horizontal,
                bottom = Spacing.medium,
            ),
            horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                if (filterList.isEmpty()) {
                    // Placeholders while there are no filters
                    items(4) {
                        // Four fixed-width spacers keep the row's 60 dp slot filled while the
                        // filter list is empty.
                        Spacer(modifier = Modifier.requiredWidth(Spacing.horizontal))
                    }
                } else {
                    // One item per filter, built by FilterBlockItemContent, which is also given
                    // the grid's scroll state.
                    items(
                        count = filterList.size,
                        itemContent = FilterBlockItemContent(filterList, this@ProfileArchiveController, gridScrollState)
                    )
                    // A single extra item follows the filters and exists only when the list is not
                    // empty.
                    item {
                        FilterBlockItem(
                            controller = this@ProfileArchiveController,
                            filterList = filterState,
                            expanded = state
                        ).FilterBlock(this)
                    }
                }

            }
        )
        // The effect restarts each time the shared flag flips, running
        // FilterBlockClearScrollAction with that flag and the row's scroll state.
        LaunchedEffect(
            key1 = state.value,
            block = FilterBlockClearScrollAction(state, archiveState)
        )
    }

}
