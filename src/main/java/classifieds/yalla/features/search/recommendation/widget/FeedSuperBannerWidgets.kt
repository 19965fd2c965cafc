/*
 * Builds the Compose parts of a feed super banner: a rounded card with an icon, a title and a
 * description, a button picked by a style string, a full-width category button, and a chip with
 * two lines of text. FeedSupperBannerContainer draws the card header and then runs its content
 * slot inside the same Column, so the buttons or chips that callers place there share the card's
 * vertical spacing. CreateStyledSuperBannerButton turns the style string into an
 * AdSuperBannerButtonStyle and draws one design-system button for it, or a CategorySelectionButton
 * for the category style. Each remote image is loaded with GlideImage at the pixel size of its
 * slot. Colours, shapes and spacing all come from AppTheme and Spacing.
 */
package classifieds.yalla.features.search.recommendation.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.button.PrimaryButtonBlue
import classifieds.yalla.design_system.design.compose.button.PrimaryButtonGreen
import classifieds.yalla.design_system.design.compose.button.PrimaryButtonRed
import classifieds.yalla.design_system.design.compose.button.PrimaryButtonWhite
import classifieds.yalla.design_system.design.compose.button.SecondaryButtonGreenContent
import classifieds.yalla.design_system.design.compose.button.SecondaryButtonRedContent
import classifieds.yalla.features.search.recommendation.models.AdSuperBannerButtonStyle
import classifieds.yalla.shared.presentation.compose.component.styledText

import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import com.lalafo.R

/**
 * Card that wraps caller-supplied content, drawn in this order: title row, description, then
 * content. Horizontal padding is applied to each child rather than to the Column, so whatever
 * content() emits spans the card from edge to edge and must add its own side padding, as
 * CategorySelectionButton does.
 */
@Composable
fun FeedSupperBannerContainer(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    image: String,
    content: @Composable () -> Unit,
    ) {
    // clip comes before background so the colour is cut to bannerShape, and the vertical padding
    // sits inside the clipped area. Items emitted by content() become direct children of this
    // Column, so spacedBy also puts itemSpacing between the description and each of them.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.bannerShape)
            .background(color = AppTheme.colors.bannerColors.backgroundColor)
            .padding(vertical = Spacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.itemSpacing)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = Spacing.contentPadding).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.innerPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val imageSize = 32.dp
            // The image is requested at the pixel size it is shown at
            val imageSizePx = with(LocalDensity.current) { imageSize.roundToPx() }
            GlideImage(
                imageModel = { image },
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                    requestSize = IntSize(imageSizePx, imageSizePx)
                ),
                modifier = Modifier.size(imageSize),
                loading = {
                },
                failure = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_search),
                        contentDescription = description,
                    )
                }
            )
            Text(styledText(title),
                Modifier.fillMaxWidth(),
                color = AppTheme.colors.bannerColors.textColor,
                style = AppTheme.typography.bodyRegular
            )
        }
        Text(description,
            Modifier.padding(horizontal = Spacing.contentPadding).fillMaxWidth(),
            color = AppTheme.colors.bannerColors.textSecondaryColor,
            overflow = TextOverflow.Ellipsis,
            style = AppTheme.typography.bodyRegular
        )

        content()
    }
}

/**
 * onClick is passed to whichever single button this call draws.
 */
@Composable
fun CreateStyledSuperBannerButton(
    modifier: Modifier = Modifier,
    style: String,
    text: String,
    image: String,
    onClick: () -> Unit
) {
    // fromValue resolves the raw string. Any result not listed below falls to the empty else
    // branch, so nothing is drawn and onClick is never attached.
    when (AdSuperBannerButtonStyle.fromValue(style)) {
        AdSuperBannerButtonStyle.PRIMARY_GREEN -> PrimaryButtonGreen(
            onClick,
            modifier = modifier,
            content = {
                Text(
                    styledText(text),
                    color = AppTheme.colors.bannerButtons.green.primary.textColor,
                    style = AppTheme.typography.bodyMedium
                )
            }
        )
        AdSuperBannerButtonStyle.PRIMARY_RED -> PrimaryButtonRed(
            onClick,
            modifier = modifier,
            content = {
                Text(
                    styledText(text),
                    color = AppTheme.colors.bannerButtons.red.primary.textColor,
                    style = AppTheme.typography.bodyMedium
                )
            }
        )
        AdSuperBannerButtonStyle.PRIMARY_WHITE -> PrimaryButtonWhite(
            onClick,
            modifier = modifier,
            content = {
                Text(
                    styledText(text),
                    color = AppTheme.colors.bannerButtons.white.textColor,
                    style = AppTheme.typography.bodyMedium
                )
            }
        )
        AdSuperBannerButtonStyle.PRIMARY_BLUE -> PrimaryButtonBlue(
            onClick,
            modifier = modifier,
            content = {
                Text(
                    styledText(text),
                    color = AppTheme.colors.bannerButtons.green.primary.textColor,
                    style = AppTheme.typography.bodyMedium
                )
            }
        )
        AdSuperBannerButtonStyle.SECONDARY_RED -> SecondaryButtonRedContent(
            onClick,
            modifier = modifier,
            content = {
                Text(
                    styledText(text),
                    color = AppTheme.colors.bannerButtons.red.secondary.textColor,
                    style = AppTheme.typography.bodyMedium
                )
            }
        )
        AdSuperBannerButtonStyle.SECONDARY_GREEN -> SecondaryButtonGreenContent(
            onClick,
            modifier = modifier,
            content = {
                Text(
                    styledText(text),
                    color = AppTheme.colors.bannerButtons.green.secondary.textColor,
                    style = AppTheme.typography.bodyMedium
                )
            }
        )
        // Only this branch uses image. It lays the button out at full width, and the text is
        // turned into an AnnotatedString by styledText before it is passed on.
        AdSuperBannerButtonStyle.CATEGORY_TREE -> CategorySelectionButton(
            styledText(text),
            Modifier.fillMaxWidth(),
            image,
            onClick
        )
        else -> {}
    }
}

