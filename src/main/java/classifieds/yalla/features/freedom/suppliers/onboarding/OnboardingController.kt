/*
 * Shows a full-screen onboarding story viewer in Compose, driven by the presenter's `uiState`
 * flow. The controller hands its bundle to the presenter. It then draws a gradient from the
 * selected story's colors, a row of progress bars and a horizontal pager of stories. Selection
 * runs both ways: when the pager's current page changes, the presenter is told through
 * `showStory`. When a new `selectedStory` arrives in state, the pager animates to that story's
 * index. Moving forward past the last page and the close icon both call `presenter.onBackPressed`.
 */
package classifieds.yalla.features.freedom.suppliers.onboarding

import android.os.Bundle
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.theme2.AppTheme
import classifieds.yalla.features.freedom.suppliers.onboarding.models.OnboardingVM
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.MvpControllerCompose
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import onboarding.state.OnboardingUIState

/**
 * Hosts the screen in a `ComposeView`. The same bundle goes to the base class and, through
 * `setupPresenter`, to the presenter.
 */
class OnboardingController(
    presenter: OnboardingPresenter,
    private val bundle: OnboardingBundle
) : MvpControllerCompose<OnboardingPresenter>(presenter, bundle), OnboardingView {
    /**
     * Passes the presenter the bundle this controller was built with.
     */
    override fun setupPresenter() {
        presenter.bindBundle(bundle)
    }

    override fun onCreateView(view: ComposeView, bundle: Bundle?) {
        view.setContent {
            AppTheme {
                // Each emission of `uiState` recomposes this tree. Because the gradient reads
                // `selectedStory`'s start and end colors, switching stories repaints the
                // background.
                val state = presenter.uiState.collectAsState()
                Column(
                    modifier = Modifier.background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color(state.value.selectedStory.startColor),
                                Color(state.value.selectedStory.endColor)
                            )
                        )
                    ).systemBarsPadding()
                ) {
                    // The transparent bar's close icon takes the same exit path as tapping forward
                    // on the last story.
                    topAppBar(
                        navigationIcon = painterResource(DrawableIds.ic_close),
                        navigationIconTint = colorResource(ColorIds.white),
                        backgroundColor = Color.Transparent,
                        onNavigationClick = {
                            presenter.onBackPressed()
                        }
                    )
                    PagerUI(state.value)
                }
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun PagerUI(state: OnboardingUIState) {
        // This scope is tied to the composition and runs the suspend scroll calls from the tap
        // handlers and from the selection effect below.
        val scope = rememberCoroutineScope()
        val pagerState =
            rememberPagerState(pageCount = { state.stories.items.size })
        // The effect is keyed on `pagerState`, so it starts once per pager. `distinctUntilChanged`
        // keeps each page from being reported twice, so after the presenter selects the page the
        // pager already shows, the loop through the effect below stops. The cast throws
        // `ClassCastException` if an item is not an `OnboardingVM`.
        LaunchedEffect(key1 = pagerState) {
            snapshotFlow { pagerState.currentPage }
                .distinctUntilChanged()
                .collectLatest { index ->
                    presenter.showStory(item = state.stories.items[index] as OnboardingVM)
                }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The bars fill up to and including the selected story. With 4 stories and
            // `selectedIndex` 1, bars 0 and 1 are opaque and bars 2 and 3 are at half alpha. If
            // `indexOf` returns -1, every bar is dimmed.
            val selectedIndex = state.stories.items.indexOf(state.selectedStory)
            for (i in state.stories.items.indices) {
                Divider(
                    modifier = Modifier.weight(1f),
                    color = colorResource(ColorIds.white).copy(alpha = if (i <= selectedIndex) 1f else 0.5f),
                    thickness = 3.dp
                )
            }
        }
        // Each page is a `StoryItem` whose tap zones move the pager directly with `scrollToPage`,
        // with no animation. The presenter then learns of the move through the `currentPage` flow
        // above.
        HorizontalPager(
            state = pagerState
        ) { page ->
            StoryItem(
                vm = state.stories.items[page] as OnboardingVM,
                onLeft = {
                    scope.launch {
                        // The target is clamped at 0, so tapping back on the first story stays on
                        // it.
                        pagerState.scrollToPage(
                            if (page - 1 < 0) 0 else page - 1
                        )
                    }
                },
                onRight = {
                    scope.launch {
                        // For 3 pages, tapping on page 1 gives `next` = 2 and scrolls there.
                        // Tapping on page 2 gives `next` = 3, which equals `pageCount`, so the
                        // presenter is asked to go back and the scroll is still issued with target
                        // 3.
                        var next = page + 1
                        // Tapping forward on the last story closes the onboarding
                        if (next == pagerState.pageCount) {
                            presenter.onBackPressed()
                            next = pagerState.pageCount
                        } else if (next >= pagerState.pageCount) {
                            next = pagerState.pageCount
                        }
                        pagerState.scrollToPage(next)
                    }
                }
            )
        }
        // The effect restarts whenever `selectedStory` changes and animates the pager to that
        // story's index. When the change came from a swipe or tap, the pager is already on that
        // page.
        LaunchedEffect(key1 = state.selectedStory) {
            scope.launch {
                pagerState.animateScrollToPage(
                    state.stories.items.indexOf(state.selectedStory)
                )
            }
        }
    }

    @Composable
    private fun StoryItem(vm: OnboardingVM, onLeft: () -> Unit, onRight: () -> Unit) {
        // The Box stacks the content Column underneath the transparent tap-zone Row. Taps anywhere
        // on the story therefore reach `onLeft` or `onRight`.
        Box(modifier = Modifier.fillMaxSize()) {
            Column {
                Text(
                    vm.title,
                    modifier = Modifier.padding(16.dp),
                    color = colorResource(ColorIds.white),
                    style = MaterialTheme.typography.h3.copy(fontWeight = FontWeight.Bold)
                )
                // The label is optional; when it is null, the image follows the title directly.
                vm.label?.let {
                    Text(
                        it,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                        color = colorResource(ColorIds.white),
                        style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Medium)
                    )
                }
                val configuration = LocalConfiguration.current
                val density = LocalDensity.current
                val horizontalPadding = 16.dp
                // Request size: screen width minus the side paddings, keeping the screen's aspect ratio
                val imageSize = remember {
                    derivedStateOf {
                        val screenWidthDp = configuration.screenWidthDp
                        val ratio = screenWidthDp.toFloat() / configuration.screenHeightDp
                        val width = with(density) { (screenWidthDp.dp - horizontalPadding * 2).roundToPx() }
                        IntSize(width, (width / ratio).roundToInt())
                    }
                }
                // Glide loads the image at `imageSize`, then fits it within the padded width,
                // aligned to the top.
                GlideImage(
                    imageModel = { vm.image },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
                    component = rememberImageComponent { +CrossfadePlugin() },
                    imageOptions = ImageOptions(
                        alignment = Alignment.TopCenter,
                        contentScale = ContentScale.Fit,
                        requestSize = imageSize.value
                    )
                )
            }
            // A 40 dp strip on the left goes back, and the rest of the width goes forward. With
            // `indication = null`, taps show no ripple.
            Row(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier.fillMaxHeight().width(40.dp).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onLeft
                    )
                )
                Box(
                    modifier = Modifier.fillMaxHeight().weight(1f).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onRight
                    )
                )
            }
        }
    }
}
