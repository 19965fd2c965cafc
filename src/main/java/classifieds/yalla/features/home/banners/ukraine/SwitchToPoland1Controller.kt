/*
 * Shows the first step of a two-step screen in Compose, hosted by a controller. It has a close
 * button in the top bar, a progress row, a banner image, a bold header, three body paragraphs and
 * a bottom button that moves on. Text blocks are MaterialTextView views embedded through
 * AndroidView. Each has a create function, used once as the view factory, and a bind function, run
 * on updates to copy one state string into the view. onCreateView collects presenter.uiState into
 * ContentUI, and both user actions go back to the presenter as openPage2 and onBackPressed.
 */
package classifieds.yalla.features.home.banners.ukraine

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.Image
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.res.painterResource
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.string as StringIds
import androidx.compose.ui.res.stringResource
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.compose.widgets.ProgressTabItem
import classifieds.yalla.shared.compose.widgets.ProgressTabs
import classifieds.yalla.shared.compose.widgets.setupSystemBars
import classifieds.yalla.shared.compose.widgets.textButton
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.MvpControllerCompose
import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.shared.spToPx
import com.google.android.material.textview.MaterialTextView
import app.theme2.AppTheme
import switchtopoland.SwitchToPoland1UIState

/**
 * Keeps no UI state of its own. Everything shown comes from the presenter's uiState, and every
 * click is forwarded to the presenter.
 */
class SwitchToPoland1Controller(presenter: SwitchToPoland1Presenter) : MvpControllerCompose<SwitchToPoland1Presenter>(presenter, null), ViewMarker {

