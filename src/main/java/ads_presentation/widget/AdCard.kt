/*
 * Lays out ad cards for a grid with a given number of columns. AdModelCardGroup picks between the
 * own-ad card and the plain card, and both cards size a square thumbnail from the screen width.
 * Each card computes its column width in pixels, converts it back to dp for the image box height,
 * and passes the pixel value to Glide as the request size. Callers supply the feature icon, the
 * details block and optional slots, which are stacked over the image or placed below it. A tap
 * anywhere on the card calls onClick with the ad, and no ripple is drawn.
 */
package ads_presentation.widget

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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.resources2.DrawableIds
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.glide.GlideImageState
import kotlin.math.roundToInt

/**
 * Chooses the card layout. Only the own-ad card takes the header, overlay and badge blocks, and
 * its footer is passed only when showFooter is set. Other ads use the plain card, which ignores
 * those blocks.
 */
@Composable
fun AdModelCardGroup(
        modifier: Modifier = Modifier, ad: AdModel, isMyAd: Boolean, columns: Int, hasBorder: Boolean = false,
        onClick: (AdModel) -> Unit, showFooter: Boolean = false,
        footerBlock: (@Composable () -> Unit)? = null,
        headerBlock: (@Composable () -> Unit)? = null,
        adFeatureIcon: @Composable () -> Unit,
        badgeBlock: (@Composable () -> Unit)? = null,
        imageOverlay: (@Composable BoxScope.() -> Unit)? = null,
        adDetailsBlock: @Composable () -> Unit,
        extraBlock: (@Composable () -> Unit)? = null
) {
        // hasBorder and extraBlock reach only the plain card, so the own-ad card never draws a
        // border or an extra block.
        if (isMyAd && showFooter)
                MyAdModelCard(modifier, ad, onClick, columns, headerBlock, adFeatureIcon, imageOverlay, adDetailsBlock, footerBlock, badgeBlock)
        else if (isMyAd)
                MyAdModelCard(modifier, ad, onClick, columns, headerBlock, adFeatureIcon, imageOverlay, adDetailsBlock, null, badgeBlock)
        else
                AdModelCard(modifier, ad, columns, hasBorder, onClick, adFeatureIcon, adDetailsBlock, extraBlock)
}

/**
 * Draws the image box with the feature icon on top, then the details block, and then an optional
 * extra block kept at the bottom.
 */
@Composable
fun AdModelCard(
        modifier: Modifier = Modifier, ad: AdModel, columns: Int, hasBorder: Boolean = false,
        onClick: (AdModel) -> Unit, adFeatureIcon: @Composable () -> Unit, adDetailsBlock: @Composable () -> Unit,
        extraBlock: (@Composable () -> Unit)? = null
) {
        // Both values come from composition locals, so the card recomposes and resizes when the
        // screen width or density changes.
        val configuration = LocalConfiguration.current
        val density = LocalDensity.current

        // Spacing.horizontal is rounded to whole pixels and subtracted twice. With a 720px screen,
        // 2 columns and 16px spacing, width is 720 / 2 - 32 = 328px. A columns value of zero makes
        // the integer division throw.
        val spaceHorizontal = density.run { Spacing.horizontal.toPx().roundToInt() }
        // Width of one column minus the horizontal padding on both sides
        val width = density.run { configuration.screenWidthDp.dp.toPx().roundToInt() / columns - spaceHorizontal * 2 }
        // Converts the pixel width back to dp so the image box is as tall as it is wide, giving a
        // square thumbnail.
        val imageSize = density.run { width.toDp() }
        // Created once per card, so every click goes through the same interaction source.
        val interactionSource = remember { MutableInteractionSource() }

        // A new click lambda is built only when onClick or ad changes, so clickable keeps the same
        // handler across recompositions.
        val clickOnItem = remember(onClick, ad) { {onClick(ad)} }

        // Padding comes before clickable, so only the area inside the padding reacts to taps. A
        // null indication means no ripple or highlight is drawn.
        Column(
                modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing.horizontal, vertical = Spacing.vertical)
                        .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = clickOnItem
                        ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
                // The box height matches the computed width, and the clip rounds the corners of
                // both the image and the icon drawn inside it.
                Box(
                        modifier = Modifier.fillMaxWidth().clip(AppTheme.shapes.medium)
                                .height(imageSize)
                ) {
                        // The image model is a lambda kept per ad, so GlideImage gets the same
                        // model object until the ad changes.
                        val imageModel = remember(ad) { { ad.firstThumbnailImageUrl } }
                        // Crop fills the box and cuts off the excess, and Glide loads a square
                        // bitmap of width pixels. With hasBorder a 2dp stroke is drawn on the
                        // image. The loading and failure slots are empty, so nothing shows in
                        // those states.
                        GlideImage(
                                modifier = Modifier.fillMaxWidth().let { if (hasBorder) it.border(2.dp, AppTheme.colors.stroke.primary, AppTheme.shapes.medium) else it },
                                imageModel = imageModel,
                                imageOptions = ImageOptions(
                                        alignment = Alignment.Center,
                                        contentScale = ContentScale.Crop,
                                        requestSize = IntSize(width, width)
                                ),
                                loading = placeholderContent,
                                failure = emptyStateContent
                        )

                        // Drawn after the image in the same Box, so the icon sits on top of it.
                        adFeatureIcon.invoke()
                }

                // Column order places the details directly under the image box.
                adDetailsBlock.invoke()

                // Takes any leftover height, so extraBlock lands at the bottom of a bounded card.
                Spacer(modifier = Modifier.weight(1f))

                // A null extraBlock adds nothing, and the spacer above still takes the leftover
                // height.
                extraBlock?.invoke()
        }
}

