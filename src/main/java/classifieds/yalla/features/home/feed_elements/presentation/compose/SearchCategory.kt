/*
 * Renders the home feed's category widgets in Compose. OpenCategories lays out a horizontal pager
 * of category cards. Each card has a title, an image or a fallback icon box, and chips for the
 * child categories. Clicks and view events go back out through callbacks.
 * SearchCategoryWidgetFactory turns a FeedItem into a category chip, a placeholder box or nothing.
 * The width derived from the screen width and SearchCategoryWidth sets both the pager's page size
 * and the chips' maximum width.
 */
package classifieds.yalla.features.home.feed_elements.presentation.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.features.category.shared.models.formatAdsCount
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.shared.compose.placeholder
import classifieds.yalla.shared.compose.widgets.RaizButtonText
import classifieds.yalla.shared.compose.widgets.WidgetChip

import kotlin.math.roundToInt

import opencategories.OpenCategoriesVM
import opencategories.OpenCategorySeeAll
import opencategories.OpenCategoryVM

import com.lalafo.R

import searchcategories.AllCategoriesItem
import searchcategories.SearchCategoryItem
import searchcategories.SearchCategoryPlaceholderItem
import searchcategories.UnsupportedSearchCategoryItem

/**
 * Holds no state of its own beyond the pager state. Each interaction is passed to the caller:
 * title, image and fallback box call onItemClick, child chips call onChildClick with their parent,
 * and see-all chips call onSeeAllClick.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OpenCategories(
    content: OpenCategoriesVM,
    onChildClick: (category: OpenCategoryVM, item: FeedItem) -> Unit,
    onItemClick: (category: OpenCategoryVM) -> Unit,
    onSeeAllClick: (item: FeedItem) -> Unit,
    onOpenCategoriesView: () -> Unit,
    onOpenCategoryView: (category: OpenCategoryVM) -> Unit,
) {
    // Each page takes a fixed share of the screen width
    val pageWidth = (LocalConfiguration.current.screenWidthDp * SearchCategoryWidth).roundToInt()

    // Keyed on content, so onOpenCategoriesView runs on first composition and again only when a
    // content value not equal to the previous one arrives, not on every recomposition.
    LaunchedEffect(content) {
        onOpenCategoriesView()
    }

    // The page count is read through a lambda, and each page indexes content.categories with its
    // page number, so both rely on the same list.
    val pagerState = rememberPagerState { content.categories.size }
    // With SearchCategoryWidth at 0.9, a 400dp-wide screen gives 360dp pages, so part of the next
    // page shows past the current one, plus the spacing and padding taken from content.
    HorizontalPager(
        pagerState,
        modifier = Modifier
            .padding(bottom = 8.dp)
            .height(380.dp)
            .fillMaxWidth(),
        contentPadding = PaddingValues(
            start = content.paddingStart.dp,
            top = content.paddingTop.dp,
            end = content.paddingEnd.dp,
            bottom = content.paddingBottom.dp,
        ),
        pageSize = PageSize.Fixed(pageWidth.dp),
        pageSpacing = content.pageSpacing.dp,
    ) { page ->

        val openCategoryVM = content.categories[page]
        // Fires when this page enters composition. Because the pager composes pages lazily, a page
        // scrolled away and back can report its view again.
        LaunchedEffect(openCategoryVM) {
            onOpenCategoryView(openCategoryVM)
        }
        Column(modifier = Modifier.fillMaxSize()) {
            // The title is single-line with an ellipsis, so long category names never push the
            // image down.
            Text(
                text = openCategoryVM.category.name,
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth()
                    .clickable(onClick = { onItemClick(openCategoryVM) }),
                textAlign = TextAlign.Start,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.subtitle1,
                color = colorResource(R.color.primary_text)
            )
            // Image returns Unit, so the run branch is taken only when imageRes is null.
            openCategoryVM.imageRes?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = openCategoryVM.category.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(160.dp)
                        .clip(MaterialTheme.shapes.b())
                        .clickable(onClick = { onItemClick(openCategoryVM) }),
                    contentScale = ContentScale.FillBounds
                )
            } ?: run {
                // The fallback keeps the image's 160dp height and click handling, so cards line up
                // whether or not an image exists.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(160.dp)
                        .background(color = colorResource(R.color.themed_box_border_color))
                        .clip(MaterialTheme.shapes.b())
                        .clickable(onClick = { onItemClick(openCategoryVM) }),
                ) {
                    // The icon has no content description because the title above already names
                    // the category.
                    Icon(
                        painter = painterResource(id = R.drawable.temp_category_empty_state),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center),
                        tint = Color.Gray
                    )
                }
            }

            // The seeAllItem slot passes openCategoryVM itself to onSeeAllClick, which takes a
            // FeedItem, so the caller learns which category's see-all was tapped.
            WidgetChip(
                modifier = Modifier
                    .padding(4.dp)
                    .height(136.dp)
                    .fillMaxWidth(),
                horizontalSpacing = 4.dp,
                maxAmount = 3,
                seeAllItem = {
                    ChipsSeeAllItem({ onSeeAllClick(openCategoryVM) }, pageWidth)
                },
            ) {
                // Only CategoryModel and OpenCategorySeeAll children produce chips. Children of
                // any other type are skipped silently.
                openCategoryVM.children.forEach {
                    when (it) {
                        is CategoryModel -> {
                            // Capping maxWidth at pageWidth keeps a long child name from making a
                            // chip wider than its page.
                            RaizButtonText(
                                text = it.name,
                                onClick = { onChildClick(openCategoryVM, it) },
                                innerPaddings = PaddingValues(horizontal = 8.dp, vertical = 6.dp),
                                icon = null,
                                maxWidth = pageWidth,
                                height = 44,
                            )
                        }

                        is OpenCategorySeeAll -> {
                            // Here the OpenCategorySeeAll child itself is reported, unlike the
                            // slot above, which reports the parent category.
                            ChipsSeeAllItem({ onSeeAllClick(it) }, pageWidth)
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * Uses the same paddings, height and width limit as the child chips, so the see-all chip lines up
 * with them.
 */
