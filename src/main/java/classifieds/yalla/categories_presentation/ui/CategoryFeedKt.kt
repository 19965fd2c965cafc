/*
 * Draws the home screen's category section in Jetpack Compose: a header button that opens all
 * categories, above a sideways-scrolling staggered grid of category chips. CategoryFeed sizes the
 * grid from the row count of the given CategoryItemsModel and turns each item into a chip by its
 * type. CategoryHomeWidgetFactory does the same type dispatch for a single item outside the grid.
 * Each chip is built by ChipsHomeCategory, which picks the leading icon and the background.
 * CategoryFeedSkeleton shows a fixed two-row grid of shimmering placeholders of the same chip
 * height.
 */
package classifieds.yalla.categories_presentation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import categories.model.AllCategoriesClick
import categories.AllCategoriesItem
import categories.model.CategoryHomeModel
import categories.model.CategoryItemsModel
import classifieds.yalla.categories_presentation.model.formatAdsCount
import classifieds.yalla.design_system.design.compose.Chip
import classifieds.yalla.design_system.design.compose.AppChipDefaults
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.shared.compose.shimmer
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import common.model.Identifiable
import localization.localizedString
import com.lalafo.R
import com.lalafo.R as StringsR

/**
 * The header button calls onAllCategoriesClick and category chips pass their clicked item to
 * onCategoryClick, but the all-categories chip inside the grid does nothing when clicked.
 */
@Composable
fun CategoryFeed(
    content: CategoryItemsModel,
    onAllCategoriesClick: () -> Unit,
    onCategoryClick: (Identifiable) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // With only one child, SpaceBetween leaves the button at the start edge of the padded row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Spacing.screenPadding,
                    top = Spacing.itemSpacing,
                    end = Spacing.screenPadding,
                    bottom = Spacing.itemSpacing
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Zero content padding keeps the button as tight as its text, on the primary colour
            // background.
            TextButton(
                onClick = onAllCategoriesClick,
                colors = ButtonDefaults.textButtonColors(backgroundColor = AppTheme.colors.primary),
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(text = stringResource(id = R.string.header_all_categories))
            }
        }
        // Tall enough for every row of chips plus the spacing between them.
        val height by remember(content) {
            // Recomputed inside remember whenever content changes, using 52,
            // the chip minimum height, and 8 between rows.
            derivedStateOf { calculateGridHeight(52, content, 8) }
        }
        // content.count() serves as the number of grid rows, the same number calculateGridHeight
        // uses, so it must be at least one because Fixed rejects a count of zero or less.
        val rows = StaggeredGridCells.Fixed(content.count())
        val horizontalItemSpacing = 8.dp
        // The bottom padding sits outside the fixed height, so the whole section is the computed
        // height plus Spacing.screenPadding tall.
        LazyHorizontalStaggeredGrid(
            rows = rows,
            modifier = Modifier
                .padding(bottom = Spacing.screenPadding)
                .height(height.dp)
                .fillMaxWidth()
                .wrapContentSize(Alignment.Center),
            contentPadding = PaddingValues(horizontal = Spacing.screenPadding),
            verticalArrangement = Arrangement.spacedBy(Spacing.itemSpacing),
            horizontalItemSpacing = horizontalItemSpacing
        ) {
            // Each item is drawn according to its type, and items of any other type emit nothing.
            items(content.items()) { item ->
                when (item) {
                    is CategoryHomeModel -> {
                        // item.image feeds the remote image, and when it is null or empty it also
                        // selects the placeholder icon. The colour follows the system dark theme,
                        // and a null colour falls back to the themed default in ChipsHomeCategory.
                        ChipsHomeCategory(
                            name = item.name,
                            imageUrl = item.image,
                            // Falls back to a placeholder icon when the category has no image.
                            iconRes = if (item.image.isNullOrEmpty()) R.drawable.temp_category_empty_state else null,
                            backgroundColor = if (isSystemInDarkTheme()) item.colorDark else item.color,
                            adsCount = formatAdsCount(item.category.adsCount),
                            onItemClick = { onCategoryClick(item) }
                        )
                    }
                    is AllCategoriesClick -> {
                        AllCategories()
                    }
                    else -> Unit
                }
            }
        }
    }
}

/**
 * Gives the height in dp of count rows of itemHeight with itemSpacing between neighbours. For 3
 * rows it is 52 * 3 + 2 * 8 = 172, and for 1 row it is just 52. With zero rows the spacing term is
 * skipped and the result is 0.
 */
private fun calculateGridHeight(itemHeight: Int, content: CategoryItemsModel, itemSpacing: Int): Int =
    itemHeight * content.count() + if (content.count() > 1) (content.count() - 1) * itemSpacing else 0

@Composable
fun CategoryFeedSkeleton() {
    // Two fixed rows of 52dp placeholders take 104 of the 110dp height, leaving the rest for the
    // gap between rows.
    val rows = StaggeredGridCells.Fixed(2)
    LazyHorizontalStaggeredGrid(
        rows = rows,
        modifier = Modifier
            .padding(bottom = Spacing.screenPadding)
            .height(110.dp)
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center),
        contentPadding = PaddingValues(horizontal = Spacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.itemSpacing),
        horizontalItemSpacing = Spacing.itemSpacing
    ) {
        // Twelve equal-sized placeholders fill the two rows evenly, six in each.
        items(count = 12) {
            ChipSkeleton()
        }
    }
}

