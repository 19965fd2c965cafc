/*
 * Draws a promo block for a home feed: a header button with the block title, a "more" label and an
 * arrow, above a horizontal row of compact ad cards or shimmer placeholders. PromoFeed reads two
 * StateFlows from the element model. The visibility pair decides whether anything is drawn, and
 * the items list fills the row. Click callbacks get the element, and for ads also the ad and its
 * row index. View callbacks fire from effects when the header or an ad card enters composition.
 * PromoFeedSkeleton stands in for the whole block with three fixed PromoFeedItemSkeleton
 * placeholders.
 */
package classifieds.yalla.features.home.feed_elements.presentation.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.PromoFeedSkeletonModel
import classifieds.yalla.features.home.feed_elements.presentation.model.promo_feed.PromoFeedAdModel
import classifieds.yalla.shared.compose.shimmer
import classifieds.yalla.shared.compose.widgets.LalafoOutlinedButton
import classifieds.yalla.shared.compose.widgets.WidgetsCombinedAdWidget

import model.PromoFeedElementModel

import com.lalafo.R

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PromoFeed(
    item: PromoFeedElementModel,
    onItemClick: (PromoFeedElementModel, AdModel, Int) -> Unit,
    onSeeAllClick: (PromoFeedElementModel) -> Unit,
    onItemView: (PromoFeedElementModel, AdModel, Int) -> Unit,
    onSeeAllView: (PromoFeedElementModel) -> Unit,
) {
    // The pair is compared against this element's id, so a state that names another element leaves
    // the block shown.
    val updatedState by item.visibilityState.collectAsState()
    // The block is hidden when the state refers to this element and is not visible
    if (updatedState.first == item.id && !updatedState.second) {
        // Returning before the Column means neither view callback fires while the block is hidden.
        return
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Keyed on the element id, this runs when the column enters composition or the id changes,
        // not on every recomposition, so a header view is reported once per appearance.
        LaunchedEffect(item.id) {
            onSeeAllView(item)
        }
        LalafoOutlinedButton(
            modifier = Modifier.wrapContentHeight(),
            onClick = { onSeeAllClick(item) },
            contentPadding = PaddingValues(16.dp)
        ) {
            // The weight gives the title whatever width is left after the label and arrow, so a
            // long title ellipsizes after two lines instead of pushing the arrow out.
            Text(
                modifier = Modifier.weight(1f),
                text = item.title,
                style = MaterialTheme.typography.h3.copy(fontSize = 16.sp),
                color = colorResource(id = R.color.primary_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Text(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 8.dp,
                ),
                text = stringResource(R.string.feed_params_more_parameters),
                style = MaterialTheme.typography.body2,
                color = colorResource(id = R.color.secondary_text)
            )
            Icon(
                modifier = Modifier
                    .size(14.dp),
                painter = painterResource(R.drawable.ic_arrow_next),
                contentDescription = "",
                tint = colorResource(id = R.color.secondary_text)
            )
        }
        // Remembering the list state keeps the scroll position across recompositions caused by new
        // items.
        val state = rememberLazyListState()
        val itemsCallList by item.items.collectAsState()
        // The paddings and spacing are plain numbers on the model converted to dp, so a
        // horizontalPadding of 16 gives 16.dp before the first card and after the last.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = state,
            contentPadding = PaddingValues(
                start = item.horizontalPadding.dp,
                end = item.horizontalPadding.dp,
                bottom = item.bottomPadding.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(item.itemSpacing.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The index counts every entry in the current list, skeletons included. That index
            // goes to the click and view callbacks. Entries of any other type render nothing.
            itemsIndexed(itemsCallList) { index, feedItem ->
                when (feedItem) {
                    is PromoFeedAdModel -> {
                        // The key is the block id, not the ad. The view fires whenever this slot
                        // enters composition, for example after scrolling back into view, but not
                        // when a different ad takes over the same index while it stays composed.
                        LaunchedEffect(item.id) {
                            onItemView(item, feedItem.ad, index)
                        }
                        // animateItemPlacement animates cards moving when the list changes, such
                        // as skeletons giving way to ads.
                        WidgetsCombinedAdWidget(
                            modifier = Modifier.animateItemPlacement(),
                            model = feedItem.ad,
                            placeHolder = feedItem.placeHolderColorRes,
                            isCompact = true,
                            onItemClick = { onItemClick(item, it, index) },
                        )
                    }
                    is PromoFeedSkeletonModel -> {
                        PromoFeedItemSkeleton(
                            modifier = Modifier.animateItemPlacement()
                        )
                    }
                }
            }
        }
    }
}

/**
 * A placeholder column 155dp wide: a 155dp square for the image, then three 12dp bars of 155, 120
 * and 60dp. Each piece has 8dp below it. The modifier lets the row add placement animation.
 */
@Composable
fun PromoFeedItemSkeleton(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .width(155.dp)
            .wrapContentHeight()
    ) {
        Box(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .height(155.dp)
                .width(155.dp)
                .shimmer()
        )
        Box(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .height(12.dp)
                .width(155.dp)
                .shimmer()
        )
        Box(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .height(12.dp)
                .width(120.dp)
                .shimmer()
        )
        Box(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .height(12.dp)
                .width(60.dp)
                .shimmer()
        )
    }
}

/**
 * Shown while the block has no data: a title bar at 80% width with 16dp above and below, then a
 * row of item placeholders.
 */
@Composable
fun PromoFeedSkeleton() {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Box(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .height(30.dp)
                .fillMaxWidth(0.8f)
                .shimmer()
        )
        // Scrolling is off, so whatever of the three placeholders does not fit the width stays
        // clipped.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                horizontal = 16.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            userScrollEnabled = false
        ) {
            items(3) {
                PromoFeedItemSkeleton()
            }
        }
    }
}
