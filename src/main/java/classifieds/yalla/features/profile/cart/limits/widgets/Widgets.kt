/*
 * Compose widgets for a cart-limits screen: a summary block with a title, a gradient progress bar
 * and an ordered/limit count, an info banner, a clickable category row with a remotely loaded
 * icon, and two shimmer skeletons shown in place of content. Colours, shapes and sizes come from
 * AppTheme and Spacing. Every shimmer uses the same setup: shimmer_item as the base colour,
 * shimmer_reflection as the highlight, and shimmerAnimationSpec. The one private function,
 * LimitsGradientProgressSlider, is used only by CartLimitsBlockUI and paints its track and fill in
 * the draw phase. Only CategoryLimitItemUI holds state: a remembered flag set when its icon fails
 * to load.
 */
package classifieds.yalla.features.profile.cart.limits.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.shared.compose.widgets.getShimmerAnimationSpec as shimmerAnimationSpec
import androidx.compose.material.Divider

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import androidx.compose.ui.res.stringResource
import com.lalafo.R
import com.lalafo.R as StringsR

import kotlin.math.roundToInt

/**
 * Shows the summary card. The bar and the numbers come from separate parameters, so the caller
 * must keep alreadyOrderedInPercents in step with alreadyOrdered and countryLimit, because nothing
 * here derives one from the others.
 */
@Composable
fun CartLimitsBlockUI(
    countryLimit: Int,
    alreadyOrdered: Int,
    alreadyOrderedInPercents: Float,
) {
    // The padding comes before background, so it acts as an outer margin and the rounded card is
    // inset from the parent's edges rather than padded inside.
    Row(
        modifier = Modifier
            .padding(horizontal = Spacing.large)
            .background(
                color = AppTheme.colors.neutral.background,
                shape = AppTheme.shapes.medium
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The modifiers apply in order: an outer start gap, then the circular backdrop, then inner
        // padding around the icon. The top inset is a fixed 10dp, while the other three sides use
        // Spacing.medium.
        Box(
            modifier = Modifier
                .padding(start = Spacing.medium)
                .background(
                    color = AppTheme.colors.iconBackground,
                    shape = CircleShape
                )
                .padding(
                    start = Spacing.medium,
                    top = 10.dp,
                    end = Spacing.medium,
                    bottom = Spacing.medium
                )
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_limits),
                contentDescription = null,
                modifier = Modifier.size(Spacing.iconLarge)
            )
        }
        Column(
            modifier = Modifier.padding(
                start = Spacing.medium,
                top = Spacing.large,
                end = Spacing.large,
                bottom = Spacing.large
            )
        ) {
            Text(
                text = stringResource(StringsR.string.cart_limits__total_limit_month),
                modifier = Modifier.padding(bottom = Spacing.medium),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title
            )
            // The fill ends at width × value, so the value is used as a fraction of the track. For
            // example, 0.25 on a 200px track ends the gradient at 50px.
            LimitsGradientProgressSlider(
                modifier = Modifier.padding(bottom = Spacing.regular),
                value = alreadyOrderedInPercents,
            )
            // This row reads as label … count/limit. For example, alreadyOrdered = 3 and
            // countryLimit = 10 give "3" in primary colour followed by "/10" in secondary colour.
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // weight(1F) lets the label take all the width the two number texts leave over,
                // which pushes the count to the right edge.
                Text(
                    text = stringResource(StringsR.string.cart_limits__ordered),
                    modifier = Modifier.weight(1F),
                    color = AppTheme.colors.text.primary,
                    maxLines = 1,
                    style = AppTheme.typography.body
                )
                Text(
                    text = alreadyOrdered.toString(),
                    color = AppTheme.colors.text.primary,
                    maxLines = 1,
                    style = AppTheme.typography.body
                )
                Text(
                    text = "/$countryLimit",
                    color = AppTheme.colors.text.secondary,
                    maxLines = 1,
                    style = AppTheme.typography.body
                )
            }
        }
    }
}

/**
 * Draws a full-width highlighted banner with an info icon and a fixed message. The caller's
 * modifier is applied first, so any padding or offset it carries sits outside the coloured
 * background.
 */
@Composable
fun CartLimitsInfoBanner(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.highlight.container,
                shape = AppTheme.shapes.medium
            )
            .padding(Spacing.large),
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_info_2),
            contentDescription = null,
            modifier = Modifier.size(Spacing.icon)
        )
        Text(
            text = stringResource(StringsR.string.cart_limits__subcategories_info),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body
        )
    }
}

/**
 * Draws one category row: an optional icon, a title that takes the free width, a limits text, and
 * a trailing arrow when enabled, with a divider below. The enabled flag controls both whether the
 * row reacts to clicks and whether the arrow is shown.
 */
