/*
 * Renders a feed element of banner slides as a swipeable pager, with a page-indicator row laid
 * over its bottom edge. FeedElementBanners owns the pager state and, for each composed page,
 * reports a view and hands drawing to Banner. Banner puts the text on the left and an image on the
 * right and reports clicks. Both callbacks receive the whole group, the slide and its page index,
 * so the caller can tell which slide of which group was acted on.
 */
package classifieds.yalla.promo_elements_presentation.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.ColorIds
import classifieds.yalla.promo_elements_presentation.model.FeedElementBannerModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementBannersModel
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun FeedElementBanners(
        banners: FeedElementBannersModel,
        onBannerClick: (FeedElementBannersModel, FeedElementBannerModel, Int) -> Unit,
        onBannerView: (FeedElementBannersModel, FeedElementBannerModel, Int) -> Unit
) {
    Column(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
        // The page count is read through a lambda, so a change in the number of slides is picked
        // up; with an empty list the pager shows no pages.
        val pagerState = rememberPagerState(pageCount = { banners.banners.size })
        // With zero or one slide the indicator row is not drawn.
        val showIndicator = banners.banners.size > 1
        Box {
            HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                            .fillMaxWidth()
                            .height(106.dp)
            ) { page ->
                LaunchedEffect(banners.banners[page].id) { onBannerView.invoke(banners, banners.banners[page], page) }
                Banner(banners, banners.banners[page], page, onBannerClick)
            }
            if (showIndicator) {
                // The dots are placed in the same Box after the pager, so they sit on top of the
                // slides at bottom centre.
                LazyRow(
                        modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 8.dp),
                        contentPadding = PaddingValues(vertical = 0.dp, horizontal = 0.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // There is one dot per slide. The current page gets a 12x4dp pill and the
                    // others get 4x4dp circles in the inactive theme colour. Reading
                    // pagerState.currentPage here makes the dots recompose as the user swipes.
                    items(count = banners.banners.size) { index ->
                        Box(
                                modifier = Modifier
                                        .size(
                                                if (index == pagerState.currentPage) 12.dp
                                                else 4.dp,
                                                4.dp
                                        )
                                        .background(
                                                color = colorResource(
                                                        if (index == pagerState.currentPage) {
                                                            ColorIds.themed_page_indicator_active_color
                                                        } else {
                                                            ColorIds.themed_page_indicator_inactive_color
                                                        }
                                                ),
                                                shape = CircleShape
                                        )
                                        .animateContentSize()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one slide filling its page; the whole row is the click target and passes on the group, the
 * slide and its index.
 */
@Composable
private fun Banner(
        banners: FeedElementBannersModel,
        banner: FeedElementBannerModel,
        index: Int,
        onBannerClick: (FeedElementBannersModel, FeedElementBannerModel, Int) -> Unit
) {
    // The slide's colour ints go straight into Color(Int), so they must be ARGB with alpha set; a
    // value such as 0x00FFFFFF would be fully transparent.
    Row(modifier = Modifier
            .fillMaxSize()
            .background(color = Color(banner.backgroundColor))
            .clickable { onBannerClick.invoke(banners, banner, index) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column whatever width is left after the fixed-size image on
        // the right.
        Column(modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 16.dp)
                .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start) {
            // A null or empty description hides the second text and lets the title use two lines
            // instead of one, with no gap below it.
            val hasDescription = !banner.description.isNullOrEmpty()
            Text(
                    text = banner.title,
                    color = Color(banner.titleColor),
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.subtitle1,
                    maxLines = if (hasDescription) 1 else 2,
                    modifier = Modifier.padding(bottom = if (hasDescription) 4.dp else 0.dp)
            )
            if (hasDescription) {
                // hasDescription already rules out null here; the elvis only gives Text a non-null
                // String.
                Text(
                        text = banner.description ?: "",
                        color = Color(banner.descriptionColor),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.body2.copy(fontSize = 14.sp)
                )
            }
        }
        // Example: at density 2.75, 120dp rounds to 330 px for both requested dimensions.
        val density = LocalDensity.current
        val imageWidth = 120.dp
        val imageHeight = 120.dp
        // The image is requested from Glide at its displayed pixel size
        val requestWidth = with(density) { imageWidth.roundToPx() }
        val requestHeight = with(density) { imageHeight.roundToPx() }
        // Modifier.size yields to the incoming constraints, so inside the 106dp-high pager the
        // image is at most 106dp tall while Glide is still asked for a 120dp square, and Crop
        // fills the box. While the image loads, an empty Box fills the image area, so the slide
        // background shows through.
        GlideImage(
                imageModel = { banner.imageUrl },
                modifier = Modifier
                        .size(imageWidth, imageHeight)
                        .background(Color.Transparent),
                imageOptions = ImageOptions(
                        contentScale = ContentScale.Crop,
                        requestSize = IntSize(requestWidth, requestHeight),
                ),
                loading = {
                    Box(modifier = Modifier.matchParentSize())
                }
        )
    }
}
