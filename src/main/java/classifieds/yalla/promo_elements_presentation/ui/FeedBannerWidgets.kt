/*
 * Draws the promotional banner that sits inside the ad feed, along with the buttons and chips it
 * can hold. FeedBanner wraps everything in FeedBannerContainer, which shows an icon, a title and a
 * description. Below that header, FeedBanner picks content based on the item's button type:
 * nothing, one styled button, or a row of chips. Each button or chip reports its tap by passing an
 * action built from the feed item to delegate.setListener. If the delegate is null, no filter is
 * opened and taps do nothing.
 */
package classifieds.yalla.promo_elements_presentation.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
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
import buttons.PrimaryBlueButton
import buttons.PrimaryGreenButton
import buttons.PrimaryRedButton
import buttons.PrimaryWhiteButton
import buttons.SecondaryGreenButton
import buttons.SecondaryRedButton
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.promo_elements_presentation.delegate.toAdFeedSuperBannerIndexClick
import classifieds.yalla.promo_elements_presentation.delegate.toPromoBannerAction
import classifieds.yalla.promo_elements_presentation.model.FeedBannerButtonStyle
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel
import classifieds.yalla.promo_elements_presentation.model.FeedSuperBannerButtonType
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import text.html.HtmlTextConverter.fromHtml2 as fromHtml
import app.resources2.DrawableIds

/**
 * Draws a bordered, rounded row holding a 32dp remote image and a label. FeedBanner reaches it
 * through the CATEGORY_TREE style.
 */