/**
 * Clickable row with an icon and centred text, drawn in the card's button background and border
 * colours.
 */
@Composable
fun CategorySelectionButton(
    text: AnnotatedString,
    modifier: Modifier,
    image: String,
    click: () -> Unit
) {
    // Modifier order matters here. The horizontal padding comes before clip, so it becomes an
    // outer margin outside the shape, the background and the click area, and it lines up with the
    // card's contentPadding. The final padding comes after clickable, so it lies inside the border
    // and is part of the touch target.
    Row(
        modifier = modifier.padding(horizontal = Spacing.contentPadding)
            .clip(AppTheme.shapes.buttonShape)
            .background(AppTheme.colors.bannerColors.buttonBackgroundColor)
            .border(
                width = Spacing.borderWidth,
                color = AppTheme.colors.bannerColors.borderColor,
                shape = AppTheme.shapes.buttonShape
            )
            .clickable(onClick = click)
            .padding(Spacing.innerPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.itemSpacing, Alignment.CenterHorizontally)
    ) {
        val imageSize = 32.dp
        val imageSizePx = with(LocalDensity.current) { imageSize.roundToPx() }
        // Unlike the other images, failure draws nothing here, which leaves an empty 32.dp slot
        // beside the text.
        GlideImage(
            imageModel = { image },
            imageOptions = ImageOptions(
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
                requestSize = IntSize(imageSizePx, imageSizePx)
            ),
            modifier = Modifier.size(imageSize),
            loading = {
            },
            failure = {}
        )
        Text(
            text,
            Modifier,
            color = AppTheme.colors.bannerColors.textColor,
            style = AppTheme.typography.bodyMedium
        )
    }
}

/**
 * Chip that shows an image beside a title and an optional description. The whole chip is one click
 * target, with the same clip, background, border and click order as CategorySelectionButton.
 */
@Composable
fun ChipsItemButton(
    modifier: Modifier,
    title: String,
    description: String,
    image: String,
    click: () -> Unit
) {
    Row(
        modifier = modifier
            .clip(AppTheme.shapes.buttonShape)
            .background(AppTheme.colors.bannerColors.buttonBackgroundColor)
            .border(
                width = Spacing.borderWidth,
                color = AppTheme.colors.bannerColors.borderColor,
                shape = AppTheme.shapes.buttonShape
            )
            .clickable(onClick = click)
            .padding(Spacing.chipPadding),
        horizontalArrangement = Arrangement.spacedBy(Spacing.itemSpacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // This image is larger than in the other widgets. At density 2.0, the 44.dp slot becomes
        // an 88×88 px Glide request.
        val imageSize = 44.dp
        val imageSizePx = with(LocalDensity.current) { imageSize.roundToPx() }
        GlideImage(
            imageModel = { image },
            imageOptions = ImageOptions(
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
                requestSize = IntSize(imageSizePx, imageSizePx)
            ),
            modifier = Modifier.size(imageSize),
            loading = {
            },
            failure = {
                      Image(
                          painter = painterResource(id = R.drawable.temp_category_empty_state),
                          contentDescription = title,
                          modifier = Modifier.padding(Spacing.chipPadding)
                      )
            }
        )
        // The end padding adds innerPadding between the text and the chip's trailing edge.
        // Arrangement.Center keeps one or two lines vertically centred against the image.
        Column(
            modifier = Modifier.padding(end = Spacing.innerPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is capped at one line and ellipsized, so a long title cannot make the chip
            // taller.
            Text(title, Modifier,
                color = AppTheme.colors.bannerColors.textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.bodyMedium
            )
            // An empty description is skipped entirely rather than drawn as a blank line, so the
            // title alone is centred beside the image.
            if(description.isNotEmpty()) {
                Text(description, Modifier,
                    color = AppTheme.colors.bannerColors.textSecondaryColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.captionRegular
                )
            }
        }
    }
}
