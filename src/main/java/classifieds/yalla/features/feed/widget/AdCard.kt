/*
 * Renders a clickable feed card for one AdModel: a rounded image box at the top, then the caller's
 * details, button and bottom-action slots stacked in a column. The image box measures its own
 * width and feeds it back, through shared state, as both the box's maximum height and the square
 * size requested for the thumbnail. Caller-supplied overlays are drawn over the image, and the
 * whole card reports taps through onClick with the same ad.
 */
package classifieds.yalla.features.feed.widget

import androidx.annotation.ColorRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.shared.compose.shimmer
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import com.lalafo.R.drawable as DrawableIds

/**
 * Only the image, placeholders and layout are built here; the caller supplies the feature icon,
 * details block and optional status label, button and bottom-action content.
 */
@Composable
fun AdModelCard(
    modifier: Modifier = Modifier,
    ad: AdModel,
    showBorder: Boolean = false,
    @ColorRes
    placeholderColorRes: Int,
    onClick: (AdModel) -> Unit,
    adButtonBlock: (@Composable () -> Unit)? = null,
    adFeatureIcon: @Composable () -> Unit,
    adStatusLabel: (@Composable BoxScope.() -> Unit)? = null,
    adDetailsBlock: @Composable () -> Unit,
    adBottomActionBlock: (@Composable () -> Unit)? = null
) {
    val density = LocalDensity.current
    // Stays 0 until the image box has been measured once, so the first composition runs with a 0
    // px size.
    var realSizePx: Int by remember { mutableIntStateOf(0) }
    // Measured image width in px converted to dp, used to cap the image height
    val realSize by remember { derivedStateOf { with(density) { realSizePx.toDp() } } }
    // The card is never narrower than 160 dp; passing an indication of null means a tap shows no
    // ripple.
    Column(
        modifier.widthIn(min = 160.dp, max = Dp.Unspecified)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onClick(ad) },
        verticalArrangement = Arrangement.Top
    ) {
        // On the first pass maxHeight is 0 dp; once onSizeChanged reports the width, the height is
        // capped to match. For example, 480 px at density 3 gives a 160 dp width and a height of
        // at most 160 dp.
        Box(
            Modifier
                .clip(AppTheme.shapes.medium)
                .sizeIn(minWidth = 160.dp, maxHeight = realSize)
                .onSizeChanged { realSizePx = it.width }
        ) {
            // The accent border is added only when showBorder is true. While loading, a shimmer in
            // the placeholder colour is shown; on failure, that colour is shown with a centred
            // icon.
            GlideImage(
                imageModel = { ad.firstThumbnailImageUrl },
                modifier = Modifier
                    .then(
                        if (showBorder)
                            Modifier.border(2.dp, AppTheme.colors.accent, AppTheme.shapes.medium)
                        else Modifier
                    ),
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Crop,
                    alignment = Alignment.Center,
                    requestSize = IntSize(realSizePx, realSizePx),
                ),
                component = rememberImageComponent { +CrossfadePlugin() },
                loading = {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .shimmer(placeholderColorRes)
                        )
                    },
                failure = {
                    Box(
                        modifier = Modifier.fillMaxSize()
                            .background(colorResource(placeholderColorRes)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The contentDescription is null, so accessibility services skip this
                        // decorative icon.
                        Image(
                            painter = painterResource(DrawableIds.temp_category_empty_state),
                            contentDescription = null,
                            modifier = Modifier.size(AppDimens.iconSize)
                        )
                    }
                }
            )

            // Declared after the image inside the Box, so it draws on top of the thumbnail.
            adFeatureIcon()
            // The label gets the Box's scope, so it can use align to place itself over the image.
            adStatusLabel?.invoke(this)
        }
        adDetailsBlock()
        // Takes up any spare column height, which pushes the optional button and bottom-action
        // blocks to the bottom of the card.
        Spacer(Modifier.weight(1f))
        adButtonBlock?.invoke()
        // Each optional slot is skipped when it is null, and leaves no space behind.
        adBottomActionBlock?.invoke()
    }
}