@Composable
fun CategoryLimitItemUI(
    icon: String,
    title: String,
    limits: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Column {
        // The flag is remembered for as long as this call stays in composition. Once a load fails
        // it stays true, and the GlideImage is then left out of the tree entirely.
        var isIconError by remember { mutableStateOf(false) }
        // The row has a fixed height of Spacing.huge. Title and limits are single-line with
        // ellipsis, so long texts cannot make the row taller.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Spacing.large,
                    end = Spacing.large
                )
                .height(Spacing.huge)
                .clickable(enabled = enabled) { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            val iconSize = 40.dp
            // Converts the 40dp icon size to pixels at the current density so Glide is asked for
            // an image of that exact size. For example, at density 2.0 this requests 80×80 px.
            val iconSizePx = with(LocalDensity.current) {
                iconSize.toPx()
            }.roundToInt()
            if (!isIconError) {
                // While loading, the slot shows a circular shimmer. It uses matchParentSize, so it
                // fills the same 40dp box the image will occupy and the row does not shift when
                // the image arrives.
                GlideImage(
                    imageModel = { icon },
                    modifier = Modifier
                        .padding(end = Spacing.large)
                        .size(iconSize),
                    imageOptions = ImageOptions(
                        alignment = Alignment.Center,
                        contentScale = ContentScale.FillHeight,
                        requestSize = IntSize(iconSizePx, iconSizePx)
                    ),
                    loading = {
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .placeholder(
                                    visible = true,
                                    color = colorResource(id = R.color.shimmer_item),
                                    shape = CircleShape,
                                    highlight = PlaceholderHighlight.shimmer(
                                        highlightColor = colorResource(id = R.color.shimmer_reflection),
                                        animationSpec = shimmerAnimationSpec()
                                    )
                                )
                        )
                    },
                    failure = {
                        // Without an icon the row falls back to text only and the divider moves left
                        isIconError = true
                    },
                )
            }
            Text(
                text = title,
                modifier = Modifier.weight(1F),
                color = AppTheme.colors.text.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.subtitle
            )
            Text(
                text = limits,
                color = AppTheme.colors.text.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.caption
            )
            // Disabled rows lose both the click handler and this arrow. The two texts then extend
            // to the row's end padding.
            if (enabled) {
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_next),
                    contentDescription = "Next",
                    modifier = Modifier
                        .padding(start = Spacing.medium)
                        .size(Spacing.large)
                )
            }
        }
        // Reading isIconError here means the failure callback also recomposes the divider, so its
        // start inset follows the icon's presence.
        Divider(
            modifier = Modifier
                .padding(start = (if (isIconError) 16 else 72).dp)
                .fillMaxWidth(),
            color = AppTheme.colors.stroke.divider,
            thickness = 1.dp
        )
    }
}

/**
 * Skeleton for one category row: a circle, a gap, then a rounded bar. In a Row, unweighted
 * children are measured one after another against the width still free, so the bar's fillMaxWidth
 * takes whatever width the circle and gap leave.
 */
@Composable
fun CategoryPlaceholderBlock() {
    Row(
        Modifier.fillMaxWidth()
    ) {
        Spacer(
            modifier = Modifier
                .size(Spacing.icon)
                .placeholder(
                    visible = true,
                    color = colorResource(id = R.color.shimmer_item),
                    shape = CircleShape,
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = colorResource(id = R.color.shimmer_reflection),
                        animationSpec = shimmerAnimationSpec()
                    )
                )
        )
        // Inside a Row this square spacer works only as a horizontal gap. Its height matches the
        // gap and does not affect the row's height.
        Spacer(
            modifier = Modifier
                .size(Spacing.medium)
        )
        Spacer(
            modifier = Modifier
                .height(Spacing.icon)
                .fillMaxWidth()
                .placeholder(
                    visible = true,
                    color = colorResource(id = R.color.shimmer_item),
                    shape = RoundedCornerShape(Spacing.huge),
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = colorResource(id = R.color.shimmer_reflection),
                        animationSpec = shimmerAnimationSpec()
                    )
                )
        )
    }
}

/**
 * Stacked skeleton: a fixed-width title bar, three thin full-width lines, a 100dp block, a larger
 * section gap, and a second title bar. The square spacers between them act as vertical gaps,
 * because the parent is a Column.
 */