    /**
     * Receives the state as a parameter, so each new state value recomposes this function and
     * reruns every AndroidView update block below. The caller's modifier carries the Scaffold's
     * bottom padding.
     */
    @Composable
    fun ContentUI(modifier: Modifier, state: SwitchToPoland1UIState) {
        // A Box is used so the button at the end can be drawn over the scrolling column and pinned
        // to the bottom edge. The navigation bar inset is applied here, not in the Scaffold.
        Box(
            modifier = modifier
                .fillMaxSize()
                // window insets padding
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The 70 dp bottom padding leaves room under the overlaid button, so the last
            // paragraph can be scrolled clear of it. verticalScroll lets long translated text
            // scroll instead of being cut off.
            Column(
                modifier = Modifier.fillMaxSize().padding(bottom = 70.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Two items with only the first set to true.
                ProgressTabs(
                    modifier = Modifier.fillMaxWidth(),
                    items = listOf(
                        ProgressTabItem(true),
                        ProgressTabItem(false),
                    ),
                )
                // A null contentDescription marks the banner as decorative for accessibility
                // services.
                Image(
                    painter = painterResource(id = DrawableIds.poland_banner),
                    modifier = Modifier.fillMaxWidth().wrapContentSize(),
                    contentScale = ContentScale.Crop,
                    contentDescription = null,
                )
                // Screen order is header, content1, content2, content3, which does not follow the
                // bind method names. This block binds header through bindThirdLine. The factory
                // builds the view once, and update runs after creation and on later
                // recompositions, so the text tracks the latest state.
                AndroidView(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                    factory = { context -> createTitleTextView(context) },
                    update = { view ->
                        bindThirdLine(
                            state = state,
                            view = view,
                        )
                    },
                )
                // Shows content1 through bindFourthLine, in the regular body style.
                AndroidView(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    factory = { context -> createThirdBodyView(context) },
                    update = { view ->
                        bindFourthLine(
                            state = state,
                            view = view,
                        )
                    },
                )
                // Shows content2 through bindFirstLine.
                AndroidView(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    factory = { context -> createFirstBodyView(context) },
                    update = { view ->
                        bindFirstLine(
                            state = state,
                            view = view,
                        )
                    },
                )
                // Shows content3 through bindSecondLine. Unlike the three views above it has no
                // fillMaxWidth, so this view wraps its text width.
                AndroidView(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    factory = { context -> createSecondBodyView(context) },
                    update = { view ->
                        bindSecondLine(
                            state = state,
                            view = view,
                        )
                    },
                )
            }
            // Drawn after the Column inside the Box, so it sits on top of the scrolled content. A
            // click forwards to presenter.openPage2.
            textButton(
                modifier = Modifier.align(Alignment.BottomCenter),
                enabled = true,
                text = stringResource(StringIds.switch_to_poland__wow_interesting),
                onClick = { onActionClicked() },
            )
        }
    }

    /**
     * TextView.setTextSize with a plain float is in sp, so 16 sp needs no conversion. lineHeight
     * takes pixels, so 24 sp goes through spToPx first. createSecondBodyView and
     * createThirdBodyView build the same style.
     */
    private fun createFirstBodyView(context: Context) = MaterialTextView(context).apply {
        val sp16 = 16
        textSize = sp16.toFloat()
        lineHeight = resources.spToPx(24f).toInt()
        gravity = Gravity.START
        setTextColor(context.resolveColor(ColorIds.primary_text))
        typeface = context.getUbuntuRegularTypeface()
    }

    /**
     * Replaces the whole text on every update, so the view never keeps an older value.
     */
    private fun bindFirstLine(state: SwitchToPoland1UIState, view: MaterialTextView) {
        view.text = state.content2
    }

    private fun createSecondBodyView(context: Context) = MaterialTextView(context).apply {
        val sp16 = 16
        textSize = sp16.toFloat()
        lineHeight = resources.spToPx(24f).toInt()
        gravity = Gravity.START
        setTextColor(context.resolveColor(ColorIds.primary_text))
        typeface = context.getUbuntuRegularTypeface()
    }

    private fun bindSecondLine(state: SwitchToPoland1UIState, view: MaterialTextView) {
        view.text = state.content3
    }

    /**
     * Header style is 20 sp bold with a 30 sp line height, which is 1.5 times the text size, the
     * same ratio as the 16/24 body style.
     */
    private fun createTitleTextView(context: Context) = MaterialTextView(context).apply {
        val sp20 = 20
        textSize = sp20.toFloat()
        lineHeight = resources.spToPx(30f).toInt()
        gravity = Gravity.START
        setTextColor(context.resolveColor(ColorIds.primary_text))
        typeface = context.getUbuntuBoldTypeface()
    }

    private fun bindThirdLine(state: SwitchToPoland1UIState, view: MaterialTextView) {
        view.text = state.header
    }

    private fun createThirdBodyView(context: Context) = MaterialTextView(context).apply {
        val sp16 = 16
        textSize = sp16.toFloat()
        lineHeight = resources.spToPx(24f).toInt()
        gravity = Gravity.START
        setTextColor(context.resolveColor(ColorIds.primary_text))
        typeface = context.getUbuntuRegularTypeface()
    }

    private fun bindFourthLine(state: SwitchToPoland1UIState, view: MaterialTextView) {
        view.text = state.content1
    }

    /**
     * Wired to the bottom button.
     */
    private fun onActionClicked() {
        presenter.openPage2()
    }

    private fun noOp() { }

    /**
     * Wired to the close icon in the top bar, so closing goes through the presenter's back
     * handling.
     */
    private fun navigateBack() {
        presenter.onBackPressed()
    }

    /**
     * Sets the Compose content once for the hosted ComposeView. The status bar inset is applied on
     * the Scaffold, and the navigation bar inset is applied inside ContentUI.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                setupSystemBars()
                // collectAsState in the content lambda subscribes to presenter.uiState while this
                // composition is active. Of the Scaffold's inner padding, only the bottom value is
                // passed on to ContentUI.
                Scaffold(
                    backgroundColor = MaterialTheme.colors.background,
                    // window insets padding
                    modifier = Modifier.statusBarsPadding(),
                    topBar = {
                        topAppBar(
                            navigationIcon = painterResource(id = DrawableIds.ic_close),
                            onNavigationClick = { navigateBack() },
                            title = stringResource(StringIds.switch_to_poland__new_lalafo_format),
                        )
                    },
                    content = { padding ->
                        val state by presenter.uiState.collectAsState()
                        ContentUI(
                            state = state,
                            modifier = Modifier.padding(bottom = padding.calculateBottomPadding()),
                        )
                    },
                )
            }
        }
    }
}
