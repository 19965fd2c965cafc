/*
 * Shows the bundle's images full screen in a swipeable horizontal pager on a black background,
 * opening at the image given by bundle.position. onCreateView sets the Compose content once. It
 * applies the theme and black system bars, then builds a scaffold padded for the status and
 * navigation bars. The scaffold has a transparent top bar whose back action calls router.exit, and
 * ContentUI as its body. ContentUI turns the screen size into pixels, passes it to every page's
 * image, and overlays a page indicator that follows the pager's current page.
 */
package classifieds.yalla.features.ad.page.imageviewer

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import app.resources2.ColorIds
import app.theme2.AppTheme
import classifieds.yalla.shared.compose.widgets.PageImageUI
import classifieds.yalla.shared.compose.widgets.PageIndicatorUI
import classifieds.yalla.shared.compose.widgets.SetSystemUiBlack
import classifieds.yalla.shared.compose.widgets.TopAppBar
import classifieds.yalla.shared.conductor.ui.ComposeViewController
import classifieds.yalla.shared.navigation.AppRouter

/**
 * The bundle is both the display data and the argument handed up to ComposeViewController; the
 * router is used only for the back action.
 */
class ImageViewerController(
    private val bundle: ImageViewerBundle,
    internal val router: AppRouter
) : ComposeViewController(bundle) {

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                SetSystemUiBlack()
                // Only the bottom inset from paddingValues is applied to the content, so the pager
                // extends under the transparent top bar instead of starting below it.
                Scaffold(
                    modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding(),
                    topBar = {
                        TopAppBar(
                            containerColor = Color.Transparent,
                            navigationTint = Color.White,
                            titleColor = Color.Transparent,
                            onNavigate = router::exit,
                            title = bundle.toolbarTitle
                        )
                    },
                    backgroundColor = colorResource(id = ColorIds.black),
                    content = { paddingValues ->
                        ContentUI(
                            Modifier
                                .fillMaxSize()
                                .padding(bottom = paddingValues.calculateBottomPadding()),
                        )
                    }
                )
            }
        }
    }

    @Composable
    fun ContentUI(modifier: Modifier) {
        val configuration = LocalConfiguration.current
        // The screen size is converted from dp to whole pixels with the current density; for
        // example, 800dp at density 2.0 gives 1600 px. The resulting pair is the target size given
        // to every page image.
        val screenHeight = with(LocalDensity.current) { configuration.screenHeightDp.dp.roundToPx() }
        val screenWith = with(LocalDensity.current) { configuration.screenWidthDp.dp.roundToPx() }
        // The pager starts on the image at bundle.position, and the page count lambda reads the
        // list size, so an empty list gives a pager with no pages.
        val pagerState = rememberPagerState(
            initialPage = bundle.position,
            pageCount = { bundle.images.size }
        )
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                contentAlignment = Alignment.Center,
            ){
                HorizontalPager(
                    pagerState, modifier = Modifier.fillMaxSize(),
                    // pages are keyed by their index
                    key = { it },
                ) { page ->
                    PageImageUI(
                        Modifier.fillMaxSize(),
                        bundle.images[page].origin,
                        IntSize(screenWith, screenHeight)
                    )
                }

                // The indicator appears only when there are at least two images; with zero or one
                // image it is left out.
                if (bundle.images.size > 1) {
                    PageIndicatorUI(
                        modifier = Modifier
                            .padding(bottom = 30.dp)
                            .align(Alignment.BottomCenter),
                        current = pagerState.currentPage,
                        total = bundle.images.size
                    )
                }
            }
        }
    }
}
