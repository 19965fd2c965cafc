/*
 * Builds the second page of a banner screen as Compose UI hosted inside a controller. onCreateView
 * gives a ComposeView themed content: a Scaffold with a close-icon top bar and a body that
 * collects the presenter's uiState as Compose state and redraws ContentUI whenever it changes.
 * Every user action (close icon, go button, stay button, dismiss) is passed straight to the
 * presenter, and the controller keeps no state of its own. One message is a classic
 * MaterialTextView embedded through AndroidView: it is created once by a factory and rebound from
 * the state on each update. While the state's loading flag is set, a progress dialog is drawn over
 * the content.
 */
package classifieds.yalla.features.home.banners.ukraine.page2

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import classifieds.yalla.shared.compose.widgets.ProgressTabItem
import classifieds.yalla.shared.compose.widgets.ActionButton
import classifieds.yalla.shared.compose.widgets.appDivider
import classifieds.yalla.shared.compose.widgets.appTextButton
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.shared.compose.widgets.ProgressTabs
import classifieds.yalla.shared.compose.widgets.setSystemUiWithSubmitPanel
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.MvpControllerCompose
import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.utils.DimensionUtils
import com.google.android.material.textview.MaterialTextView
import androidx.compose.ui.res.stringResource
import com.lalafo.R.string as StringResources
import app.switchtopoland.SwitchToPoland2UIState
import classifieds.yalla.shared.compose.theme.AppTheme
import app.resources2.ColorIds
import app.resources2.DrawableIds

/**
 * The presenter is handed to the base class, which exposes it as the general presenter type. The
 * switchPresenter getter below casts it back, so this constructor is the only place the concrete
 * type is enforced.
 */
