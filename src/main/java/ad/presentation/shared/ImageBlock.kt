/*
 * Composables that show an ad's images as an inline pager, with a placeholder when the list is
 * empty, plus a full-screen dialog pager opened from it. ImageGalleryBlock keeps a remembered
 * flag. A tap on any inline image sets it, which adds FullScreenImageGallery to the composition,
 * and the dialog's close button or dismiss request clears it. Both pagers get the same image list,
 * count and initialPage. Each page loads that image's original through Glide, with a spinner while
 * loading and the empty-state picture on failure.
 */
package ad.presentation.shared

import ads2.AdImage
import app.resources2.DrawableIds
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
import button.ActionButton
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopBar
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Fixed 95dp placeholder drawable used in two cases: when the inline list has no images, and as
 * the failure slot of every Glide page. It is decorative, so it has no content description.
 */
@Composable
fun AdImageEmptyState(
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResource(DrawableIds.temp_category_empty_state),
        contentDescription = null,
        modifier = modifier
            .wrapContentSize()
            .size(95.dp),
        alignment = Alignment.Center
    )
}

@Composable
fun FullScreenImageGallery(
    modifier: Modifier = Modifier,
    image: List<AdImage>,
    onDismiss: () -> Unit,
    count: Int,
    initialPage: Int
) {
    // The page count comes from count, not image.size, while each page reads image[page], so
    // callers must keep count within the list's size.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { count }
    )

    // Turning off the platform default width lets the black box fill the whole screen instead of
    // the narrower standard dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // The top bar and the pager are both children of this box, so without the raised z-index
        // the pager, composed later, would be drawn over the bar.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            // Drawn above the pager so the close button stays reachable
            TopBar(
                modifier = Modifier.zIndex(1f),
                navigationIcon = {
                    IconButton(onClick = onDismiss) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null
                        )
                    }
                },
                backgroundColor = Color.Black
            )
            // FillWidth scales each image to the screen's width, and the center alignment places
            // any leftover height evenly above and below.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                GlideImage(
                    imageModel = { image[page].original },
                    modifier = Modifier.fillMaxSize(),
                    imageOptions = ImageOptions(
                        alignment = Alignment.Center,
                        contentScale = ContentScale.FillWidth
                    ),
                    loading = {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    },
                    failure = {
                        AdImageEmptyState(modifier = Modifier.align(Alignment.Center))
                    }
                )
            }
            // The pager state's currentPage is zero-based, so it is shifted by one: with three
            // images on the second page the indicator receives 2. With zero or one image no
            // indicator is drawn.
            if (count >= 2) {
                PageIndicator(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = Spacing.edgePadding),
                    count = count,
                    currentPage = pagerState.currentPage + 1
                )
            }
        }
    }
}

/**
 * Inline gallery with a fixed 340dp height. Image taps are reported through onImageClick, and the
 * add actions go through onAddImageClick.
 */
@Composable
fun ImageGallery(
    modifier: Modifier = Modifier,
    image: List<AdImage>,
    onImageClick: () -> Unit,
    onAddImageClick: () -> Unit,
    headingHint: String? = null,
    showAddButton: Boolean = false,
    count: Int,
    initialPage: Int
) {
    // Separate pager state from the dialog's, so swiping here does not move the full-screen pager,
    // and the reverse is also true.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { count }
    )

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(340.dp)
            .background(AppTheme.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // The branch depends on the list itself, not on count: an empty list shows the placeholder
        // even if count is larger.
        if (image.isNotEmpty()) {
            // Each page is clickable across its whole area, and a tap calls onImageClick without
            // passing the page index.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                GlideImage(
                    imageModel = { image[page].original },
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable { onImageClick() },
                    imageOptions = ImageOptions(
                        alignment = Alignment.Center,
                        contentScale = ContentScale.FillWidth
                    ),
                    loading = {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    },
                    failure = {
                        AdImageEmptyState(modifier = Modifier.align(Alignment.Center))
                    }
                )
            }
            // The add button appears only when images exist. In the empty case, the heading hint
            // is the only way to reach onAddImageClick.
            if (showAddButton) {
                ActionButton(
                    onClick = { onAddImageClick() },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = Spacing.edgePadding),
                    content = {
                        Icon(
                            imageVector = Icons.Default.Add,
                            contentDescription = null
                        )
                    }
                )
            }
        } else {
            AdImageEmptyState(
                modifier = Modifier.align(Alignment.Center)
            )
            // With no hint text, the empty state shows only the placeholder and offers no add
            // action.
            if (headingHint != null) {
                HeadingHint(
                    text = headingHint,
                    onClick = { onAddImageClick() },
                    hintTextResId = DrawableIds.ic_select,
                    hintIconResId = DrawableIds.ic_action_edit
                )
            }
        }
        // Same one-based indicator as in the dialog, drawn last so it sits over the pager.
        if (count >= 2) {
            PageIndicator(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = Spacing.edgePadding),
                count = count,
                currentPage = pagerState.currentPage + 1
            )
        }
    }
}

/**
 * Wires the inline gallery to the full-screen dialog. count defaults to the list's size, and
 * initialPage defaults to the first page.
 */
@Composable
fun ImageGalleryBlock(
    modifier: Modifier = Modifier,
    image: List<AdImage>,
    onAddImageClick: () -> Unit = {},
    count: Int = image.size,
    headingHint: String? = null,
    showAddButton: Boolean = false,
    initialPage: Int = 0
) {
    // remember keeps the flag across recompositions, but it is not saved across configuration
    // changes, so an open dialog would close then.
    var openImageDialog by remember { mutableStateOf(false) }

    ImageGallery(
        modifier = modifier,
        image = image,
        onImageClick = { openImageDialog = true },
        onAddImageClick = onAddImageClick,
        headingHint = headingHint,
        showAddButton = showAddButton,
        count = count,
        initialPage = initialPage
    )
    if (openImageDialog) {
        // The dialog receives initialPage rather than the inline pager's current page, so every
        // time it opens it starts on initialPage even after the user has swiped inline.
        FullScreenImageGallery(
            modifier = Modifier,
            image = image,
            onDismiss = { openImageDialog = false },
            count = count,
            initialPage = initialPage
        )
    }
}
