/*
 * Shows an ad's photos with Compose, as an inline pager 340 dp tall that opens a full-screen pager
 * dialog when an image is tapped. ImageGalleryBlock joins the two: it keeps a remembered flag that
 * the inline gallery's click sets and the dialog's dismiss clears. Both pagers load each page's
 * url with GlideImage, with a spinner while loading and the empty-state drawable on failure. Each
 * pager takes its page count from count and reads image[page] for each page. A page indicator
 * appears only when count is 2 or more.
 */
package classifieds.yalla.features.ad.presentation.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.button.whiteIconButton
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import model.AdImage
import com.lalafo.R.drawable as DrawableIds

/**
 * Placeholder drawable fixed at 95 dp, shared by the empty gallery and by any page whose image
 * fails to load.
 */
@Composable
fun AdImageEmptyState(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(DrawableIds.temp_category_empty_state),
        contentDescription = null,
        modifier = modifier
            .wrapContentSize()
            .size(95.dp),
        alignment = Alignment.Center
    )
}

/**
 * Full-screen dialog pager over a black background, with a close button in a top bar that calls
 * the same onDismiss as a back press or outside tap.
 */
@Composable
fun FullScreenImageGallery(
    modifier: Modifier = Modifier,
    image: List<AdImage>,
    onDismiss: () -> Unit,
    count: Int,
    initialPage: Int
) {
    // Remembered, so the pager keeps its page across recompositions; initialPage applies only when
    // the state is first created.
    val pagerState = rememberPagerState(initialPageOffsetFraction = 0f, initialPage = initialPage) { count }
    // usePlatformDefaultWidth = false lets the dialog fill the whole screen instead of the
    // platform's default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(
            modifier = modifier.fillMaxSize().background(Color.Black)
        ) {
            TopAppBar(
                backgroundColor = Color.Black,
                navigationIcon = {
                    IconButton(onClick = onDismiss) {
                        Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
                    }
                },
                modifier = Modifier.zIndex(1f)
            )

            // The pager is drawn after the top bar in the Box, so without zIndex(1f) on the bar
            // the pager would cover the close button.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                GlideImage(
                    imageModel = { image[page].url },
                    modifier = Modifier.fillMaxSize(),
                    imageOptions = ImageOptions(
                        contentScale = ContentScale.FillWidth,
                        alignment = Alignment.Center
                    ),
                    loading = {
                        CircularProgressIndicator(Modifier.align(Alignment.Center))
                    },
                    failure = {
                        AdImageEmptyState(Modifier.align(Alignment.Center))
                    }
                )
            }
            // With a single image (count 1) no indicator is drawn.
            if (count >= 2) {
                PageIndicator(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = Spacing.M),
                    pageCount = count,
                    currentPage = pagerState.currentPage + 1
                )
            }
        }
    }
}

/**
 * Inline gallery: a pager when there are images, otherwise the placeholder and an optional hint.
 * Every tap on an image goes to onImageClick without the page index.
 */
@Composable
fun ImageGallery(
    modifier: Modifier = Modifier,
    image: List<AdImage>,
    onImageClick: () -> Unit,
    onAddImageClick: () -> Unit,
    title: String? = null,
    showButtonAdd: Boolean = false,
    count: Int,
    initialPage: Int
) {
    // This pager state is separate from the one in the full-screen dialog, so paging in one does
    // not move the other.
    val pagerState = rememberPagerState(initialPageOffsetFraction = 0f, initialPage = initialPage) { count }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(340.dp)
            .background(AppTheme.colors.grey2)
    ) {
        // The pager is shown only when image is non-empty; count is not checked here.
        if (image.isNotEmpty()) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                GlideImage(
                    imageModel = { image[page].url },
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable { onImageClick() },
                    imageOptions = ImageOptions(
                        contentScale = ContentScale.FillWidth,
                        alignment = Alignment.Center
                    ),
                    loading = {
                        CircularProgressIndicator(Modifier.align(Alignment.Center))
                    },
                    failure = {
                        AdImageEmptyState(Modifier.align(Alignment.Center))
                    }
                )
            }
            // The add button appears only when there are images; with no images, adding goes
            // through the heading hint instead.
            if (showButtonAdd) {
                whiteIconButton(
                    onClick = onAddImageClick,
                    modifier = Modifier.align(Alignment.TopEnd)
                        .padding(end = Spacing.M),
                    content = {
                        Icon(Icons.Default.Add, contentDescription = null)
                    }
                )
            }
        } else {
            AdImageEmptyState(Modifier.align(Alignment.Center))
            // With no images and a null title, only the placeholder is shown and there is no
            // control here that calls onAddImageClick.
            if (title != null) {
                HeadingHint(
                    title = title,
                    onClick = onAddImageClick,
                    leadingIcon = DrawableIds.ic_select,
                    actionIcon = DrawableIds.ic_action_edit
                )
            }
        }

        // This sits outside the empty check, so it depends only on count; e.g. count 3 with an
        // empty list still draws the indicator.
        if (count >= 2) {
            PageIndicator(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = Spacing.M),
                pageCount = count,
                currentPage = pagerState.currentPage + 1
            )
        }
    }
}

/**
 * Entry point that owns the full-screen flag. count defaults to image.size, so for a list of 4 the
 * pagers have 4 pages.
 */
@Composable
fun ImageGalleryBlock(
    modifier: Modifier = Modifier,
    image: List<AdImage>,
    onAddImageClick: () -> Unit = {},
    count: Int = image.size,
    title: String? = null,
    showButtonAdd: Boolean = false,
    initialPage: Int = 0
) {
    // remember keeps the flag across recompositions, but it resets to false if this composable
    // leaves the composition.
    var isFullScreenOpen by remember { mutableStateOf(false) }
    ImageGallery(
        modifier = modifier,
        image = image,
        onImageClick = { isFullScreenOpen = true },
        onAddImageClick = onAddImageClick,
        title = title,
        showButtonAdd = showButtonAdd,
        count = count,
        initialPage = initialPage
    )

    // The dialog starts at initialPage, not at the page the inline pager is showing, because the
    // two pagers keep separate states.
    if (isFullScreenOpen) {
        FullScreenImageGallery(
            modifier = Modifier,
            image = image,
            onDismiss = { isFullScreenOpen = false },
            count = count,
            initialPage = initialPage
        )
    }
}