/**
 * Own-ad variant with the same sizing and click handling, adding a waiting tint, an image overlay,
 * a corner badge, and header and footer blocks.
 */
@Composable
fun MyAdModelCard(
        modifier: Modifier = Modifier, ad: AdModel, onClick: (AdModel) -> Unit, columns: Int,
        headerBlock: (@Composable () -> Unit)? = null,
        adFeatureIcon: @Composable () -> Unit,
        imageOverlay: (@Composable BoxScope.() -> Unit)? = null,
        adDetailsBlock: @Composable () -> Unit,
        footerBlock: (@Composable () -> Unit)? = null,
        badgeBlock: (@Composable () -> Unit)? = null
) {
        val configuration = LocalConfiguration.current
        val density = LocalDensity.current

        val spaceHorizontal = density.run { Spacing.horizontal.toPx().roundToInt() }
        // Width of one column minus the horizontal padding on both sides
        val width = density.run { configuration.screenWidthDp.dp.toPx().roundToInt() / columns - spaceHorizontal * 2 }
        // Same pixel-to-dp conversion as the plain card, which keeps the image box square.
        val imageSize = density.run { width.toDp() }
        val interactionSource = remember { MutableInteractionSource() }

        // Remembered on onClick and ad, as in the plain card, so the handler changes only when one
        // of them changes.
        val clickOnItem = remember(onClick, ad) { { onClick(ad) } }

        Column(
                modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing.horizontal, vertical = Spacing.vertical)
                        .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = clickOnItem
                        ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
                Box(
                        modifier = Modifier.fillMaxWidth().clip(AppTheme.shapes.medium)
                                .height(imageSize),
                ) {
                        val imageModel = remember(ad) { { ad.firstThumbnailImageUrl } }
                        // No border is applied here. The loading slot is empty, and on failure the
                        // box is filled with the ad's placeholderColor resource and an empty-state
                        // image.
                        GlideImage(
                                modifier = Modifier.fillMaxWidth(),
                                imageModel = imageModel,
                                imageOptions = ImageOptions(
                                        alignment = Alignment.Center,
                                        contentScale = ContentScale.Crop,
                                        requestSize = IntSize(width, width)
                                ),
                                loading = footerContent,
                                failure = {
                                        Box(
                                                modifier = Modifier.fillMaxSize().background(colorResource(ad.placeholderColor)),
                                                contentAlignment = Alignment.Center
                                        ) {
                                                // The decorative image is centered at size96, and a
                                                // null contentDescription keeps it out of
                                                // accessibility output.
                                                Image(painter = painterResource(DrawableIds.temp_category_empty_state), contentDescription = null,
                                                        modifier = Modifier.size(SizeTokens.size96))
                                        }
                                }
                        )

                        // Box children draw in order, so the feature icon sits over the image. The
                        // waiting tint below covers both the image and the icon.
                        adFeatureIcon.invoke()

                        // matchParentSize sizes the tint to the box without affecting the box's
                        // own measured size.
                        if(ad.isWaiting) {
                                Box(
                                        modifier = Modifier
                                                .matchParentSize()
                                                .background(AppTheme.colors.onBackground.modal.copy(alpha = 0.5f)),
                                )
                        }

                        // Drawn after the waiting tint, so the overlay stays undimmed.
                        imageOverlay?.invoke(this)

                        // The badge is added last and pinned to the top-end corner, above every
                        // other layer.
                        if (badgeBlock != null) {
                                // BoxScope.align pins only this wrapper, so the badge content
                                // keeps its own size.
                                Box(modifier = Modifier.align(Alignment.TopEnd)) {
                                        badgeBlock()
                                }
                        }
                }

                // In this card the details come before the header block, and both sit under the
                // image.
                adDetailsBlock.invoke()

                // A null headerBlock adds nothing to the column.
                headerBlock?.invoke()

                // When the column has a bounded height, this takes the leftover space and pushes
                // footerBlock to the bottom edge.
                Spacer(modifier = Modifier.weight(1f))

                // AdModelCardGroup passes null here unless showFooter is set, so the footer is
                // then omitted.
                footerBlock?.invoke()
        }
}

/**
 * Empty loading slot for the plain card, so the clipped box stays blank while the image loads.
 */
private val placeholderContent: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
}

/**
 * Empty failure slot, so a failed load leaves the plain card's box blank, unlike the own-ad card's
 * fallback.
 */
private val emptyStateContent: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
}

/**
 * Also empty, and MyAdModelCard uses it as its loading slot.
 */
private val footerContent: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
}
