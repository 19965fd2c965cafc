/*
 * Renders open categories as a horizontal pager of fixed-width pages. Each page has a title, an
 * image or placeholder, and a grid of chips for the category's feed items. OpenCategories reports
 * one view for the whole element and one per page as each is composed. It routes clicks: the title
 * and image go to onItemClick, category chips go to onChildClick, and see-all chips go to
 * onSeeAllClick with either the page model or a see-all model. ChipsGreyButton is the shared chip
 * and ChipsSeeAllItem is its translated see-all variant.
 */
package classifieds.yalla.promo_elements_presentation.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SecondaryMoleculeChip
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.presentation_base.widget.ChipsLazyRowFlow
import classifieds.yalla.promo_elements_presentation.model.FeedElementOpenCategoriesModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementOpenCategoryModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementOpenCategorySeeAllModel
import common.model.Identifiable
import kotlin.math.roundToInt
import androidx.compose.ui.res.stringResource
import com.lalafo.R
import com.lalafo.R as TranslationsR

/**
 * width is a dp count, the page width from OpenCategories, so no chip grows wider than a page;
 * every chip is at least 44dp tall.
 */
@Composable
private fun ChipsGreyButton(onClick: () -> Unit, text: String, width: Int, padding: PaddingValues) {
    SecondaryMoleculeChip(
        onClick = onClick,
        text = {
            Text(text = text)
        },
        modifier = Modifier
            .sizeIn(maxWidth = width.dp, minHeight = 44.dp),
        contentPadding = padding,
    )
}

@Composable
private fun ChipsSeeAllItem(onClick: () -> Unit, width: Int) {
    ChipsGreyButton(
        { onClick() },
        stringResource(TranslationsR.string.ppv__see_all),
        width,
        PaddingValues(vertical = Spacing.vertical, horizontal = Spacing.horizontal),
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OpenCategories(
    content: FeedElementOpenCategoriesModel,
    onChildClick: (FeedElementOpenCategoryModel, Identifiable) -> Unit,
    onItemClick: (FeedElementOpenCategoryModel) -> Unit,
    onSeeAllClick: (Any) -> Unit,
    onOpenCategoriesView: () -> Unit,
    onOpenCategoryView: (FeedElementOpenCategoryModel) -> Unit,
) {
    // screenWidthDp is already in dp, so the page width stays in dp. On a 360dp screen the page is
    // 324dp. With the default 12dp start padding and 8dp spacing, the next page starts at 344dp,
    // so 16dp of it shows.
    val config = LocalConfiguration.current
    val screenWidth = config.screenWidthDp
    // Each page takes 90% of the screen width
    val width = (screenWidth.toFloat() * 0.9f).roundToInt()

    // The key is a data class, so this element-level view fires on first composition and again
    // only when an unequal model arrives; an equal copy does not refire it.
    LaunchedEffect(content) {
        onOpenCategoriesView()
    }

    // The page count is the number of open categories. An empty list composes no pages, but the
    // fixed 380dp height is still reserved.
    val pagerState = rememberPagerState(pageCount = { content.openCategories.size })
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .padding(bottom = Spacing.horizontal)
            .height(380.dp)
            .fillMaxWidth(),
        contentPadding = PaddingValues(
            start = content.contentPaddingStart.dp,
            end = content.contentPaddingEnd.dp,
            top = content.contentPaddingTop.dp,
            bottom = content.contentPaddingBottom.dp,
        ),
        pageSize = PageSize.Fixed(width.dp),
        pageSpacing = content.horizontalSpacing.dp,
    ) { index ->
        val category = content.openCategories[index]

        // Runs when the page is composed and when the category at this index changes; pages
        // scrolled out and back can report again.
        LaunchedEffect(category) {
            onOpenCategoryView(category)
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // The title, the image and the placeholder all call onItemClick, so the whole upper
            // part of the page opens the category.
            Text(
                text = category.category.name,
                modifier = Modifier
                    .padding(vertical = Spacing.textVertical)
                    .fillMaxWidth()
                    .clickable { onItemClick(category) },
                style = AppTheme.typography.title,
                color = AppTheme.colors.text.primary,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )

            // image holds a drawable resource id for painterResource; null switches to a
            // placeholder box of the same 160dp height.
            val image = category.image?.toInt()
            if (image != null) {
                Image(
                    painter = painterResource(image),
                    contentDescription = category.category.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(160.dp)
                        .clip(AppTheme.shapes.medium)
                        .clickable { onItemClick(category) },
                    contentScale = ContentScale.Crop,
                )
            } else {
                // Placeholder shown when the category has no image
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(160.dp)
                        .background(colorResource(R.color.themed_box_border_color))
                        .clip(AppTheme.shapes.medium)
                        .clickable { onItemClick(category) }
                ) {
                    // Color.Unspecified keeps the drawable's own colours instead of tinting it.
                    Icon(
                        painter = painterResource(R.drawable.temp_category_empty_state),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center),
                        tint = Color.Unspecified,
                    )
                }
            }

            // Chips flow in three columns within a fixed 136dp height. The view given as
            // moreItemsView is a see-all chip whose click passes the page model itself.
            ChipsLazyRowFlow(
                modifier = Modifier
                    .padding(Spacing.block)
                    .height(136.dp)
                    .fillMaxWidth(),
                spacing = Spacing.block,
                columns = 3,
                moreItemsView = {
                    ChipsSeeAllItem({ onSeeAllClick(category) }, width)
                },
                content = {
                    category.feeds.forEach { feedItem ->
                        if (feedItem is CategoryModel)
                            // A category chip reports both the page and the tapped child category.
                            ChipsGreyButton({ onChildClick(category, feedItem) }, feedItem.name, width, PaddingValues(vertical = Spacing.vertical, horizontal = Spacing.horizontal))
                        else if (feedItem is FeedElementOpenCategorySeeAllModel)
                            // A see-all entry inside feeds passes its own model to onSeeAllClick,
                            // which is why that callback takes Any; feed items of any other type
                            // produce no chip.
                            ChipsSeeAllItem({ onSeeAllClick(feedItem) }, width)
                    }
                },
            )
        }
    }
}
