/*
 * Renders a horizontally scrolling block of promotional labels from a PromoLabelsVM, plus a
 * shimmering skeleton of the same shape for loading. PromoLabels reads sizes and spacing from the
 * view model and measures every label title once to pick one shared label height. It then splits
 * the labels into fixed-size columns and hands each label to PromoLabelItem with both pixel and dp
 * image sizes. PromoLabelItem reports a view through a keyed effect, loads the picture with Glide
 * and routes taps back to the caller's callbacks.
 */
package classifieds.yalla.features.home.feed_elements.presentation.compose

import androidx.compose.runtime.Composable
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastForEach
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.shared.compose.shimmer
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import promo.PromoLabel
import promo.PromoLabelsVM
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes

/**
 * Applied to an image component, this adds Landscapist's crossfade plugin with a 50 ms duration.
 */
internal object `ComposableSingletons$PromoLabelsKt` {
	// Image component with a short crossfade animation
	val crossfadeComponent: @Composable ImagePluginComponent.() -> Unit = {
		add(CrossfadePlugin(50))
	}
}

/**
 * Clicks and views are reported per label through the two callbacks; the only state held here is
 * the row's scroll position.
 */
@Composable
fun PromoLabels(
    promoLabelsVM: PromoLabelsVM,
    onLabelClick: (PromoLabel) -> Unit,
    onLabelViewed: (PromoLabel) -> Unit,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    // Pixel size is the view model's dp value times the screen density, rounded; for example, 100
    // dp at density 2.75 gives 275 px. This value becomes Glide's request size, so bitmaps are
    // decoded at display size.
    val imageWidthPx by remember { derivedStateOf { with(density) { promoLabelsVM.imageWidth.dp.roundToPx() } } }
    val imageHeightPx by remember { derivedStateOf { with(density) { promoLabelsVM.imageHeight.dp.roundToPx() } } }
    Column(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
        // The section title is drawn only for non-null, non-empty text, and that check is what
        // lets the following !! go through.
        if (!promoLabelsVM.title.isNullOrEmpty()) {
            Text(
                modifier = Modifier.padding(AppDimens.default),
                text = promoLabelsVM.title!!,
                style = MaterialTheme.typography.h3.copy(fontSize = 16.sp),
                lineHeight = 30.sp,
                color = colorResource(ColorRes.primary_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        // Remembered so the row keeps its scroll offset across recompositions.
        val listState = rememberLazyListState()

        val textMeasurer = rememberTextMeasurer()
        val promoLabels = promoLabelsVM.labels.toMutableStateList()
        // True when any title does not fit into a single line of the image width
        val hasVisualOverflow = promoLabels.map { label ->
            val text = label.title.orEmpty()
            // Each title is measured in body2 on a single line, capped at the image width in px. A
            // null title counts as empty and never overflows, and an empty label list makes any()
            // return false.
            val constraints = Constraints(maxWidth = imageWidthPx)
            textMeasurer.measure(
                text = text,
                style = MaterialTheme.typography.body2,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                constraints = constraints
            ).hasVisualOverflow
        }.any { hasOverflow -> hasOverflow }

        // Top padding is dropped when the title is shown, because the title already carries its
        // own padding.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .wrapContentSize(Alignment.Center)
                .padding(
                    top = if (promoLabelsVM.title.isNullOrEmpty()) AppDimens.verticalPadding else 0.dp,
                    bottom = AppDimens.verticalPadding
                ),
            state = listState,
            contentPadding = PaddingValues(horizontal = AppDimens.default),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)
        ) {
            // Labels are laid out in columns of a fixed size, the last one may be shorter
            val labelColumns = promoLabels.windowed(
                promoLabelsVM.labelsPerColumn,
                promoLabelsVM.labelsPerColumn,
                partialWindows = true
            )
            // Columns from windowed are never empty, so first() always finds a label, and its id
            // becomes the column key. LazyRow throws if two columns share a key, and
            // labelsPerColumn must be positive or windowed throws. For example, 7 labels with
            // labelsPerColumn 3 give columns of 3, 3 and 1.
            items(labelColumns, key = { it.first().id }) { labelColumn ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(
                        if (promoLabelsVM.useDefaultSpacing) AppDimens.default else promoLabelsVM.labelsSpacing.dp
                    )
                ) {
                    labelColumn.fastForEach { label ->
                        val labelHeight = when {
                            // Overflow is checked first and applies to the whole row: if any title
                            // overflows, every label, even an untitled one, gets
                            // overflowLabelHeight, so all columns line up.
                            hasVisualOverflow -> promoLabelsVM.overflowLabelHeight.dp
                            !label.title.isNullOrEmpty() -> promoLabelsVM.titledLabelHeight.dp
                            else -> promoLabelsVM.labelHeight.dp
                        }
                        // The pixel size feeds Glide while the dp size drives layout. The wrapping
                        // lambdas ignore the argument PromoLabelItem passes and report the label
                        // captured here instead.
                        PromoLabelItem(
                            item = label,
                            imageWidthPx = imageWidthPx,
                            imageHeightPx = imageHeightPx,
                            imageWidthDp = promoLabelsVM.imageWidth,
                            imageHeightDp = promoLabelsVM.imageHeight,
                            imageTitleTopPadding = promoLabelsVM.imageTitleTopPadding,
                            onLabelClick = { onLabelClick(label) },
                            onLabelViewed = { onLabelViewed(label) },
                            modifier = Modifier.height(labelHeight)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one label as a column as wide as the image: the picture, clipped to the theme's medium
 * shape, with an optional centred title beneath it. The height comes from the caller's modifier.
 */
@Composable
fun PromoLabelItem(
    item: PromoLabel,
    imageWidthPx: Int,
    imageHeightPx: Int,
    imageWidthDp: Int,
    imageHeightDp: Int,
    imageTitleTopPadding: Int,
    onLabelClick: (PromoLabel) -> Unit,
    onLabelViewed: (PromoLabel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on item.id, so the view callback runs when the label enters composition and again if
    // the id changes, not on every recomposition. Because lazy rows dispose off-screen items,
    // scrolling a label back into view reports it again.
    LaunchedEffect(item.id) {
        onLabelViewed(item)
    }
    val accessibleModifier = modifier
        .width(imageWidthDp.dp)
        .fillMaxHeight()
    // Clipping comes before clickable, so the tap ripple stays inside the rounded top corners.
    Column(
        modifier = accessibleModifier
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .clickable { onLabelClick(item) }
    ) {
        // While loading, a shimmer box of the image's size keeps the layout from jumping. On
        // failure, the label's own background colour resource is drawn with a padded empty-state
        // drawable centred on it.
        GlideImage(
            imageModel = { item.imageUrl },
            modifier = Modifier
                .size(imageWidthDp.dp, imageHeightDp.dp)
                .clip(MaterialTheme.shapes.medium)
                .background(Color.DarkGray),
            component = rememberImageComponent {
                +CrossfadePlugin()
            },
            imageOptions = ImageOptions(
                contentScale = ContentScale.Crop,
                requestSize = IntSize(imageWidthPx, imageHeightPx)
            ),
            loading = {
                Box(
                    modifier = Modifier
                        .size(imageWidthDp.dp, imageHeightDp.dp)
                        .shimmer(shape = MaterialTheme.shapes.medium)
                )
            },
            failure = {
                Box(
                    modifier = Modifier
                        .size(imageWidthDp.dp, imageHeightDp.dp)
                        .background(colorResource(item.backgroundColor))
                ) {
                    Image(
                        painter = painterResource(DrawableRes.temp_category_empty_state),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.Center)
                            .fillMaxSize()
                    )
                }
            }
        )
        // A null title draws nothing, but an empty one still adds the top padding. Titles may take
        // two lines here, even though the overflow check in PromoLabels measures a single line.
        item.title?.let {
            Text(
                modifier = Modifier
                    .padding(top = imageTitleTopPadding.dp)
                    .align(Alignment.CenterHorizontally),
                text = it,
                style = MaterialTheme.typography.body2,
                color = colorResource(ColorRes.primary_text),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

/**
 * Static loading placeholder shaped like PromoLabels: a title bar followed by eight label boxes in
 * two rows.
 */
@Composable
fun PromoLabelsSkeleton() {
    // Sizes are plain dp integers. The first box's bottom padding equals paddingBetweenBoxes,
    // which is why the height sum below includes it.
    val defFirstBoxWidth = 109
    val paddingBetweenBoxes = 8
    val defFirstBoxHeight = 88
    val secondBoxHeight = 21
    val verticalSpacing = 16
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        val density = LocalDensity.current
        val firstBoxHeightPx by remember { derivedStateOf { with(density) { defFirstBoxHeight.dp.roundToPx() } } }
        // Two rows of label placeholders plus the spacing between them
        val containerHeight by remember {
            // Each dp term is rounded to px on its own before summing. At density 1 this gives (88
            // + 21 + 8) * 2 + 16 = 250 px: two cells plus the gap between the rows.
            derivedStateOf {
                with(density) {
                    (firstBoxHeightPx
                            + secondBoxHeight.dp.roundToPx()
                            + paddingBetweenBoxes.dp.roundToPx()) * 2 + verticalSpacing.dp.roundToPx()
                }
            }
        }
        // Represents the section title: 30 dp tall and 80 percent of the width.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .height(30.dp)
                .fillMaxWidth(fraction = 0.8f)
                .shimmer(shape = MaterialTheme.shapes.medium),
        )
        // Two fixed rows holding eight items give four columns. Scrolling is disabled because the
        // grid only mirrors the loading shape.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2),
            modifier = Modifier
                .height(with(density) { containerHeight.toDp() }),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(paddingBetweenBoxes.dp),
            verticalArrangement = Arrangement.spacedBy(verticalSpacing.dp),
            userScrollEnabled = false
        ) {
            items(8) {
                // The column width holds both shimmer boxes to the 109 dp label width.
                Column(modifier = Modifier.width(defFirstBoxWidth.dp)) {
                    Box(
                        modifier = Modifier
                            .padding(bottom = paddingBetweenBoxes.dp)
                            .height(defFirstBoxHeight.dp)
                            .fillMaxWidth()
                            .shimmer(shape = MaterialTheme.shapes.medium)
                    )
                    Box(
                        modifier = Modifier
                            .height(secondBoxHeight.dp)
                            .fillMaxWidth()
                            .shimmer(shape = MaterialTheme.shapes.medium)
                    )
                }
            }
        }
    }
}
