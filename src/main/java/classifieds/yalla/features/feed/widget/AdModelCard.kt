/*
 * Lays out one feed ad card: a clickable column topped by a clipped image area sized from the
 * screen width and column count, followed by slots the caller supplies. The image box stacks the
 * Glide thumbnail, the feature icon and an optional overlay. Below it come the details, a flexible
 * spacer, then the optional top and bottom blocks.
 */
package classifieds.yalla.features.feed.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.shared.compose.shimmer
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import kotlin.math.roundToInt

/**
 * The image is the only part drawn here; all other content comes from slots, and despite its name
 * topBlock renders below the details.
 */
@Composable
fun AdModelCard(
    modifier: Modifier = Modifier,
    ad: AdModel,
    highlighted: Boolean = false,
    onClick: (AdModel) -> Unit,
    columns: Int,
    topBlock: (@Composable () -> Unit)? = null,
    adFeatureIcon: @Composable () -> Unit,
    overlay: (@Composable BoxScope.() -> Unit)? = null,
    adDetailsBlock: @Composable () -> Unit,
    bottomBlock: (@Composable () -> Unit)? = null
) {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // The medium spacing is rounded to whole pixels before doubling, giving the horizontal gap
    // taken from each column's share.
    val spacing = with(density) { Spacing.medium.toPx().roundToInt() * 2 }
    // Square image side in pixels: screen width split across the columns, minus horizontal spacing
    val imageSize = with(density) {
        (configuration.screenWidthDp.dp.toPx().roundToInt() / columns) - spacing
    }
    // Converts the pixel side back to Dp so the box height matches the size requested from Glide.
    // For example, a 720 px screen, 2 columns and a 64 px gap give 360 − 64 = 296 px, which is 148
    // dp at density 2. columns must be nonzero, because the integer division throws on zero.
    val imageHeight = with(density) { imageSize.toDp() }

    // indication = null turns off the press ripple, and remembering the interaction source keeps
    // it across recompositions.
    val modifierForCard = modifier
        .fillMaxWidth()
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) {
            onClick(ad)
        }

    Column(
        modifier = modifierForCard
    ) {
        // The fixed height keeps the image area the same size while loading, after success and
        // after failure.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppTheme.shapes.small)
                .height(imageHeight)
        ) {
            // The image is requested as an imageSize square, cropped around the centre, and
            // bordered only when highlighted. A shimmer fills the box while loading, and on
            // failure the box stays transparent.
            GlideImage(
                imageModel = { ad.firstThumbnailImageUrl },
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (highlighted)
                            Modifier.border(2.dp, AppTheme.colors.accent, AppTheme.shapes.small)
                        else
                            Modifier
                    ),
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                    requestSize = IntSize(imageSize, imageSize)
                ),
                loading = {
                    Box(
                        Modifier
                            .matchParentSize()
                            .shimmer()
                    )
                },
                failure = {
                    Box(
                        Modifier
                            .matchParentSize()
                            .background(Color.Transparent)
                    )
                }
            )
            // Because they are drawn after the image inside the Box, the icon and overlay stack on
            // top of it.
            adFeatureIcon()
            overlay?.invoke(this)
        }
        adDetailsBlock()
        // The weighted spacer takes the leftover height, so the top and bottom blocks sit at the
        // card's bottom when the column's height is bounded.
        Spacer(Modifier.weight(1f))
        topBlock?.invoke()
        bottomBlock?.invoke()
    }
}
