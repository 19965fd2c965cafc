/*
 * Shows a full-screen viewer on a black background that pages sideways through the images in a
 * PhotoGalleryBundle. onCreateView sets the Compose content once. It builds a Scaffold whose
 * transparent top bar has a close icon that exits through the router. The bar also has an edit
 * action, shown only when the bundle marks the galleries as the user's own. ContentUI fills the
 * body with a HorizontalPager that loads each image's originalUrl at the screen's pixel size. When
 * there is more than one image, it overlays a page indicator. The bundle is the only state that
 * the top bar and the pager both read.
 */
package classifieds.yalla.features.profile.photogallery.image_viewer

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.features.profile.photogallery.create_and_edit.PhotoGalleryEditScreen
import classifieds.yalla.shared.compose.widgets.PageImageUI
import classifieds.yalla.shared.compose.widgets.PageIndicatorUI
import classifieds.yalla.shared.compose.widgets.SetSystemUiBlack
import classifieds.yalla.shared.compose.widgets.ToolbarIconButton
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.ComposeViewController
import classifieds.yalla.shared.navigation.AppRouter

/**
 * The bundle goes to ComposeViewController and is also kept here, because both the edit action and
 * the pager read from it.
 */
class PhotoGalleryImageViewerController(
    private val bundle: PhotoGalleryBundle,
    private val router: AppRouter,
) : ComposeViewController(bundle) {

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(view: ComposeView, savedInstanceState: Bundle?) {
        view.setContent {
            AppTheme {

                SetSystemUiBlack()

                // Status and navigation bar insets pad the Scaffold itself, and only the
                // Scaffold's bottom padding reaches the content, so the pager starts at the top,
                // behind the transparent bar.
                Scaffold(
                    modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
                    topBar = {
                        topAppBar(
                            navigationIcon = painterResource(DrawableIds.ic_close_white),
                            onNavigationClick = router::exit,
                            backgroundColor = Color.Transparent,
                            navigationIconTint = Color.White,
                            actions = {
                                if (bundle.isMyGalleries) {
                                    // The edit screen gets the same bundle object, so it works on
                                    // exactly the images this viewer shows.
                                    ToolbarIconButton(
                                        onClick = { router.navigateToScreen(PhotoGalleryEditScreen(bundle)) },
                                        modifier = Modifier.wrapContentSize(),
                                        painter = painterResource(DrawableIds.ic_edit),
                                        colors = ButtonDefaults.buttonColors(
                                            backgroundColor = Color.Transparent,
                                            contentColor = Color.White,
                                        ),
                                    )
                                }
                            },
                        )
                    },
                    backgroundColor = colorResource(ColorIds.black),
                ) { paddings ->
                    ContentUI(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = paddings.calculateBottomPadding()),
                    )
                }
            }
        }
    }

    /**
     * Reads bundle.images directly with no guard, so an empty list gives a pager with zero pages
     * and no indicator.
     */
    @Composable
    fun ContentUI(modifier: Modifier) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val configuration = LocalConfiguration.current
            val density = LocalDensity.current
            // Screen dimensions in pixels
            val imageSize = with(density) {
                // Uses the whole screen's size rather than the pager's measured size, which the
                // bar insets make smaller. For example, a width of 360dp at density 3.0 becomes
                // 1080 px.
                IntSize(
                    width = configuration.screenWidthDp.dp.roundToPx(),
                    height = configuration.screenHeightDp.dp.roundToPx(),
                )
            }
            // Opens on the first image. The page count is read through a lambda, so it follows
            // bundle.images.size.
            val pagerState = rememberPagerState(initialPage = 0, pageCount = { bundle.images.size })

            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // Each page's key is its own index, 0 to size minus 1, so keys are unique. Pages
                // are told apart only by position.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    key = { it },
                    pageContent = { page ->
                        PageImageUI(
                            modifier = Modifier.fillMaxSize(),
                            url = bundle.images[page].originalUrl,
                            size = imageSize,
                        )
                    },
                )

                // With 0 or 1 image there is nothing to swipe, so no indicator is drawn. On the
                // second of three images, the indicator gets current = 1 and total = 3, and it
                // recomposes as pagerState.currentPage changes.
                if (bundle.images.size > 1) {
                    PageIndicatorUI(
                        modifier = Modifier
                            .padding(bottom = 30.dp)
                            .align(Alignment.BottomCenter),
                        current = pagerState.currentPage,
                        total = bundle.images.size,
                    )
                }
            }
        }
    }
}
