/*
 * Builds the first ad-posting screen in Compose: a gallery block for picking or shooting photos, a
 * strip of the selected images, a required description field and a footer continue button, under a
 * toolbar with close and add actions. Each piece of UI state is a flow on one of the view models
 * (images, inputVm, loadingState, dialog flags), collected as Compose state so a new value
 * recomposes only the readers. User actions go straight back as method references, gallery actions
 * to galleryViewModel and posting actions to viewModel. onCreateView installs the content, and
 * setupViewModel runs the base setup before giving the gallery its bundle.
 */
package classifieds.yalla.features.ad.postingv2.firstpage

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.ad.postingv2.PostingComposeController
import classifieds.yalla.features.gallery.GalleryBundle
import classifieds.yalla.features.gallery.GalleryColumnCalculator
import classifieds.yalla.features.gallery.GalleryViewModel
import classifieds.yalla.features.gallery.widgets.GallerySelectedImages
import classifieds.yalla.features.gallery.widgets.GalleryImagesBlock
import classifieds.yalla.shared.compose.widgets.InputTextArea
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.shared.compose.widgets.SetSystemUiWithSubmitPanel
import localization.StringResources
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.string as StringIds
import classifieds.yalla.shared.compose.theme.AppTheme

/**
 * Hands viewModel and galleryViewModel to the base controller. The base class also supplies the
 * postingViewModel used by the exit dialog.
 */
class AttachImagePostingController(
        private val viewModel: AttachImagePostingViewModel,
        private val galleryViewModel: GalleryViewModel,
        private val galleryCellInfo: GalleryColumnCalculator
) : PostingComposeController(null, viewModel, galleryViewModel) {

    @Composable
    private fun Toolbar() {
        // Both the toolbar action and the footer button show the all_add label. They call
        // different handlers: onHeaderContinueClicked here and onFooterContinueClicked below.
        classifieds.yalla.shared.compose.widgets.topAppBar(
                navigationIcon = painterResource(id = DrawableIds.ic_close_steel),
                title = StringResources.stringResource(id = StringIds.create_ad),
                onBack = viewModel::onBackPressed,
                actions = {
                    classifieds.yalla.shared.compose.widgets.ToolbarTextButton(
                            text = StringResources.stringResource(id = StringIds.all_add),
                            onClick = viewModel::onHeaderContinueClicked
                    )
                }
        )
    }

    @Composable
    fun Content(modifier: Modifier = Modifier) {
        // The Box lets the continue button and the scrolling column share the same area, with the
        // button drawn over the column.
        Box(modifier = modifier) {
            Column(modifier = Modifier
                    .fillMaxSize()
                    .imePadding()
                    .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
            ) {

                // The density is needed because the column calculator's width has to be turned
                // into dp.
                val density = LocalDensity.current
                // Gallery block is two cells (plus a 1dp gap each) high
                val height = remember {
                    // remember has no keys, so the state object lives for as long as this
                    // composition. derivedStateOf recomputes only when snapshot state read inside
                    // it changes. For example, a column width of 300 px at density 3 is 100 dp,
                    // plus 1 dp is 101 dp, and times two gives 202 dp.
                    derivedStateOf {
                        with(density) {
                            galleryCellInfo.columnWidth(0).toDp()
                                .plus(1.dp)
                                .times(2)
                        }
                    }
                }

                // height is applied before padding, so the 8 dp top and bottom padding takes space
                // from the computed height rather than adding to it.
                GalleryImagesBlock(modifier = Modifier
                        .fillMaxWidth()
                        .height(height = height.value)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                        galleryViewModel = galleryViewModel,
                        onImageClick = galleryViewModel::onItemClick,
                        onCameraClick = galleryViewModel::onCameraClick,
                        onGalleryClick = galleryViewModel::onGalleryPickerClick
                )

                Text(text = StringResources.stringResource(id = StringIds.posting_your_item),
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        color = colorResource(id = ColorIds.primary_text),
                        style = MaterialTheme.typography.subtitle1)

                // The strip has a fixed 109 dp height and reads the selected images from
                // viewModel.images. Taps on it go to viewModel, not to the gallery view model.
                GallerySelectedImages(
                        modifier = Modifier
                                .fillMaxWidth()
                                .height(height = 109.dp),
                        onImageClick = viewModel::onImageClick,
                        images = viewModel.images.collectAsState().value
                ) {}

                Spacer(Modifier.size(24.dp))

                // The FocusRequester is remembered so the same instance survives recomposition.
                // That keeps hasFocusRequest pointing at one stable requester.
                InputTextArea(
                        item = viewModel.inputVm.collectAsState().value,
                        onInputParamChanged = viewModel::onDescriptionValueChanged,
                        focusManager = LocalFocusManager.current,
                        focusRequester = remember { FocusRequester() },
                        hasFocusRequest = true,
                        isRequired = true
                )
            }

            // The button sits outside the scrolling column, so it stays pinned to the bottom of
            // the Box while the content scrolls.
            classifieds.yalla.shared.compose.widgets.continueButton(
                    modifier = Modifier.align(alignment = Alignment.BottomCenter),
                    text = StringResources.stringResource(id = StringIds.all_add),
                    onClick = viewModel::onFooterContinueClicked
            )
        }

        // The progress dialog is drawn after the Box, so it appears on top of the screen whenever
        // loadingState reports isLoadingDialog.
        if (viewModel.loadingState.collectAsState().value.isLoadingDialog) {
            progressDialog()
        }
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                SetSystemUiWithSubmitPanel()
                // The status bar and navigation bar insets go on the Scaffold itself. The
                // innerPadding it passes down then covers the top bar, and Content uses it.
                Scaffold(
                        modifier = Modifier
                                .fillMaxSize()
                                .statusBarsPadding()
                                .navigationBarsPadding(),
                        topBar = {
                            Toolbar()
                        },
                        backgroundColor = colorResource(id = ColorIds.themed_controller_background)
                ) { innerPadding ->

                    Content(modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues = innerPadding))

                    // The dialog's visibility comes from viewModel, but its three button callbacks
                    // go to postingViewModel. Two of the buttons only hide the dialog, while the
                    // other closes the posting flow.
                    ConfirmExitDialog(
                            state = viewModel.showConfirmExitDialog.collectAsState().value,
                            leftClick = postingViewModel::hideConfirmExitDialog,
                            rightClick = postingViewModel::closePostingFlow,
                            extraClick = postingViewModel::hideConfirmExitDialog,
                    )

                    InfoDialog(state = viewModel.showInfoDialog.collectAsState().value)
                }
            }
        }
    }

    /**
     * The base setup runs first. Only after that does the gallery view model receive its
     * GalleryBundle.
     */
    override fun setupViewModel() {
        super.setupViewModel()

        galleryViewModel.setBundle(GalleryBundle(6))
    }
}
