/*
 * Builds the Compose screen for editing an ad's photos: a toolbar, a strip of selected images, an
 * optional inline gallery, a bottom save panel, and loading, exit-confirmation and info dialogs.
 * Everything shown is read from StateFlows on PickImageViewModel through collectAsState, and every
 * click is passed back to that view model or to GalleryViewModel, so the controller keeps no UI
 * state of its own. setupViewModel gives both view models their bundles after the base setup.
 * onCreateView then installs the content inside AppTheme and a Scaffold, whose inner padding is
 * passed on to Content.
 */
package classifieds.yalla.features.ad.page.my.edit.images

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.ad.postingv2.PostingComposeController
import classifieds.yalla.features.ad.postingv2.utils.UploadGalleryCellSizeProvider
import classifieds.yalla.features.gallery.GalleryBundle
import classifieds.yalla.features.gallery.GalleryColumnCalculator
import classifieds.yalla.features.gallery.GalleryViewModel
import classifieds.yalla.features.gallery.widgets.GallerySelectedImages
import classifieds.yalla.features.gallery.widgets.GalleryImagesBlock
import classifieds.yalla.shared.compose.widgets.SubmitButtonPanel
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.shared.compose.widgets.setSystemUiWithSubmitPanel
import classifieds.yalla.shared.compose.widgets.ToolbarTextButton
import classifieds.yalla.shared.compose.widgets.topAppBar
import app.resources2.ColorIds as ColorRes
import app.resources2.DrawableIds as DrawableRes
import com.lalafo.R.string as StringIds
import texts.StringResources
import classifieds.yalla.shared.compose.theme.AppTheme

/**
 * The bundle and both view models also go to PostingComposeController. The two size helpers are
 * used here only to size the selected-images strip and the gallery block.
 */
class PickImageController(
    private val bundle: PickImageBundle,
    val viewModel: PickImageViewModel,
    private val galleryViewModel: GalleryViewModel,
    private val galleryCellInfo: GalleryColumnCalculator,
    private val uploadGalleryCellSizeProvider: UploadGalleryCellSizeProvider,
) : PostingComposeController(bundle, viewModel, galleryViewModel) {

    /**
     * The close icon calls onBackPressed. The header save button calls onHeaderContinueClicked,
     * which is a separate entry point from the footer's onFooterContinueClicked, although both
     * show the same all_save label.
     */
    @Composable
    fun Toolbar() = topAppBar(
        title = StringResources.stringResource(StringIds.photos),
        onBack = viewModel::onBackPressed,
        navigationIcon = painterResource(DrawableRes.ic_close),
        actions = {
            ToolbarTextButton(viewModel::onHeaderContinueClicked, text = StringResources.stringResource(StringIds.all_save))
        }
    )

    @Composable
    fun Content(modifier: Modifier = Modifier) {
        Box(
            modifier = modifier
        ) {
            // imePadding keeps the scrolling content above the keyboard. The submit panel is a
            // later child of the same Box and is aligned to the bottom, so it is drawn on top of
            // this column instead of taking space in it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .imePadding()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = StringResources.stringResource(StringIds.ad_edit_images_title),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    color = colorResource(ColorRes.primary_text),
                    style = MaterialTheme.typography.h6
                )
                val images by viewModel.images.collectAsState()
                // The strip is exactly one big cell tall. bigImageCellSize is in pixels and is
                // converted to dp with the current density.
                GallerySelectedImages(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(with(LocalDensity.current) { uploadGalleryCellSizeProvider.bigImageCellSize.toDp() }),
                    onImageClick = viewModel::onImageClick,
                    onAddImageClick = viewModel::onAddImageClick,
                    images = images
                )
                Spacer(modifier = Modifier.size(24.dp))
                // The gallery heading and block are in the composition only while
                // galleryVisibility is true. When it turns false, both are removed, not hidden.
                val galleryVisibility by viewModel.galleryVisibility.collectAsState()
                if (galleryVisibility) {
                    Text(
                        text = StringResources.stringResource(StringIds.gallery),
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        color = colorResource(ColorRes.primary_text),
                        style = MaterialTheme.typography.h6
                    )
                    val density = LocalDensity.current
                    // Worked example: a column width of 270 px at density 3 gives 90 dp, so the
                    // height is (90 + 1) × 4 = 364 dp. Because remember has no keys, the value is
                    // kept from the first composition. derivedStateOf recomputes it only when
                    // Compose state read inside the block changes.
                    val galleryHeight by remember {
                        derivedStateOf {
                            // four gallery cells, each with an extra 1.dp
                            with(density) { (galleryCellInfo.columnWidth(0).toDp() + 1.dp) * 4 }
                        }
                    }
                    // padding comes after height, so the 16 dp insets fall inside the fixed height
                    // and leave 32 dp less vertical room for the grid. Opening the full gallery
                    // goes through viewModel.onAddImageClick, the same handler as the strip's add
                    // cell, while image and camera clicks stay in galleryViewModel.
                    GalleryImagesBlock(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(galleryHeight)
                            .padding(horizontal = 16.dp, vertical = 16.dp),
                        galleryViewModel = galleryViewModel,
                        onImageClick = galleryViewModel::onItemClick,
                        onCameraClick = galleryViewModel::onCameraClick,
                        onGalleryClick = { viewModel.onAddImageClick() },
                    )
                }
            }
            SubmitButtonPanel(
                modifier = Modifier.align(Alignment.BottomCenter),
                onClick = viewModel::onFooterContinueClicked,
                text = StringResources.stringResource(StringIds.all_save)
            )
        }
        // The progress dialog is composed after the Box, outside it, and appears whenever
        // loadingState.loadingDialog is true.
        val loadingState by viewModel.loadingState.collectAsState()
        if (loadingState.loadingDialog) {
            progressDialog()
        }
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                setSystemUiWithSubmitPanel()
                Scaffold(
                    modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding(),
                    backgroundColor = colorResource(ColorRes.themed_controller_background),
                    topBar = {
                        Toolbar()
                    },
                ) { paddingValues ->
                    Content(modifier = Modifier.fillMaxSize().padding(paddingValues))
                    val showConfirmExitDialog by viewModel.showConfirmExitDialog.collectAsState()
                    // The left button only closes the dialog. The right button leaves editing with
                    // withSaving = false, so changes are dropped.
                    ConfirmExitDialog(
                        state = showConfirmExitDialog,
                        leftClick = { viewModel.cancelExitDialog() },
                        rightClick = { viewModel.exitEdit(withSaving = false) }
                    )
                    val showInfoDialog by viewModel.showInfoDialog.collectAsState()
                    InfoDialog(state = showInfoDialog)
                }
            }
        }
    }

    /**
     * super.setupViewModel() runs first, then both bundles are set before the screen reads any
     * view-model state.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
        // Gallery mode 6: the inline gallery, as on the posting first page.
        galleryViewModel.setBundle(GalleryBundle(mode = 6))
    }
}
