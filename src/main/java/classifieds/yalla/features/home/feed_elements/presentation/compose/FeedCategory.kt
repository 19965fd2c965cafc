/*
 * Renders the category entries of the home feed with Jetpack Compose. HomeCategoryWidgetFactory
 * checks the runtime type of a FeedItem, picks one of the composables below and wires the matching
 * click callback into it. HomeCategory draws a fixed tile with a 44 dp image and a caption, and
 * shows HomeCategoryPlaceholder's shimmer skeleton while its remote image loads. HomeCategory2
 * draws a colored card with the name at the top and a 75 dp image at the bottom end.
 * ChipsHomeCategory2 draws a filled button chip with a title, an optional ads-count subtitle and
 * an optional left icon. Remote images load through Glide, with a request size converted from dp
 * to pixels using the current screen density.
 */
package classifieds.yalla.features.home.feed_elements.presentation.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import categories.CategoryColor
import categories.CategoryHeader
import categories.CategoryImage
import categories.CategoryImageColor
import categories.CategoryShimmer
import categories.CategoryUiModel

import classifieds.yalla.features.category.shared.models.AdsCountFormatter
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.shared.compose.widgets.ButtonsM3Filled
import classifieds.yalla.shared.compose.widgets.shimmerAnimationSpec
import classifieds.yalla.shared.utils.toHtmlColor

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes

/**
 * Maps one feed item to its category widget. CategoryImage and CategoryUiModel pass the item
 * itself to onCategoryClick. CategoryColor calls onAllCategoriesClick, while CategoryImageColor
 * and CategoryHeader call onBusinessCategoryClick; none of these three receives the item.
 * CategoryShimmer draws a skeleton that does not respond to clicks.
 */
@Composable
fun HomeCategoryWidgetFactory(
    item: FeedItem,
    onAllCategoriesClick: () -> Unit,
    onCategoryClick: (FeedItem) -> Unit,
    onBusinessCategoryClick: () -> Unit,
) {
    // The branches are tested in order, so an item matching more than one of these types takes the
    // first branch that matches. Any other FeedItem type reaches the empty else branch and renders
    // nothing.
    when (item) {
        is CategoryColor -> HomeCategory(
            name = item.name,
            icon = null,
            placeholderColor = item.placeholderColor,
            onItemClick = onAllCategoriesClick
        )
        is CategoryImage -> HomeCategory(
            name = item.name,
            icon = item.image,
            placeholderColor = item.placeholderColor,
            onItemClick = { onCategoryClick(item) }
        )
        is CategoryImageColor -> HomeCategory(
            name = item.name,
            icon = item.icon,
            placeholderColor = item.placeholderColor,
            onItemClick = onBusinessCategoryClick
        )
        is CategoryShimmer -> HomeCategoryPlaceholder(
            placeholderColor = item.placeholderColor
        )
        is CategoryUiModel -> ChipsHomeCategory2(
            name = item.name,
            adsCount = AdsCountFormatter.format(item.category.adsCount),
            image = item.image,
            onItemClick = { onCategoryClick(item) },
        )
        is CategoryHeader -> ChipsHomeCategory2(
            name = item.name,
            icon = item.icon,
            onItemClick = onBusinessCategoryClick
        )
        else -> {
        }
    }
}

/**
 * Draws a fixed 76 x 96 dp tile. The image slot takes 4 + 44 + 6 = 54 dp of height, which leaves
 * 42 dp for a caption of up to two lines.
 */
