/*
 * Renders a horizontally swipeable strip of promotional banners, each drawn as a coloured row with
 * a title, an optional description and a square image. showBanners owns the pager state. For each
 * page it composes, it reports a view through onBannerView and hands the drawing to showBanner.
 * showBanner forwards taps to onBannerClick with the whole BannerState, the tapped Banner and its
 * page index. Dot indicators are overlaid only when there is more than one banner.
 */
package classifieds.yalla.features.home.feed_elements.presentation.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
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
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.lalafo.R.color as ColorRes
import classifieds.yalla.features.home.feed_elements.presentation.compose.Banner
import v2.BannerState
import androidx.compose.foundation.layout.BoxScope
import classifieds.yalla.shared.compose.shimmerPlaceholder
import com.skydoves.landscapist.glide.GlideImageState

/**
 * The background, title and description colours come straight from the banner's integer fields
 * through Color(Int), which reads them as ARGB values. A value with zero alpha therefore draws as
 * transparent.
 */
@Composable
internal fun showBanner(
    banners: BannerState,
    banner: Banner,
    position: Int,
    onBannerClick: (BannerState, Banner, Int) -> Unit
) {
    // The whole row, text and image alike, is the click target. The position is passed back
    // unchanged so callers can tell which page was tapped.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(banner.backgroundColor))
            .clickable {
                onBannerClick(
                    banners,
                    banner,
                    position
                )
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width left after the fixed-size image. Long
        // titles then ellipsize instead of pushing the image out of the row.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            // A null description and an empty one are treated alike: either hides the description
            // line, removes the title's bottom gap and lets the title use two lines instead of
            // one.
            val isDescriptionIsNullOrEmpty = banner.description.isNullOrEmpty()

            Text(
                modifier = Modifier.padding(bottom = if (isDescriptionIsNullOrEmpty) 0.dp else 4.dp),
                text = banner.title,
                color = Color(banner.titleColor),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (isDescriptionIsNullOrEmpty) 2 else 1,
                style = MaterialTheme.typography.h6
            )
            if (!isDescriptionIsNullOrEmpty) {
                // Inside this branch the description is known to be non-empty, so the ?: ""
                // fallback only satisfies the nullable type.
                Text(
                    text = banner.description ?: "",
                    color = Color(banner.descriptionColor),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.caption.copy(fontSize = 14.sp)
                )
            }
        }

        val density = LocalDensity.current
        val imageWidth = 120.dp
        val imageHeight = 120.dp
        // The image is requested from Glide at the exact pixel size it is drawn at
        val imageWidthPx = with(density) { imageWidth.roundToPx() }
        // For example, at density 2.0 each 120 dp side rounds to 240 px, so Glide is asked for a
        // 240×240 bitmap. ContentScale.Crop then fills the box and cuts off any overflow on the
        // longer side.
        val imageHeightPx = with(density) { imageHeight.roundToPx() }

        // The loading slot is empty, so only the dark grey background shows while the image loads.
        // On failure, the shared shimmer placeholder covers the box.
        GlideImage(
            imageModel = { banner.imageUrl },
            modifier = Modifier
                .size(imageWidth, imageHeight)
                .background(Color.DarkGray),
            imageOptions = ImageOptions(
                contentScale = ContentScale.Crop,
                requestSize = IntSize(imageWidthPx, imageHeightPx)
            ),
            loading = {},
            failure = `ComposableSingletons$BannerKt`.failurePlaceholder
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun showBanners(
    banners: BannerState,
    onBannerClick: (BannerState, Banner, Int) -> Unit,
    onBannerView: (BannerState, Banner, Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The page count is given as a lambda, so it is re-read from banners.items.size rather
        // than fixed when the state is first remembered.
        val state = rememberPagerState { banners.items.size }
        // With zero or one banner, no indicator row is drawn.
        val hasSeveralBanners = banners.items.size > 1

        // The Box stacks the indicator row on top of the pager's bottom edge rather than placing
        // it below the pager.
        Box {
            HorizontalPager(
                state = state,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(106.dp)
            ) { page ->
                val banner = banners.items[page]
                // Keyed on banner.id, the view callback runs when a page enters composition with
                // that banner. Swiping away and back can dispose and recompose a page, so the same
                // banner can be reported more than once.
                LaunchedEffect(key1 = banner.id) {
                    onBannerView(banners, banner, page)
                }

                showBanner(
                    banners = banners,
                    banner = banner,
                    position = page,
                    onBannerClick = onBannerClick
                )
            }

            if (hasSeveralBanners) {
                LazyRow(
                    contentPadding = PaddingValues(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 8.dp)
                ) {
                    // One dot is drawn per banner, and each dot index is compared against the
                    // pager's current page.
                    items(banners.items.size) { iteration ->
                        val currentPage = state.currentPage
                        val color = if (iteration == currentPage) {
                            colorResource(ColorRes.themed_page_indicator_active_color)
                        } else {
                            colorResource(ColorRes.themed_page_indicator_inactive_color)
                        }

                        // For example, with three banners on page 1 the dots are 4, 12 and 4 dp
                        // wide with 4 dp spacing between them, 28 dp in total.
                        val width = if (iteration == currentPage) 12.dp else 4.dp
                        // Each dot is 4 dp tall and clipped to a pill by CircleShape, and its
                        // width change is animated by animateContentSize.
                        Box(
                            modifier = Modifier
                                .size(
                                    width = width,
                                    height = 4.dp
                                )
                                .background(color, CircleShape)
                                .animateContentSize()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Holds the image failure slot as a single shared value, so every banner reuses the same lambda
 * instance rather than creating one per composition.
 */
internal object `ComposableSingletons$BannerKt` {
	// Placeholder drawn when the Glide image fails to load
	val failurePlaceholder: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
		Box(Modifier.fillMaxSize().shimmerPlaceholder())
	}
}
