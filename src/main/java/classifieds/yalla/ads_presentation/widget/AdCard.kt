/*
 * Lays out an ad card as a clickable column at least 160dp wide. It holds an image box with
 * caller-supplied overlays, the details block, a flexible spacer, and optional button and bottom
 * action blocks. The image box measures its own width, keeps it in state, and uses it as both the
 * box's maximum height and Glide's request size, so the thumbnail is cropped to at most a square.
 * A click anywhere on the column passes the ad to onClick.
 */
package classifieds.yalla.ads_presentation.widget

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onRemeasured
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.design_system.design.compose.AppTheme
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun AdModelCard(
    modifier: Modifier = Modifier,
    ad: AdModel,
    showBorder: Boolean = false,
    onClick: (AdModel) -> Unit,
    adButtonBlock: (@Composable () -> Unit)? = null,
    adFeatureIcon: @Composable () -> Unit,
    adStatusLabel: (@Composable (BoxScope.() -> Unit))? = null,
    adDetailsBlock: @Composable () -> Unit,
    adBottomActionBlock: (@Composable () -> Unit)? = null,
) {
    val cardWidth = 160.dp
    val density = LocalDensity.current
    // The value starts at 0, so on the first pass the height cap and the request size are both 0.
    // After the box is measured, its width is written here and the card recomposes with the real
    // value.
    var realSizePx by remember { mutableIntStateOf(0) }
    // Converts the pixel width to dp; for example, 480px at density 3.0 becomes 160dp.
    val realSize by remember { derivedStateOf { with(density) { realSizePx.toDp() } } }
    val source = remember { MutableInteractionSource() }

    // The remembered interaction source with a null indication makes the whole column clickable
    // with no ripple.
    Column(
        modifier = modifier
            .widthIn(min = cardWidth, max = Dp.Unspecified)
            .clickable(
                interactionSource = source,
                indication = null,
            ) { onClick.invoke(ad) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image height is capped by the measured width of the image box
        Box(modifier = Modifier
            .clip(AppTheme.shapes.card)
            .sizeIn(minWidth = cardWidth, maxHeight = realSize)
            .onRemeasured {
                realSizePx = it.width
            }, contentAlignment = Alignment.TopStart
        ) {
            // Loading and failure both show an empty box filling the image area, so the card keeps
            // its size while no thumbnail is drawn.
            GlideImage(
                modifier = Modifier
                    .then(if (showBorder) Modifier.border(
                        width = 2.dp,
                        color = AppTheme.colors.border,
                        shape = AppTheme.shapes.card
                    ) else Modifier),
                imageModel = { ad.firstThumbnailImageUrl },
                component = rememberImageComponent { +CrossfadePlugin() },
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                    requestSize = IntSize(realSizePx, realSizePx),
                ),
                loading = { Box(modifier = Modifier.matchParentSize()) },
                failure = { Box(modifier = Modifier.matchParentSize()) },
            )

            // The overlays are drawn after the image in the same Box, so they sit on top of it.
            // adStatusLabel receives the BoxScope so it can align itself.
            adFeatureIcon()
            adStatusLabel?.invoke(this)
        }
        adDetailsBlock()
        // Takes any leftover height, which pushes the optional blocks to the bottom when the card
        // is taller than its content.
        Spacer(modifier = Modifier.weight(1f))
        adButtonBlock?.invoke()
        adBottomActionBlock?.invoke()
    }
}