@Composable
fun HomeCategory(
    modifier: Modifier = Modifier,
    name: String,
    icon: String?,
    placeholderColor: Int,
    onItemClick: () -> Unit
) {
    // The drawable branch and the Glide branch share this one size, and it also sets the Glide
    // request size, so both branches fill the same slot.
    val imageSize = 44.dp
    Column(
        modifier = modifier
            .height(96.dp)
            .width(76.dp)
            .clickable(onClick = onItemClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null or empty icon never starts a Glide request. The tile shows the bundled
        // all-categories drawable instead, which is the path a CategoryColor item takes because it
        // passes icon = null.
        if (icon.isNullOrEmpty()) {
            Image(
                painter = painterResource(DrawableRes.ic_all_categories_grey),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 6.dp)
                    .size(imageSize)
            )
        } else {
            // The image request is made in pixels. For example, at density 2.75 the 44 dp image
            // becomes 44 × 2.75 = 121 px, so Glide decodes the image at its display size rather
            // than at full resolution.
            val density = LocalDensity.current
            val imageSizePx: Int = with(density) { imageSize.roundToPx() }
            // While the image loads, the loading slot shows the same shimmer skeleton that
            // CategoryShimmer items use, drawn with this tile's placeholderColor.
            GlideImage(
                imageModel = { icon },
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 6.dp)
                    .size(imageSize),
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Crop,
                    requestSize = IntSize(imageSizePx, imageSizePx)
                ),
                loading = {
                    HomeCategoryPlaceholder(placeholderColor = placeholderColor)
                }
            )
        }
        // The padding takes 2 dp from each side of the 76 dp column, so the centered caption wraps
        // within 72 dp. Text beyond the second line is cut off with an ellipsis.
        Text(
            modifier = Modifier
                .padding(horizontal = 2.dp)
                .fillMaxWidth(),
            text = name,
            color = colorResource(ColorRes.secondary_text),
            style = MaterialTheme.typography.caption,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * @param name - category name
 * @param image - category image
 * @param icon - category drawable icon
 * @param color - category color
 * @param onItemClick - handle click event
 * */
@Composable
fun HomeCategory2(
    modifier: Modifier = Modifier,
    name: String,
    image: String? = null,
    icon: Int? = null,
    color: String? = null,
    placeHolderColor: Int? = null,
    onItemClick: () -> Unit,
    iconPadding: PaddingValues = PaddingValues(
        start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp
    ),
) {
    // Both sides are 75 dp, so the converted pixel request below is square.
    val iconHeight = 75.dp
    val iconWidth = 75.dp
    val density = LocalDensity.current
    val iconHeightPx: Int = with(density) { iconHeight.roundToPx() }
    val iconWidthPx: Int = with(density) { iconWidth.roundToPx() }
    // The card is 109 to 140 dp wide and 120 dp tall. Modifier order matters here: clip comes
    // before background and clickable, so both the fill and the click ripple follow the 16 dp
    // rounded corners.
    Column(
        modifier = modifier
            .widthIn(min = 109.dp, max = 140.dp)
            .height(120.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(
                // The category color wins over the placeholder color when it can be parsed
                color = color?.let {
                    // When toHtmlColor returns null, return@let makes the whole let block null.
                    // The card then falls back to placeHolderColor, which is read as a color
                    // resource id, and to the themed category background when that is null too.
                    val strColor = color.toHtmlColor() ?: return@let null
                    Color(android.graphics.Color.parseColor(strColor))
                } ?: colorResource(placeHolderColor ?: ColorRes.themed_category_background_color)
            )
            .clickable(onClick = onItemClick),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // With SpaceBetween, this text stays at the top of the 120 dp card and the image is pushed
        // to the bottom.
        Text(
            modifier = Modifier.padding(all = 8.dp),
            text = name,
            style = MaterialTheme.typography.body2,
            color = colorResource(ColorRes.primary_text),
            overflow = TextOverflow.Ellipsis,
            lineHeight = 15.sp,
            maxLines = 2,
        )

        // A drawable resource id takes precedence over the image URL. When both are null, the
        // Glide branch still runs, with a null model.
        if (icon != null) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = name,
                modifier = Modifier
                    .padding(iconPadding)
                    .size(width = iconWidth, height = iconHeight)
                    .align(Alignment.End),
                alignment = Alignment.BottomEnd
            )
        } else {
            // The failure and loading slots draw the same empty-state drawable, so a failed load
            // looks the same as one still in progress. iconPadding defaults to 8 dp on the end
            // side only.
            GlideImage(
                imageModel = { image },
                modifier = Modifier
                    .padding(iconPadding)
                    .size(width = iconWidth, height = iconHeight)
                    .align(Alignment.End),
                imageOptions = ImageOptions(
                    requestSize = IntSize(iconHeightPx, iconWidthPx),
                    alignment = Alignment.BottomEnd,
                    contentScale = ContentScale.Inside
                ),
                failure = {
                    Image(
                        modifier = Modifier
                            .padding(bottom = 8.dp),
                        painter = painterResource(id = DrawableRes.temp_category_empty_state),
                        contentDescription = name,
                        alignment = Alignment.BottomEnd
                    )
                },
                loading = {
                    Image(
                        modifier = Modifier
                            .padding(bottom = 8.dp),
                        painter = painterResource(id = DrawableRes.temp_category_empty_state),
                        contentDescription = name,
                        alignment = Alignment.BottomEnd
                    )
                }
            )
        }
    }
}

/**
 * Keeps the same 76 x 96 dp footprint and the same 4/44/6 dp image slot as HomeCategory, so
 * swapping between the two does not shift the layout.
 */
