package classifieds.yalla.features.profile.photogallery.image_viewer

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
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
import classifieds.yalla.shared.compose.widgets.pageImageUI
import classifieds.yalla.shared.compose.widgets.pageIndicatorUI
import classifieds.yalla.shared.compose.widgets.setSystemUiBlack
import classifieds.yalla.shared.compose.widgets.toolbarIconButton
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.ComposeViewController
import classifieds.yalla.shared.navigation.AppRouter

/**
 * Full-screen pager over bundle.images, one page per image, with a close action that exits through
 * the router and, for the user's own galleries only, an edit action.
 */
class PhotoGalleryImageViewerController(
    private val bundle: PhotoGalleryBundle,
    private val router: AppRouter,
) : ComposeViewController(bundle) {

    override fun onCreateView(view: ComposeView, savedInstanceState: Bundle?) {
        view.setContent {
            AppTheme {

                setSystemUiBlack()

                Scaffold(
                    modifier = WindowInsetsPadding_androidKt.b(WindowInsetsPadding_androidKt.c(Modifier)),
                    topBar = {
                        topAppBar(
                            navigationIcon = painterResource(DrawableIds.ic_close_white),
                            onNavigationClick = router::exit,
                            backgroundColor = Color.g(),
                            contentColor = Color.e(),
                            iconTint = Color.g(),
                            actions = {
                                if (bundle.isMyGalleries) {
                                    // The edit screen gets the same bundle that this viewer was
                                    // opened with.
                                    toolbarIconButton(
                                        onClick = { router.navigateToScreen(PhotoGalleryEditScreen(bundle)) },
                                        modifier = Modifier.wrapContentSize(),
                                        painter = painterResource(DrawableIds.ic_edit),
                                        colors = ButtonDefaults.buttonColors(
                                            backgroundColor = Color.e(),
                                            contentColor = Color.g(),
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
                // For example, a width of 360dp at density 3.0 rounds to 1080px.
                IntSize(
                    width = configuration.screenWidthDp.dp.roundToPx(),
                    height = configuration.screenHeightDp.dp.roundToPx(),
                )
            }
            // The page count is read from bundle.images, so an empty list gives a pager with no
            // pages.
            val pagerState = rememberPagerState(initialPage = 0, pageCount = { bundle.images.size })

            // The Box stacks the indicator over the pager instead of placing it below.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // Each page is keyed by its own index, so keys follow positions rather than
                // images.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    key = { it },
                    pageContent = { page ->
                        pageImageUI(
                            modifier = Modifier.fillMaxSize(),
                            imageUrl = bundle.images[page].originalUrl,
                            imageSize = imageSize,
                        )
                    },
                )

                // One image or none shows no indicator.
                if (bundle.images.size > 1) {
                    pageIndicatorUI(
                        modifier = Modifier
                            .padding(bottom = 30.dp)
                            .align(Alignment.BottomCenter),
                        currentItem = pagerState.currentPage,
                        size = bundle.images.size,
                    )
                }
            }
        }
    }
}