@Composable
fun HeaderPlaceholderBlock() {
    Column(
        Modifier.fillMaxWidth()
    ) {
        // A plain Int turned into dp at each use, shared by both title bars so the two always have
        // the same width.
        val titleWidth = 240
        Spacer(
            modifier = Modifier
                .width(titleWidth.dp)
                .height(Spacing.icon)
                .placeholder(
                    visible = true,
                    color = colorResource(id = R.color.shimmer_item),
                    shape = RoundedCornerShape(Spacing.huge),
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = colorResource(id = R.color.shimmer_reflection),
                        animationSpec = shimmerAnimationSpec()
                    )
                )
        )
        Spacer(
            modifier = Modifier
                .size(Spacing.medium)
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(Spacing.medium)
                .placeholder(
                    visible = true,
                    color = colorResource(id = R.color.shimmer_item),
                    shape = RoundedCornerShape(Spacing.huge),
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = colorResource(id = R.color.shimmer_reflection),
                        animationSpec = shimmerAnimationSpec()
                    )
                )
        )
        Spacer(
            modifier = Modifier
                .size(Spacing.medium)
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(Spacing.medium)
                .placeholder(
                    visible = true,
                    color = colorResource(id = R.color.shimmer_item),
                    shape = RoundedCornerShape(Spacing.huge),
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = colorResource(id = R.color.shimmer_reflection),
                        animationSpec = shimmerAnimationSpec()
                    )
                )
        )
        Spacer(
            modifier = Modifier
                .size(Spacing.medium)
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(Spacing.medium)
                .placeholder(
                    visible = true,
                    color = colorResource(id = R.color.shimmer_item),
                    shape = RoundedCornerShape(Spacing.huge),
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = colorResource(id = R.color.shimmer_reflection),
                        animationSpec = shimmerAnimationSpec()
                    )
                )
        )
        Spacer(
            modifier = Modifier
                .size(Spacing.medium)
        )
        // This block uses a smaller corner radius (Spacing.large) than the thin bars
        // (Spacing.huge), so it renders as a rounded card rather than a pill.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .placeholder(
                    visible = true,
                    color = colorResource(id = R.color.shimmer_item),
                    shape = RoundedCornerShape(Spacing.large),
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = colorResource(id = R.color.shimmer_reflection),
                        animationSpec = shimmerAnimationSpec()
                    )
                )
        )
        Spacer(
            modifier = Modifier
                .size(Spacing.section)
        )
        Spacer(
            modifier = Modifier
                .width(titleWidth.dp)
                .height(Spacing.icon)
                .placeholder(
                    visible = true,
                    color = colorResource(id = R.color.shimmer_item),
                    shape = RoundedCornerShape(Spacing.huge),
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = colorResource(id = R.color.shimmer_reflection),
                        animationSpec = shimmerAnimationSpec()
                    )
                )
        )
    }
}

/**
 * Draws a thin rounded track with a gradient fill over it. It has no content of its own; all
 * painting happens in drawWithContent.
 */
@Composable
private fun LimitsGradientProgressSlider(
    modifier: Modifier,
    value: Float,
) {
    // Colours and the brush are read here in composition because the draw lambda runs in the draw
    // phase and can only use values it captures.
    val bgGreyColor = AppTheme.colors.neutral.track
    // With no explicit start and end, the gradient is stretched over the whole drawing width, not
    // over the filled part. So a fill ending at value 0.5 stops at the middle stop colour instead
    // of showing the full gradient.
    val gradientBrush = Brush.horizontalGradient(
        0f to AppTheme.colors.gradient.start,
        0.5f to AppTheme.colors.highlight.main,
        1f to AppTheme.colors.gradient.end
    )
    // The same height is used for the box and for the stroke width, so each line is exactly as
    // thick as the box is tall.
    val canvasHeight = 4.dp
    Box(
        modifier = modifier
            .height(canvasHeight)
            .fillMaxWidth()
            .drawWithContent {
                // The Box has no children, so drawContent paints nothing itself. It is called
                // first so that both lines are drawn on top of any content.
                drawContent()
                // Both lines run along the vertical middle; the gradient one is cut at the progress value
                val start = Offset(0.dp.toPx(), size.height / 2)
                val end = Offset(size.width, size.height / 2)
                drawLine(bgGreyColor, start, end, canvasHeight.toPx(), cap = StrokeCap.Round)
                // A zero fill skips the gradient line. A round cap would otherwise still paint a
                // small gradient dot at the start of a zero-length line.
                if (value != 0F) {
                    // The fill's end scales with the value. For example, a 300px track with a
                    // value of 0.4 ends the gradient line at 120px. The round caps reach half the
                    // stroke width beyond both end points.
                    val progressEnd = Offset(size.width * value, size.height / 2)
                    drawLine(gradientBrush, start, progressEnd, canvasHeight.toPx(), cap = StrokeCap.Round)
                }
            }
    )
}