@Composable
fun HomeCategoryPlaceholder(
    modifier: Modifier = Modifier,
    placeholderColor: Int,
) {
    // visible is always true in both boxes below, so this composable always shows the skeleton. It
    // is up to the caller to stop showing it.
    Column(
        modifier = modifier
            .height(96.dp)
            .width(76.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The circle uses the shimmer_item resource color, while the text bar below uses the
        // caller's color.
        Box(
            modifier = Modifier
                .padding(top = 4.dp, bottom = 6.dp)
                .size(44.dp)
                .placeholder(
                    visible = true,
                    color = colorResource(ColorRes.shimmer_item),
                    shape = CircleShape,
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = colorResource(ColorRes.shimmer_reflection),
                        animationSpec = shimmerAnimationSpec()
                    )
                )
        )
        // Here placeholderColor is passed to Color(Int) as a packed ARGB value, not a resource id,
        // unlike placeHolderColor in HomeCategory2.
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth()
                .height(14.dp)
                .placeholder(
                    visible = true,
                    color = Color(placeholderColor),
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = colorResource(ColorRes.shimmer_reflection),
                        animationSpec = shimmerAnimationSpec()
                    )
                )
        )
    }
}

/**
 * @param name - category name
 * @param adsCount - ads count in category
 * @param image - category image
 * @param icon - category drawable icon
 * @param onItemClick - handle click event
 * */
@Composable
fun ChipsHomeCategory2(
    modifier: Modifier = Modifier,
    name: String,
    adsCount: String? = null,
    image: String? = null,
    icon: Int? = null,
    onItemClick: () -> Unit,
    iconHeight: Dp = 44.dp,
    iconWidth: Dp = 44.dp,
    minHeight: Int = 52,
    fillMaxWidth: Boolean = false,
    isSelected: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(
        start = 4.dp,
        top = 8.dp,
        end = 4.dp,
        bottom = 8.dp,
    ),
) {
    // The default 44 dp icon converts to 121 px at density 2.75. These pixel values feed the Glide
    // request size below.
    val density = LocalDensity.current
    val iconHeightPx: Int = with(density) { iconHeight.roundToPx() }
    val iconWidthPx: Int = with(density) { iconWidth.roundToPx() }

    // Padding is applied before height, so the minHeight.dp constraint applies inside the padding.
    // With the defaults, the chip is 52 dp and its layout takes 52 + 8 + 8 = 68 dp of height.
    ButtonsM3Filled(
        modifier = modifier
            .padding(contentPadding)
            .height(minHeight.dp),
        onClick = onItemClick,
        padding = PaddingValues(
            start = 4.dp,
            top = 4.dp,
            bottom = 4.dp
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = colorResource(ColorRes.primary_text),
            backgroundColor = colorResource(ColorRes.themed_category_background_color),
        ),
        cornerRadius = RoundedCornerShape(8.dp),
        title = name,
        subTitle = adsCount,
        isSelected = isSelected,
        fillMaxWidth = fillMaxWidth,
        minHeight = minHeight,
        leftIcon = when {
            // A drawable id wins over the image URL. When neither is usable, leftIcon is null and
            // the button is given no left icon.
            icon != null -> {
                {
                    // The drawable is clipped to a 6 dp rounded rectangle at the chip's icon size,
                    // matching the Glide branch below.
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = name,
                        modifier = Modifier
                            .size(
                                width = iconWidth,
                                height = iconHeight
                            )
                            .clip(
                                shape = RoundedCornerShape(6.dp)
                            ),
                    )
                }
            }
            // Unlike HomeCategory2, an empty string here counts as no image, so no Glide request
            // is made for it.
            !image.isNullOrEmpty() -> {
                {
                    // While loading, the empty-state drawable is drawn unclipped and without a
                    // content description. On failure, the same drawable is clipped and labeled
                    // with the category name.
                    GlideImage(
                        imageModel = { image },
                        modifier = Modifier
                            .size(
                                width = iconWidth,
                                height = iconHeight
                            )
                            .clip(
                                shape = RoundedCornerShape(6.dp)
                            ),
                        imageOptions = ImageOptions(
                            requestSize = IntSize(iconHeightPx, iconWidthPx),
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Inside
                        ),
                        loading = {
                            Image(
                                painter = painterResource(id = DrawableRes.temp_category_empty_state),
                                contentDescription = null
                            )
                        },
                        failure = {
                            Image(
                                modifier = Modifier
                                    .clip(
                                        shape = RoundedCornerShape(6.dp)
                                    ),
                                painter = painterResource(id = DrawableRes.temp_category_empty_state),
                                contentDescription = name
                            )
                        }
                    )
                }
            }
            else -> null
        }
    )
}
