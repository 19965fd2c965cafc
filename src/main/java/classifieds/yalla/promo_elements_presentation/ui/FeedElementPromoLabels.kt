/*
 * Renders a promo-label strip: an optional headline over a horizontal row of tappable image
 * labels, stacked in columns of promoLabelsVM.lines. FeedElementPromoLabels converts the image dp
 * size to pixels and measures every title to decide whether any overflows one line. It hands these
 * values to addLabelItems, which groups the items and picks each label's height. PromoLabelItem
 * then draws one label and reports its click and view. The pixel sizes are what Glide is asked to
 * load, while the dp sizes fix the box on screen.
 */
package classifieds.yalla.promo_elements_presentation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import app.shimmer.ShimmerEffect
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoLabelModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoLabelsModel
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import imaging.defaultImageComponentBlock
import app.resources2.DrawableIds

@Composable
public fun FeedElementPromoLabels(
    promoLabelsVM: FeedElementPromoLabelsModel,
    onLabelClick: (FeedElementPromoLabelModel) -> Unit,
    onLabelViewed: (FeedElementPromoLabelModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    val density: Density = LocalDensity.current
    // The pixel size is recomputed only when density or the dp value changes; for example, 109dp
    // at density 3.0 gives 327 px, and 88dp gives 264 px.
    val imageWidthPx: Int by remember(density, promoLabelsVM.itemImageWidthDP) {
        derivedStateOf {
            with(density) {
                promoLabelsVM.itemImageWidthDP.dp.roundToPx()
            }
        }
    }

    val imageHeightPx: Int by remember(density, promoLabelsVM.itemImageHeightDP) {
        derivedStateOf {
            with(density) {
                promoLabelsVM.itemImageHeightDP.dp.roundToPx()
            }
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.Start,
    ) {
        val title = promoLabelsVM.title
        // A null or empty title removes the headline, and the row below then takes the vertical
        // padding on top instead of 0dp.
        if (!title.isNullOrEmpty()) {
            Text(
                modifier = Modifier.padding(Spacing.horizontalPadding),
                text = title,
                color = AppTheme.colors.text.primary,
                lineHeight = 30.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.headline,
            )
        }
        val listState: LazyListState = rememberLazyListState()
        // The row works from a snapshot-state copy of the model's items, built again whenever this
        // composable recomposes.
        val items: SnapshotStateList<FeedElementPromoLabelModel> = promoLabelsVM.items.toMutableStateList()
        // Each title is measured in the label style, on one line with ellipsis and at most
        // imageWidthPx wide; a null title is measured as an empty string. For example, with 327 px
        // available, one title needing 340 px sets the flag for the whole row.
        val textMeasurer = rememberTextMeasurer()
        // True when any label title does not fit into a single line of the image width
        val hasVisualOverflow: Boolean = items.map { item ->
            textMeasurer.measure(
                text = item.title ?: "",
                style = AppTheme.typography.label,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                constraints = Constraints(maxWidth = imageWidthPx),
            ).hasVisualOverflow
        }.any { it }
        // Items go through addLabelItems, so each lazy entry is a whole column of labels rather
        // than a single label.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    bottom = Spacing.verticalPadding,
                    top = if (!title.isNullOrEmpty()) {
                        0.dp
                    } else {
                        Spacing.verticalPadding
                    }
                ),
            state = listState,
            contentPadding = PaddingValues(horizontal = Spacing.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(Spacing.itemSpacing, Alignment.Start),
        ) {
            addLabelItems(
                items = items,
                promoLabelsVM = promoLabelsVM,
                hasVisualOverflow = hasVisualOverflow,
                onLabelClick = onLabelClick,
                onLabelViewed = onLabelViewed,
                imageWidthPx = imageWidthPx,
                imageHeightPx = imageHeightPx,
            )
        }
    }
}

private fun LazyListScope.addLabelItems(
    items: SnapshotStateList<FeedElementPromoLabelModel>,
    promoLabelsVM: FeedElementPromoLabelsModel,
    hasVisualOverflow: Boolean,
    onLabelClick: (FeedElementPromoLabelModel) -> Unit,
    onLabelViewed: (FeedElementPromoLabelModel) -> Unit,
    imageWidthPx: Int,
    imageHeightPx: Int,
) {
    val groupedItems: List<List<FeedElementPromoLabelModel>> = items.windowed(
        size = promoLabelsVM.lines,
        step = promoLabelsVM.lines,
        partialWindows = true,
    )
    // Each column is keyed by its first item's id, so those ids must differ across columns,
    // because LazyRow rejects duplicate keys; stable ids keep a column's state across updates.
    items(
        items = groupedItems,
        key = { it.first().id }
    ) { groupedItem ->
        Column(
            verticalArrangement = Arrangement.spacedBy(
                if (promoLabelsVM.useDefaultLineSpacing) {
                    Spacing.horizontalPadding
                } else {
                    promoLabelsVM.lineSpacing.dp
                }
            ),
        ) {
            // If any title in the strip overflows, every label takes containerHeight. Otherwise a
            // label with a non-empty title takes minItemHeight (117dp by default), and one with a
            // null or empty title takes itemHeightWithoutText (88dp by default, the default image
            // height). An empty title therefore gets the short height, even though PromoLabelItem
            // still adds a Text for it.
            groupedItem.forEach { item ->
                PromoLabelItem(
                    item = item,
                    imageWidthPx = imageWidthPx,
                    imageHeightPx = imageHeightPx,
                    imageWidthDP = promoLabelsVM.itemImageWidthDP,
                    imageHeightDP = promoLabelsVM.itemImageHeightDP,
                    titleTopPadding = promoLabelsVM.titleTopPadding,
                    onLabelClick = { onLabelClick(item) },
                    onLabelViewed = { onLabelViewed(item) },
                    modifier = Modifier
                        .height(
                            if (hasVisualOverflow) {
                                promoLabelsVM.containerHeight.dp
                            } else {
                                if (!item.title.isNullOrEmpty()) {
                                    promoLabelsVM.minItemHeight.dp
                                } else {
                                    promoLabelsVM.itemHeightWithoutText.dp
                                }
                            }
                        )
                )
            }
        }
    }
}

/**
 * Draws one label: a fixed-size image box with a loading shimmer and a failure placeholder, then
 * an optional centred title; the whole column, clipped to rounded top corners, is the click
 * target.
 */
@Composable
private fun PromoLabelItem(
    item: FeedElementPromoLabelModel,
    imageWidthPx: Int,
    imageHeightPx: Int,
    imageWidthDP: Int,
    imageHeightDP: Int,
    titleTopPadding: Int,
    onLabelClick: (FeedElementPromoLabelModel) -> Unit,
    onLabelViewed: (FeedElementPromoLabelModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on the item id, so the view is reported when the label enters composition; labels
    // scrolled out of the row and back can report again.
    LaunchedEffect(item.id) {
        onLabelViewed(item)
    }
    // fillMaxHeight takes the height chosen in addLabelItems, which leaves room under the image
    // for the title.
    Column(
        modifier = modifier
            .width(imageWidthDP.dp)
            .fillMaxHeight()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .clickable { onLabelClick(item) },
    ) {
        // Glide is asked for the pixel size worked out from density, while the modifier fixes the
        // displayed dp size; Crop fills that box.
        GlideImage(
            imageModel = {
                item.image
            },
            modifier = Modifier
                .size(imageWidthDP.dp, imageHeightDP.dp)
                .clip(AppTheme.shapes.image)
                .background(
                    color = Color.Gray,
                ),
            component = rememberImageComponent(defaultImageComponentBlock()),
            imageOptions = ImageOptions(
                contentScale = ContentScale.Crop,
                requestSize = IntSize(imageWidthPx, imageHeightPx),
            ),
            loading = {
                ShimmerEffect(
                    modifier = Modifier
                        .size(imageWidthDP.dp, imageHeightDP.dp)
                        .clip(AppTheme.shapes.image)
                )
            },
            failure = {
                Box(
                    modifier = Modifier
                        .size(imageWidthDP.dp, imageHeightDP.dp)
                        .background(
                            color = colorResource(item.placeholderColorRes)
                        )
                ) {
                    // On failure the box is filled with the item's placeholder colour and shows
                    // the empty-state drawable, inset by 16dp.
                    Image(
                        painter = painterResource(DrawableIds.temp_category_empty_state),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.Center)
                            .fillMaxSize(),
                    )
                }
            },
        )
        // Only a null title is skipped; an empty string still yields a Text with its top padding.
        item.title?.let { title ->
            Text(
                modifier = Modifier
                    .padding(top = titleTopPadding.dp)
                    .align(Alignment.CenterHorizontally),
                text = title,
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.label,
            )
        }
    }
}