class SwitchToPoland2Controller(presenter: SwitchToPoland2Presenter) :
    MvpControllerCompose<SwitchToPoland2Presenter>(presenter),
    ViewMarker {

    /**
     * Runs when the base class supplies the ComposeView. All UI is declared inside a single
     * setContent call, so every later change to the presenter's state reaches the screen through
     * recomposition rather than through direct view updates.
     */
    override fun onCreateView(view: ComposeView, savedInstanceState: Bundle?) {
        view.setContent {
            AppTheme {
                // Called inside AppTheme so that it composes with the theme already in place,
                // before the Scaffold is laid out.
                setSystemUiWithSubmitPanel()

                // Read inside AppTheme so that the Scaffold gets the themed background colour
                // instead of the default one.
                val backgroundColor = MaterialTheme.colors.background
                // statusBarsPadding on the Scaffold handles the top inset. From the Scaffold's
                // content padding, only the bottom value is forwarded to ContentUI, and
                // navigation-bar padding is added again inside ContentUI.
                Scaffold(
                    modifier = Modifier.statusBarsPadding(),
                    topBar = {
                        topAppBar(
                            navigationIcon = painterResource(id = DrawableIds.ic_close),
                            title = stringResource(id = StringResources.switch_to_poland__new_lalafo_format),
                            onNavigationClick = { switchPresenter.onBackPressed() }
                        )
                    },
                    backgroundColor = backgroundColor,
                    content = { padding ->
                        val state by switchPresenter.uiState.collectAsState()
                        ContentUI(
                            modifier = Modifier.padding(bottom = padding.calculateBottomPadding()),
                            state = state
                        )

                        if (state.isDialogLoading) {
                            // Declared after ContentUI, so it is composed above the page content.
                            // It leaves the composition as soon as isDialogLoading turns false on
                            // a later state.
                            progressDialog()
                        }
                    }
                )
            }
        }
    }

    /**
     * Narrows the base presenter to this screen's type. The constructor only accepts
     * SwitchToPoland2Presenter, and the getter casts again on every access.
     */
    private val switchPresenter get() = presenter as SwitchToPoland2Presenter

    /**
     * Passed to the bottom button as its onDismiss callback. It only forwards to the presenter's
     * closeBanner, and any navigation or state change is left to the presenter.
     */
    private fun onDismissClicked() {
        switchPresenter.closeBanner()
    }

    /**
     * Used as a function reference for the action button's onClick. It holds no logic, so any rule
     * about what happens on a click belongs in the presenter.
     */
    private fun onGoToPolandClicked() {
        switchPresenter.onGoToPoland()
    }

    /**
     * Forwarded from the bottom text button's onClick. That button is disabled whenever
     * isGoToPolandBannerPage2Enabled is true, so while the flag is set this path cannot be reached
     * from that button.
     */
    private fun onStayInUkraineClicked() {
        switchPresenter.onStayUkraine()
    }

    /**
     * Factory for the embedded AndroidView. It runs when the view is first created, not on each
     * recomposition, so all fixed styling is set here and only the text is left to bindMessage.
     */
    private fun createMessageView(context: Context): MaterialTextView {
        return MaterialTextView(context).apply {
            // The Kotlin textSize setter calls TextView.setTextSize(float), which treats the value
            // as sp. The result is 16sp text that scales with the user's font setting.
            textSize = 16f
            // Line height is converted from 24sp to pixels for the current resources and truncated
            // by toInt. For example, 63.0 px becomes 63 and 63.9 px also becomes 63.
            lineHeight = DimensionUtils.spToPx(resources, 24f).toInt()
            gravity = Gravity.START
            // The colour is resolved once, at creation time, from the view's context. A theme
            // change takes effect only if the view is created again.
            setTextColor(context.resolveColor(ColorIds.primary_text))
            typeface = context.getUbuntuRegularTypeface()
        }
    }

    /**
     * Called from AndroidView's update block, which runs after the view is created and again
     * whenever the state it reads changes. This keeps the text in step with each new
     * SwitchToPoland2UIState without rebuilding the view.
     */
    private fun bindMessage(
        state: SwitchToPoland2UIState,
        view: MaterialTextView
    ) {
        // Replaces the whole text each time, so the view keeps no earlier content between states.
        view.text = state.content2
    }

    /**
     * Lays out a scrollable column with a fixed bottom button drawn over it in the same Box. The
     * column's 70dp bottom padding reserves room so that the last scrolled item can move clear of
     * the bottom button. The single flag isGoToPolandBannerPage2Enabled both hides the progress
     * tabs and disables the bottom button.
     */
    @Composable
    fun ContentUI(
        modifier: Modifier,
        state: SwitchToPoland2UIState,
    ) {
        // navigationBarsPadding is added on top of the Scaffold's bottom padding, and fillMaxSize
        // lets the button's BottomCenter alignment reach the bottom edge of the available area.
        Box(
            modifier = modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart,
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 70.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = {
                        if (!state.isGoToPolandBannerPage2Enabled) {

                            // Shown only while isGoToPolandBannerPage2Enabled is false. It is
                            // given a fixed two-item list, with both items built with true, so its
                            // content never depends on anything else in the state.
                            ProgressTabs(
                                modifier = Modifier.fillMaxWidth(),
                                items = listOf(
                                    ProgressTabItem(true),
                                    ProgressTabItem(true)
                                )
                            )
                        }

                        Image(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            painter = painterResource(id = DrawableIds.poland_banner_2),
                            contentDescription = null,
                            contentScale = ContentScale.Crop
                        )
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            text = stringResource(id = StringResources.switch_to_poland__we_help_ukrainians_in_poland),
                            color = colorResource(id = ColorIds.primary_text),
                            style = MaterialTheme.typography.h6,
                        )
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 16.dp,
                                    end = 16.dp,
                                    bottom = 16.dp
                                ),
                            text = stringResource(id = StringResources.switch_to_poland__we_start_working_in_poland_to_help_ukrainians_who_fled_the_country_because_of_the_war),
                            color = colorResource(id = ColorIds.primary_text),
                            style = MaterialTheme.typography.body1,
                        )
                        AndroidView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 16.dp,
                                    end = 16.dp,
                                    bottom = 16.dp
                                ),
                            factory = ::createMessageView,
                            update = { bindMessage(state, it) }
                        )

                        appDivider(modifier = Modifier.width(64.dp), dividerHeight = 16.dp)
                        Spacer(modifier = Modifier.size(16.dp))
                        ActionButton(
                            modifier = Modifier
                                .height(33.dp)
                                .padding(start = 16.dp, end = 16.dp),
                            text = stringResource(id = StringResources.switch_to_poland__go_to_lalafo_poland),
                            onClick = ::onGoToPolandClicked,
                            contentModifier = Modifier.defaultMinSize(minWidth = 156.dp),
                            isCompact = true
                        )
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            text = stringResource(id = StringResources.switch_to_poland__you_can_also_change_the_country_in_the_app_settings),
                            color = colorResource(id = ColorIds.secondary_text),
                            style = MaterialTheme.typography.body2,
                        )
                    }
                )

                appTextButton(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    text = stringResource(id = StringResources.switch_to_poland__stay_on_lalafo_ukraine),
                    onClick = ::onStayInUkraineClicked,
                    onDismiss = ::onDismissClicked,
                    enabled = !state.isGoToPolandBannerPage2Enabled
                )
            }
        )
    }
}
