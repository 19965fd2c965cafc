/*
 * Renders the image grids used when picking and uploading photos, built with Jetpack Compose.
 * GallerySelectedImages lays out upload slots in a two-row horizontal grid and picks a
 * placeholder, an upload tile or an add button from each item's type id. GalleryImagesBlock
 * collects the view model's folder list, folder index and selection flows, derives the current
 * folder's items and shows them in a vertical grid. Media entries there are drawn by
 * GalleryImageItem, and camera and open-gallery entries by permission buttons. Every click goes
 * back out through the supplied callbacks, and the composables only read the view model's flows.
 */
package classifieds.yalla.features.gallery.widgets

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import classifieds.yalla.features.ad.postingv2.image.UploadImageInfo
import classifieds.yalla.features.ad.postingv2.image.UploadImageItem
import classifieds.yalla.features.ad.postingv2.image.UploadStatus
import classifieds.yalla.features.ad.postingv2.image.ViewType
import classifieds.yalla.features.gallery.GalleryViewModel
import classifieds.yalla.features.gallery.models.GalleryItemVM
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.ImageOptions
import galleryitems.CameraItem
import galleryitems.GalleryOpenItem
import classifieds.yalla.shared.permissions.accompanist.GalleryCameraPermissionButton
import classifieds.yalla.shared.permissions.accompanist.GalleryPermissionButton
import com.lalafo.R

/**
 * Shows the upload slots in list order. The opt-in is needed for animateItemPlacement, which
 * animates a tile when its position in the list changes.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GallerySelectedImages(
    modifier: Modifier = Modifier,
    onImageClick: (UploadImageInfo) -> Unit,
    onAddImageClick: () -> Unit = {},
    images: List<UploadImageItem>,
    content: @Composable () -> Unit = {}
) {
    // With two fixed rows, the grid fills items top to bottom and then moves right. A span of 1
    // takes one row and a span of 2 takes the whole column.
    LazyHorizontalGrid(
        modifier = modifier,
        rows = GridCells.Fixed(2),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(1.dp),
        verticalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        // Only BIG_IMAGE and BIG_PLACEHOLDER span both rows, and every other type spans one. For
        // example, the list [BIG_IMAGE, IMAGE, IMAGE] gives one tall column followed by a column
        // holding the two small images.
        items(
            images,
            span = {
                GridItemSpan(if(it.type !=ViewType.BIG_IMAGE.id()&&it.type !=ViewType.BIG_PLACEHOLDER.id()) 1 else 2)
            }
        ) { item ->
            when (item.type) {
                // Any type id that no branch matches still takes its grid cell but draws nothing
                // in it.
                ViewType.PLACEHOLDER.id() -> ImagePlaceholder(
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f).animateItemPlacement(),
                    painter = painterResource(R.drawable.ic_gallery_photo_placeholder)
                )
                ViewType.BIG_PLACEHOLDER.id() -> ImagePlaceholder(
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f).animateItemPlacement(),
                    painter = painterResource(R.drawable.ic_gallery_photo_big_placeholder)
                )
                // Small tiles get an 8sp progress label and a 2dp progress ring. The padding
                // argument is passed on as the ring's stroke width.
                ViewType.IMAGE.id() -> Image(
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f).animateItemPlacement(),
                    item = item,
                    contentScale = MaterialTheme.typography.caption.copy(fontSize = 8.sp),
                    padding = 2.dp,
                    onImageClick = onImageClick
                )
                // Big tiles keep the default caption size and use a 4dp ring stroke.
                ViewType.BIG_IMAGE.id() -> Image(
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f).animateItemPlacement(),
                    item = item,
                    contentScale = MaterialTheme.typography.caption,
                    padding = 4.dp,
                    onImageClick = onImageClick
                )
                // Both add types open the same picker callback. Their size comes only from the
                // span rule above.
                ViewType.ADD_IMAGE.id(),ViewType.BIG_ADD_IMAGE.id() -> AddImageButton(
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f).animateItemPlacement(),
                    onImageClick = onAddImageClick
                )
            }
        }
    }
    // Emitted after the grid and outside it, so it is laid out by whatever layout contains this
    // call, not as a grid item.
    content()
}
/**
 * The text style parameter is named contentScale and is used only for the percentage label.
 */
@Composable
private fun Image(
    modifier: Modifier,
    item: UploadImageItem,
    contentScale: androidx.compose.ui.text.TextStyle,
    padding: Dp,
    onImageClick: (UploadImageInfo) -> Unit,
) {
    // Without upload info the tile emits nothing, so its cell stays empty and cannot be clicked.
    val info = item.uploadImageInfo
    if (info != null) {
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(6.dp))
                .clickable {
                    onImageClick(info)
                }
        ) {
            // The picture loads from the local content URI and is cropped to fill the square.
            GlideImage(
                modifier = Modifier.align(Alignment.Center),
                imageModel = { info.contentUri },
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Crop
                )
            )
            // The overlay fades in and out over 300 ms and is shown for every status except
            // COMPLETE.
            androidx.compose.animation.AnimatedVisibility(
                visible = info.status != UploadStatus.COMPLETE,
                enter = fadeIn(tween(300)),
                exit = fadeOut(tween(300))
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    // Any status other than PROGRESS or ERROR leaves the overlay box empty.
                    when (info.status) {
                        UploadStatus.PROGRESS -> {
                            // Progress is treated as a percentage, so an uploadProgress of 45
                            // draws 0.45 of the ring and the label reads "45%".
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .padding(8.dp)
                                    .fillMaxSize()
                                    .align(Alignment.Center),
                                progress = info.uploadProgress / 100f,
                                color = colorResource(id = R.color.accent),
                                strokeWidth = padding
                            )
                            Text(
                                modifier = Modifier
                                    .align(Alignment.Center),
                                text = "${info.uploadProgress}%",
                                color = colorResource(id = R.color.white),
                                style = contentScale
                            )
                        }
                        // On failure a refresh icon appears in place of the progress ring. Tapping
                        // the tile still reports the same info through onImageClick.
                        UploadStatus.ERROR -> {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_refresh_green_24dp),
                                modifier = Modifier
                                    .size(20.dp)
                                    .align(Alignment.Center),
                                contentDescription = null,
                                tint = Color.Unspecified
                            )
                        }
                        else -> {}
                    }
                }
            }

        }
    }
}