/**
 * Renders one item with the same type dispatch as CategoryFeed, but passes neither a placeholder
 * icon nor a colour. A category without an image therefore gets no leading icon and the default
 * background.
 */
@Composable
fun CategoryHomeWidgetFactory(
    item: Identifiable,
    onCategoryClick: (Identifiable) -> Unit,
    onBusinessCategoryClick: () -> Unit,
    onAllCategoryClick: () -> Unit
) {
    when (item) {
        is CategoryHomeModel -> {
            ChipsHomeCategory(
                name = item.name,
                adsCount = formatAdsCount(item.category.adsCount),
                imageUrl = item.image,
                onItemClick = { onCategoryClick(item) }
            )
        }
        is AllCategoriesItem -> {
            // Only this branch is wired to onAllCategoryClick; the AllCategoriesClick branch below
            // gives a chip that does nothing when clicked.
            ChipsHomeCategory(
                name = localizedString(StringsR.string.all),
                onItemClick = onAllCategoryClick
            )
        }
        is AllCategoriesClick -> {
            AllCategories()
        }
        else -> Unit
    }
}

@Composable
fun ChipsHomeCategory(
    modifier: Modifier = Modifier,
    name: String,
    adsCount: String? = null,
    imageUrl: String? = null,
    iconRes: Int? = null,
    onItemClick: () -> Unit,
    imageWidth: Dp = 44.dp,
    imageHeight: Dp = 44.dp,
    minHeight: Int = 52,
    selected: Boolean = false,
    backgroundColor: Int? = null,
    contentPadding: PaddingValues = PaddingValues(
        start = Spacing.chipPadding,
        top = Spacing.chipPadding,
        end = Spacing.itemSpacing,
        bottom = Spacing.chipPadding
    )
) {
    // The image size is converted to pixels so Glide can request a bitmap of the displayed size
    // rather than the source size.
    val density = LocalDensity.current
    val imageWidthPx = with(density) { imageWidth.roundToPx() }
    val imageHeightPx = with(density) { imageHeight.roundToPx() }
    // minHeight is read as dp, and its default of 52 matches the row height that
    // calculateGridHeight assumes.
    val chipModifier = modifier.heightIn(min = minHeight.dp)
    val contentColor = AppTheme.colors.text.primary
    // backgroundColor is an ARGB colour int; null uses the themed category background resource.
    val chipBackground = backgroundColor?.let { Color(it) }
        ?: colorResource(id = R.color.themed_category_background_color)
    val chipColors = AppChipDefaults.chipColors(
        backgroundColor = chipBackground,
        contentColor = contentColor
    )
    // A local icon wins over a remote image; without either the chip has no leading icon.
    val leadingIcon: (@Composable () -> Unit)? = if (iconRes != null) {
        {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = name,
                modifier = Modifier
                    .size(imageHeight, imageWidth)
                    .clip(AppTheme.shapes.small)
            )
        }
    } else if (!imageUrl.isNullOrEmpty()) {
        {
            // While loading, the placeholder shows without a description. On failure it shows with
            // the name as its description, so an image that never loads looks the same as a chip
            // with iconRes set.
            GlideImage(
                imageModel = { imageUrl },
                modifier = Modifier
                    .size(imageHeight, imageWidth)
                    .clip(AppTheme.shapes.small),
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillHeight,
                    requestSize = IntSize(imageWidthPx, imageHeightPx)
                ),
                loading = {
                    Image(
                        painter = painterResource(id = R.drawable.temp_category_empty_state),
                        contentDescription = null
                    )
                },
                failure = {
                    Image(
                        painter = painterResource(id = R.drawable.temp_category_empty_state),
                        contentDescription = name,
                        modifier = Modifier.clip(AppTheme.shapes.small)
                    )
                }
            )
        }
    } else {
        null
    }
    Chip(
        onClick = onItemClick,
        text = {
            Column {
                // The ads-count line is always emitted, and with a null adsCount it holds an empty
                // string.
                Text(text = name)
                Text(
                    text = adsCount.orEmpty(),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.caption
                )
            }
        },
        modifier = chipModifier,
        selected = selected,
        contentPadding = contentPadding,
        colors = chipColors,
        textStyle = AppTheme.typography.chipText,
        icon = leadingIcon
    )
}

/**
 * The grid's link chip to all categories; it is not clickable itself.
 */
@Composable
private fun AllCategories() {
    // The placeholder drawable is passed as iconRes, so it shows at once with no remote loading.
    ChipsHomeCategory(
        name = stringResource(id = R.string.header_all_categories),
        iconRes = R.drawable.temp_category_empty_state,
        onItemClick = {}
    )
}

/**
 * One shimmering chip-sized placeholder of the skeleton grid.
 */
@Composable
private fun ChipSkeleton() {
    // The 52dp height matches the real chips' minimum height, so the skeleton rows line up with
    // the loaded grid.
    Box(
        modifier = Modifier
            .clip(AppTheme.shapes.medium)
            .size(75.dp, 52.dp)
            .shimmer()
    )
}
