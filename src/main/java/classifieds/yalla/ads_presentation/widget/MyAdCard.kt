/*
 * Renders one of the user's own ads as a vertical card. The top is an image area at least 160dp
 * square, and its measured pixel width sets both the Glide request size and the drawn image size.
 * Caller-supplied slots are layered over that image, then stacked below it, with optional action
 * slots pushed to the bottom. The measured width is kept in an int state that onSizeChanged writes
 * and a derived Dp value reads, so the image takes its real size after the first layout pass.
 */
package classifieds.yalla.ads_presentation.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import com.lalafo.R.drawable as DrawableIds

@Composable
fun MyAdModelCard(
    modifier: Modifier = Modifier,
    ad: AdModel,
    onClick: (AdModel) -> Unit,
    adButtonBlock: @Composable (() -> Unit)? = null,
    adFeatureIcon: @Composable () -> Unit,
    adStatusLabel: (@Composable BoxScope.() -> Unit)? = null,
    adDetailsBlock: @Composable (() -> Unit),
    adImpressionBlock: @Composable (() -> Unit),
    adBottomActionBlock: @Composable (() -> Unit)? = null,
    adSelectedBlock: @Composable (() -> Unit)? = null,
) {
    val cardWidth = 160.dp
    val density = LocalDensity.current
    // Keyed on the ad id, so a card reused for a different ad restarts at 0 instead of keeping the
    // previous ad's width. It stays 0 until the image Box reports its size.
    val realSizePx = remember(ad.id()) { mutableIntStateOf(0) }
    // derivedStateOf recomputes only when the pixel width changes and converts it with the screen
    // density, e.g. 480px at density 3 gives 160dp.
    val realSize by remember {
        derivedStateOf {
            with(density) {
                getRealSizePx(realSizePx).toDp()
            }
        }
    }
    // Together with the null indication below, taps anywhere on the card call onClick with no
    // ripple or pressed feedback.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .widthIn(min = cardWidth, max = Dp.Unspecified)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onClick(ad) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Image block
        Box(
            modifier = Modifier
                .clip(AppTheme.shapes.medium)
                .sizeIn(minWidth = cardWidth, minHeight = cardWidth)
                .onSizeChanged { setRealSizePx(realSizePx, it.width) },
        ) {
            // Sized to the measured width on both axes, so the image is square. While the width is
            // still 0 the image has zero size, but the Box's 160dp minimum keeps the area laid
            // out. The fallback shown on failure is a fixed empty-state drawable, centred on the
            // ad's placeholder color.
            GlideImage(
                imageModel = { ad.firstThumbnailImageUrl },
                modifier = Modifier
                    .size(realSize),
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                    requestSize = IntSize(getRealSizePx(realSizePx), getRealSizePx(realSizePx)),
                ),
                component = rememberImageComponent {
                    +CrossfadePlugin()
                },
                loading = {
                    Box(modifier = Modifier.matchParentSize())
                },
                failure = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorResource(id = ad.placeholderColor)), contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(
                                id = DrawableIds.temp_category_empty_state,
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(AppDimens.imageSize)
                        )
                    }
                },
            )
            // Children of a Box draw in order, so the feature icon sits above the image.
            adFeatureIcon.invoke()
            // Dims the image while the ad is waiting
            if (ad.isWaiting) {
                // This overlay comes before the status label and selection slot, so those two are
                // drawn above the dimming.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(AppTheme.colors.surfaces.primary.copy(alpha = 0.5f)),
                )
            }
            // Invoked with this Box's scope, so the label can use align or matchParentSize against
            // the image area.
            adStatusLabel?.invoke(this)
            if (adSelectedBlock != null) {
                // The wrapper pins the selection slot to the top-end corner. As the last child, it
                // draws above everything else in the image area.
                Box(modifier = Modifier.align(Alignment.TopEnd)) {
                    adSelectedBlock()
                }
            }
        }
        adDetailsBlock.invoke()
        adImpressionBlock.invoke()
        // Takes any spare height when the card is taller than its content, which keeps the button
        // and bottom action at the bottom edge.
        Spacer(modifier = Modifier.weight(1f))
        adButtonBlock?.invoke()
        adBottomActionBlock?.invoke()
    }
}

/**
 * Reading intValue during composition or inside derivedStateOf subscribes that reader to later
 * width changes.
 */
private fun getRealSizePx(realSizePx: MutableIntState): Int {
    return realSizePx.intValue
}

/**
 * Called from onSizeChanged. Each new width updates the derived size and recomposes the image with
 * a matching request size.
 */
private fun setRealSizePx(realSizePx: MutableIntState, value: Int) {
    realSizePx.intValue = value
}