@Composable
fun ChipsSeeAllItem(onSeeAllClick: () -> Unit, pageWidth: Int) {
    RaizButtonText(
        text = stringResource(R.string.ppv__see_all),
        onClick = { onSeeAllClick() },
        innerPaddings = PaddingValues(horizontal = 8.dp, vertical = 6.dp),
        icon = null,
        maxWidth = pageWidth,
        height = 44,
    )
}

/**
 * Adapts feed data to ChipsHomeCategory2, always in its dark style. Setting hideCounter turns the
 * counter into null rather than an empty string.
 */
@Composable
private fun SearchCategory(
    modifier: Modifier = Modifier,
    name: String,
    adsCount: String,
    image: String? = null,
    @DrawableRes icon: Int? = null,
    selected: Boolean,
    hideCounter: Boolean = false,
    onItemClick: () -> Unit,
) {
    ChipsHomeCategory2(
        modifier = modifier,
        title = name,
        counter = if (hideCounter) null else adsCount,
        image = image,
        icon = icon,
        onClick = onItemClick,
        isDark = true,
        isSelected = selected,
    )
}

/**
 * Padding comes before placeholder, so the shimmer covers 92 by 56 dp of the 100 by 56 dp box,
 * leaving an 8dp gap at the end.
 */
@Composable
private fun SearchCategoryPlaceholder(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .height(56.dp)
            .width(100.dp)
            .padding(end = 8.dp)
            .placeholder(shape = RoundedCornerShape(4.dp))
    )
}

/**
 * The when expression picks the widget by the item's runtime type. Unsupported and unknown items
 * render nothing. Every clickable branch passes the original item to categoriesClick.
 */
@Composable
fun SearchCategoryWidgetFactory(
    modifier: Modifier = Modifier,
    item: FeedItem,
    categoriesClick: (FeedItem) -> Unit = {},
) {
    when (item) {
        is SearchCategoryItem -> {
            // The count is formatted here from the category's raw adsCount, and the image comes
            // from the category.
            SearchCategory(
                modifier = modifier,
                name = item.name,
                adsCount = formatAdsCount(item.category.adsCount),
                image = item.category.image,
                selected = item.isSelected,
                hideCounter = item.hideCounter,
                onItemClick = { categoriesClick(item) },
            )
        }

        is AllCategoriesItem -> {
            // The adsCount is used as given, with a bundled icon instead of an image. The chip is
            // never drawn as selected.
            SearchCategory(
                modifier = modifier,
                name = item.name,
                adsCount = item.adsCount,
                icon = R.drawable.ic_all_categories_3,
                selected = false,
                hideCounter = item.hideCounter,
                onItemClick = { categoriesClick(item) },
            )
        }

        // No widget is built for this item type
        is UnsupportedSearchCategoryItem -> {}

        is SearchCategoryPlaceholderItem -> {
            SearchCategoryPlaceholder(modifier)
        }

        else -> {}
    }
}

/**
 * The fraction of the screen width given to each open-category page, and also the maximum width
 * for its chips.
 */
private const val SearchCategoryWidth = 0.9f