/**
 * Draws a drawable with its own colours, because the Unspecified tint leaves it untinted. It has
 * no click handling.
 */
@Composable
private fun ImagePlaceholder(
    modifier: Modifier,
    painter: Painter
) {
    // This clip uses 8dp corners, while image and add tiles use 6dp.
    Box(
        modifier = modifier.clip(RoundedCornerShape(8.dp))
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
        )
    }
}

/**
 * A plus icon on the themed border colour that calls onImageClick when tapped.
 */
@Composable
private fun AddImageButton(modifier: Modifier, onImageClick: () -> Unit) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(colorResource(id = R.color.themed_box_border_color))
            .clickable(onClick = onImageClick)
    ) {
        Icon(
            modifier = Modifier
                .align(Alignment.Center)
                .size(24.dp),
            painter = painterResource(id = R.drawable.ic_plus),
            contentDescription = null,
            tint = colorResource(id = R.color.themed_icon_tint)
        )
    }
}

/**
 * A square picker tile for one gallery image. While selected, it is dimmed and shows its position
 * in the selection order, and otherwise it shows an empty ring.
 */
@Composable
fun GalleryImageItem(
    modifier: Modifier,
    onImageClick: () -> Unit,
    image: String,
    isSelected: Boolean,
    index: Int
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onImageClick)
    ) {
        GlideImage(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .align(Alignment.Center),
            imageModel = { image },
            imageOptions = ImageOptions(
                contentScale = ContentScale.Crop
            ),
            component = rememberImageComponent { }
        )
        // The semi-transparent black layer sits above the picture and below the badge, because Box
        // draws its children in order.
        if (isSelected)
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.black_30_alpha)),
            )
        // The badge box centres the number over the green circle in the top-end corner.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The index is shown as given, so a selected tile passed 0 would display "0".
            if (isSelected) {
                Image(
                    painter = painterResource(id = R.drawable.circle_green_bkg),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp)
                )
                Text(
                    text = index.toString(),
                    modifier = Modifier,
                    color = colorResource(id = R.color.white),
                    style = MaterialTheme.typography.body2
                )
            }
            else Image(
                painter = painterResource(id = R.drawable.ring_white_bkg),
                contentDescription = null,
                modifier = Modifier.size(28.dp)
            )
        }
    }
}

/**
 * Shows the items of the currently chosen folder in a grid with a fixed number of columns, four by
 * default.
 */
@Composable
fun GalleryImagesBlock(
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    columns: Int = 4,
    galleryViewModel: GalleryViewModel,
    onImageClick: (GalleryItemVM) -> Unit,
    onCameraClick: (CameraItem) -> Unit,
    onGalleryClick: (GalleryOpenItem) -> Unit,
) {
    // Each element is a folder whose items list mixes media entries with camera and open-gallery
    // entries.
    val folders by galleryViewModel.galleryItems.collectAsState()
    // This value is used as the index of the folder to display.
    val selectedFolderIndex by galleryViewModel.selectedCount.collectAsState()
    // getOrNull turns an index outside the list into null. For example, index 3 with two folders
    // gives null, and the grid then shows no items.
    val currentFolder by remember {
        derivedStateOf { folders.getOrNull(selectedFolderIndex) }
    }
    // derivedStateOf reads the collected state, so the list updates when either the folders or the
    // index change, even though remember has no keys.
    val galleryItems by remember {
        derivedStateOf { currentFolder?.items ?: emptyList() }
    }
    // This flow keeps the order in which items were selected and supplies the numbers shown in the
    // badges.
    val selectedImagesOrder by galleryViewModel.selectedItems.collectAsState()
    // These URIs decide whether a tile is shown as selected. The match is made on contentUri, not
    // on object identity.
    val selectedImages by galleryViewModel.selectedUris.collectAsState()
    LazyVerticalGrid(
        modifier = modifier,
        columns = GridCells.Fixed(columns),
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        // Every entry takes exactly one cell, whatever its type.
        items(
            galleryItems,
            span = {
                GridItemSpan(1)
            },
        ) { c ->
            when (c) {
                is GalleryItemVM -> GalleryImageItem(
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                    onImageClick = {
                        onImageClick(c)
                    },
                    image = c.contentUri,
                    isSelected = selectedImages.contains(c.contentUri),
                    // 1-based position in the selection order, 0 when not selected
                    index = selectedImagesOrder.indexOfFirst { it.contentUri == c.contentUri }.plus(1)
                )
                is CameraItem -> {
                    // Shows the camera icon through a permission-aware button, which is expected
                    // to run onClick once access is available.
                    GalleryCameraPermissionButton(
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                        painter = painterResource(id = R.drawable.ic_gallery_camera),
                        onClick = {
                            onCameraClick(c)
                        }
                    )
                }
                is GalleryOpenItem -> {
                    // The open-gallery entry works the same way, using a gallery permission button
                    // and the open-gallery icon.
                    GalleryPermissionButton(
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                        painter = painterResource(id = R.drawable.ic_open_gallery),
                        onClick = {
                            onGalleryClick(c)
                        }
                    )
                }
            }
        }
    }
}