@Composable
fun CategorySelectionButton(
    text: AnnotatedString,
    modifier: Modifier,
    image: String,
    click: () -> Unit,
) {
    val spacing = Spacing
    // Modifier order matters here. The first horizontal padding lies outside the clip, so it acts
    // as an outer margin. Clipping before clickable keeps the ripple inside the rounded shape. The
    // final padding is the inner gap around the content.
    Row(
        modifier = modifier
            .padding(horizontal = spacing.medium)
            .clip(AppTheme.shapes.medium)
            .background(AppTheme.colors.surface)
            .border(spacing.borderWidth, AppTheme.colors.content.outline, AppTheme.shapes.medium)
            .clickable(onClick = click)
            .padding(spacing.tiny),
        horizontalArrangement = Arrangement.spacedBy(spacing.large, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For example, at a density of 2.625, 32dp rounds to 84px, so an 84x84 image is requested.
        val imageSize = 32.dp
        // The image is requested at the pixel size it is shown with
        val imageSizePx = with(LocalDensity.current) { imageSize.roundToPx() }
        // Both loading and failure show the same local placeholder, so the slot never sits empty
        // while a URL loads or if it fails.
        GlideImage(
            { image },
            modifier = Modifier.size(imageSize),
            imageOptions = ImageOptions(
                alignment = Alignment.Center,
                contentScale = ContentScale.FillHeight,
                requestSize = IntSize(imageSizePx, imageSizePx)
            ),
            loading = {
                Image(
                    painterResource(DrawableIds.temp_category_empty_state),
                    contentDescription = null
                )
            },
            failure = {
                Image(
                    painterResource(DrawableIds.temp_category_empty_state),
                    contentDescription = null
                )
            },
        )
        Text(
            text = text,
            modifier = Modifier,
            style = AppTheme.typography.button,
            color = AppTheme.colors.content.text,
        )
    }
}

/**
 * Draws one chip in the banner's horizontal chip row: a 44dp image, then a title and an optional
 * caption. FeedBanner passes the ad count as the caption.
 */
@Composable
fun ChipsItemButton(
    modifier: Modifier,
    title: String,
    description: String,
    image: String,
    click: () -> Unit,
) {
    val spacing = Spacing
    Row(
        modifier = modifier
            .clip(AppTheme.shapes.medium)
            .background(AppTheme.colors.surface)
            .border(spacing.borderWidth, AppTheme.colors.content.outline, AppTheme.shapes.medium)
            .clickable(onClick = click)
            .padding(spacing.small),
        horizontalArrangement = Arrangement.spacedBy(spacing.large, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For example, at a density of 2.625, 44dp becomes 115.5, which rounds to 116px per side.
        val imageSize = 44.dp
        // The image is requested at the pixel size it is shown with
        val imageSizePx = with(LocalDensity.current) { imageSize.roundToPx() }
        // Unlike the loading placeholder, the failure placeholder gets extra padding and uses the
        // title as its content description.
        GlideImage(
            { image },
            modifier = Modifier.size(imageSize),
            imageOptions = ImageOptions(
                alignment = Alignment.Center,
                contentScale = ContentScale.FillHeight,
                requestSize = IntSize(imageSizePx, imageSizePx)
            ),
            loading = {
                Image(
                    painterResource(DrawableIds.temp_category_empty_state),
                    contentDescription = null
                )
            },
            failure = {
                Image(
                    painterResource(DrawableIds.temp_category_empty_state),
                    contentDescription = title,
                    modifier = Modifier.padding(spacing.small)
                )
            }
        )

        // The end padding keeps ellipsized text from touching the chip's border.
        Column(
            Modifier.padding(end = spacing.tiny),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = title,
                modifier = Modifier,
                style = AppTheme.typography.button,
                color = AppTheme.colors.content.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // An empty description skips the second line completely, so the chip shrinks to just
            // the title row.
            if (description.isNotEmpty()) {
                Text(
                    text = description,
                    modifier = Modifier,
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.content.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Turns a style string into one of the shared button components. Except in the category branch,
 * the text is parsed as HTML and drawn with the button typography.
 */
@Composable
fun CreateStyledSuperBannerButton(
    modifier: Modifier = Modifier,
    style: String,
    text: String,
    image: String,
    onClick: () -> Unit
) {
    // The caller's modifier is passed unchanged to every styled button branch.
    val sizeModifier = modifier
    // fromStyle decides which branch runs. Any value that matches no listed style falls to the
    // else branch, and nothing is drawn.
    when (FeedBannerButtonStyle.fromStyle(style)) {
        FeedBannerButtonStyle.PRIMARY_GREEN -> PrimaryGreenButton(onClick, {
            Text(
                text = fromHtml(text),
                style = AppTheme.typography.button,
                color = AppTheme.colors.button.green.primary.text
            )
        }, sizeModifier)

        // This branch takes its text color from the green primary palette, just as PRIMARY_GREEN
        // does.
        FeedBannerButtonStyle.PRIMARY_BLUE -> PrimaryBlueButton(onClick, {
            Text(
                text = fromHtml(text),
                style = AppTheme.typography.button,
                color = AppTheme.colors.button.green.primary.text
            )
        }, sizeModifier)

        FeedBannerButtonStyle.PRIMARY_WHITE -> PrimaryWhiteButton(onClick, {
            Text(
                text = fromHtml(text),
                style = AppTheme.typography.button,
                color = AppTheme.colors.button.white.text
            )
        }, sizeModifier)

        FeedBannerButtonStyle.PRIMARY_RED -> PrimaryRedButton(onClick, {
            Text(
                text = fromHtml(text),
                style = AppTheme.typography.button,
                color = AppTheme.colors.button.red.primary.text
            )
        }, sizeModifier)

        FeedBannerButtonStyle.SECONDARY_GREEN -> SecondaryGreenButton(onClick, {
            Text(
                text = fromHtml(text),
                style = AppTheme.typography.button,
                color = AppTheme.colors.button.green.secondary.text
            )
        }, sizeModifier)

        FeedBannerButtonStyle.SECONDARY_RED -> SecondaryRedButton(onClick, {
            Text(
                text = fromHtml(text),
                style = AppTheme.typography.button,
                color = AppTheme.colors.button.red.secondary.text
            )
        }, sizeModifier)

        // This branch uses its own full-width modifier instead of the caller's modifier. It is
        // also the only branch that uses the image argument.
        FeedBannerButtonStyle.CATEGORY_TREE -> {
            CategorySelectionButton(
                fromHtml(text),
                Modifier.fillMaxWidth(),
                image,
                onClick
            )
        }

        else -> {

        }
    }
}

/**
 * The opt-in is needed because the chip row uses animateItemPlacement, which is an experimental
 * foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FeedBanner(
    modifier: Modifier = Modifier,
    feedItem: FeedElementPromoButtonModel,
    delegate: FeedElementNavigator?,
    isFirst: Boolean = false
) {
    val spacing = Spacing
    // The padding goes on the incoming modifier before the container adds its background, so it
    // spaces the banner from its neighbours instead of insetting its content. The first banner in
    // the feed gets the larger top gap.
    FeedBannerContainer(
        modifier = modifier.padding(
            start = spacing.medium,
            top = if (isFirst) spacing.extraLarge else spacing.medium,
            end = spacing.medium
        ),
        title = feedItem.data.title,
        description = feedItem.data.description,
        image = feedItem.data.image
    ) {
        // This block runs as the container's content slot, so whatever it draws sits below the
        // header and description.
        when (val type = feedItem.data.buttonType) {
            is FeedSuperBannerButtonType.Empty -> {
                // The Empty type draws no button. It only reports the filter, and it passes null
                // where the other types pass buttonActionType.
                delegate?.openFilter(
                    type.filter,
                    null,
                    feedItem.screen,
                    feedItem.viewEventKey
                )
            }

            is FeedSuperBannerButtonType.Button -> {
                // This call sits directly in the composition body, so it runs each time this
                // branch composes.
                delegate?.openFilter(
                    type.filter,
                    feedItem.buttonActionType,
                    feedItem.screen,
                    feedItem.viewEventKey
                )
                // The remember keys are delegate and feedItem. Because of them, the button keeps
                // the same lambda across recompositions and builds a new one only when either key
                // changes.
                val onClick: () -> Unit = remember(delegate, feedItem) {
                    {
                        delegate?.setListener(feedItem.toPromoBannerAction())
                    }
                }
                // The button type is turned into a string here, and CreateStyledSuperBannerButton
                // parses it back through FeedBannerButtonStyle.fromStyle.
                CreateStyledSuperBannerButton(
                    modifier = Modifier
                        .padding(horizontal = spacing.medium)
                        .fillMaxWidth(),
                    style = type.type.toString(),
                    text = type.text,
                    image = type.image,
                    onClick = onClick
                )
            }

            is FeedSuperBannerButtonType.Chips -> {
                // Inside LaunchedEffect, openFilter runs once when the branch enters composition
                // and again only when delegate or feedItem change.
                LaunchedEffect(delegate, feedItem) {
                    delegate?.openFilter(
                        type.filter,
                        feedItem.buttonActionType,
                        feedItem.screen,
                        feedItem.viewEventKey
                    )
                }
                // The content padding insets the first and last chip without clipping chips as
                // they scroll under the edges.
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(spacing.large),
                    verticalAlignment = Alignment.CenterVertically,
                    contentPadding = PaddingValues(horizontal = spacing.medium)
                ) {
                    val chips = type.chips
                    // No keys are supplied, so items are tracked by position. animateItemPlacement
                    // therefore animates moves between positions.
                    itemsIndexed(chips) { index, item ->
                        val onChipClick: () -> Unit = remember(delegate, feedItem, index) {
                            {
                                // The chip's index is passed into the click action, so the
                                // receiver can tell which chip in this banner was tapped.
                                delegate?.setListener(feedItem.toAdFeedSuperBannerIndexClick(index))
                            }
                        }
                        // adsCount becomes the caption, so an empty count shows only the title.
                        ChipsItemButton(
                            modifier = Modifier.animateItemPlacement(),
                            title = item.title,
                            description = item.adsCount,
                            image = item.image,
                            click = onChipClick,
                        )
                    }
                }
            }

            else -> {

            }
        }
    }
}

/**
 * Lays out the banner's shell: a rounded, full-width card with a header row, a secondary
 * description, and then the caller's content. The large vertical spacing separates all three.
 */
@Composable
fun FeedBannerContainer(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    image: String,
    content: @Composable () -> Unit
) {
    val spacing = Spacing
    // Clipping before the background gives the card rounded corners, and the vertical padding sits
    // inside the background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.large)
            .background(AppTheme.colors.background)
            .padding(vertical = spacing.medium),
        verticalArrangement = Arrangement.spacedBy(spacing.large)
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = spacing.medium)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spacing.tiny),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The header icon is the same 32dp size as the category button image, and it falls
            // back to the search drawable.
            val imageSize = 32.dp
            // The image is requested at the pixel size it is shown with
            val imageSizePx = with(LocalDensity.current) { imageSize.roundToPx() }
            GlideImage(
                { image },
                modifier = Modifier.size(imageSize),
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillHeight,
                    requestSize = IntSize(imageSizePx, imageSizePx)
                ),
                loading = {
                    Image(
                        painterResource(DrawableIds.ic_search),
                        contentDescription = null,
                    )
                },
                failure = {
                    Image(
                        painterResource(DrawableIds.ic_search),
                        contentDescription = description,
                    )
                }
            )
            // The title is parsed as HTML, while the description below is shown as plain text.
            Text(
                text = fromHtml(title),
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.body,
                color = AppTheme.colors.content.text
            )
        }
        // The text has no maxLines, so the ellipsis only appears if a parent limits its height.
        Text(
            text = description,
            modifier = Modifier
                .padding(horizontal = spacing.medium)
                .fillMaxWidth(),
            style = AppTheme.typography.body,
            color = AppTheme.colors.content.textSecondary,
            overflow = TextOverflow.Ellipsis
        )

        // The content is invoked last, so it always sits under the description in the same column
        // and uses the same spacing.
        content.invoke()
    }
}
