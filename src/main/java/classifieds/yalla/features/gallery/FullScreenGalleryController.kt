/*
 * Shows a full-screen image picker as a Compose screen, with the work split between two view
 * models. FullScreenGalleryViewModel decides whether the toolbar and the submit button appear,
 * supplies the action title and receives the picked images. GalleryViewModel owns the album list,
 * the current selection and the image, camera and picker click handlers. Both view models get the
 * same GalleryBundle in setupViewModel, and the bundle's spanCount sets the grid columns. The
 * toolbar action and the bottom button both pass GalleryViewModel's selected items to
 * publishPickedImages, and the album dropdown tells GalleryViewModel which album to show.
 */
package classifieds.yalla.features.gallery

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.theme2.AppTheme
import classifieds.yalla.features.gallery.widgets.GalleryImagesBlock
import classifieds.yalla.shared.compose.widgets.SetSystemUiWithSubmitPanel
import classifieds.yalla.shared.compose.widgets.SubmitButton
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.compose.widgets.ToolbarTextButton
import classifieds.yalla.shared.conductor.ui.ViewModelController

/**
 * The bundle goes to the superclass together with both view models and is also kept here for
 * spanCount and setupViewModel.
 */
class FullScreenGalleryController(
    private val viewModel: FullScreenGalleryViewModel,
    private val galleryViewModel: GalleryViewModel,
    private val bundle: GalleryBundle
) : ViewModelController(bundle, viewModel, galleryViewModel) {

    @Composable
    private fun Toolbar() {
        // The Box centres the album dropdown over the app bar. DropdownAlbumsMenu is drawn after
        // topAppBar, so it sits on top of the middle of the bar.
        Box(contentAlignment = Alignment.Center) {
            topAppBar(
                navigationIcon = painterResource(DrawableIds.ic_close),
                onBackClick = viewModel::onBackPressed,
                actions = {
                    val name by viewModel.actionTitle.collectAsState()
                    ToolbarTextButton(onClick = {
                        viewModel.publishPickedImages(galleryViewModel.selectedItems.value)
                    }, text = name)
                }
            )
            DropdownAlbumsMenu()
        }
    }

    @Composable
    private fun DropdownAlbumsMenu() {
        val galleryItems by galleryViewModel.galleryItems.collectAsState()
        val selectedCount = galleryViewModel.selectedCount.collectAsState()
        var showDropDown by remember { mutableStateOf(false) }
        // selectedValue is the index of the album shown in the label. It is seeded once from
        // selectedCount's value at first composition, and after that it changes only when a menu
        // item is clicked.
        var selectedValue by remember { mutableStateOf(selectedCount.value) }

        Box(Modifier.wrapContentSize(Alignment.TopCenter)) {
            Row(Modifier
                .wrapContentSize()
                .clip(MaterialTheme.shapes.small)
                .clickable { showDropDown = true },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // getOrNull with orEmpty shows a blank label when the index is outside the list.
                // For example, the label is blank while galleryItems is still empty, or when the
                // index is 3 and there are only two albums.
                Text(
                    galleryItems.getOrNull(selectedValue)?.name.orEmpty(),
                    Modifier.padding(16.dp),
                    color = colorResource(ColorIds.primary_text),
                    style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Normal)
                )
                Image(
                    painterResource(DrawableIds.ic_arrow_down2),
                    contentDescription = null,
                    Modifier.padding(8.dp)
                )
            }

            // The menu opens when the label row is clicked. It closes on dismissal or after a
            // pick.
            DropdownMenu(
                expanded = showDropDown,
                onDismissRequest = { showDropDown = false },
                modifier = Modifier.wrapContentSize()
            ) {
                // Each album gets one item, and its position in galleryItems becomes the new
                // selectedValue.
                galleryItems.forEachIndexed { index, albumItem ->
                    DropdownMenuItem(onClick = {
                        // Switch the gallery to the chosen album
                        selectedValue = index
                        showDropDown = false
                        galleryViewModel.onAlbumPhotoCountChanged(galleryItems[selectedValue], selectedValue)
                    }) {
                        Text(
                            albumItem.name,
                            modifier = Modifier.padding(16.dp),
                            color = colorResource(ColorIds.primary_text),
                            style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Normal)
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun Content(modifier: Modifier = Modifier) {
        Box(modifier) {
            // Grid clicks go straight to GalleryViewModel. A spanCount of 3 gives three images per
            // row.
            GalleryImagesBlock(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                columns = bundle.spanCount,
                galleryViewModel = galleryViewModel,
                onImageClick = galleryViewModel::onItemClick,
                onCameraClick = galleryViewModel::onCameraClick,
                onGalleryClick = galleryViewModel::onGalleryPickerClick,
            )

            // The submit button overlays the bottom of the grid and is composed only while
            // buttonVisible is true. It publishes the same selection as the toolbar action.
            if (viewModel.buttonVisible.collectAsState().value) {
                val name by viewModel.actionTitle.collectAsState()
                SubmitButton(
                    Modifier.align(Alignment.BottomCenter),
                    text = name,
                    onClick = {
                        viewModel.publishPickedImages(galleryViewModel.selectedItems.value)
                    },
                )
            }
        }
    }

    override fun onCreateView(view: ComposeView, savedInstanceState: Bundle?) {
        view.setContent {
            AppTheme {
                SetSystemUiWithSubmitPanel()
                // The top bar, and with it the album menu and toolbar action, is composed only
                // while secondaryVisible is true.
                Scaffold(
                    modifier = Modifier
                        .fillMaxSize()
                        .statusBarsPadding()
                        .navigationBarsPadding(),
                    topBar = {
                        if (viewModel.secondaryVisible.collectAsState().value) {
                            Toolbar()
                        }
                    },
                    backgroundColor = colorResource(ColorIds.themed_controller_background),
                ) {
                    Content(Modifier.fillMaxSize())
                }
            }
        }
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // super.setupViewModel runs first. Then both view models receive the same bundle, so they
        // work from one set of arguments.
        viewModel.setBundle(bundle)
        galleryViewModel.setBundle(bundle)
    }
}
