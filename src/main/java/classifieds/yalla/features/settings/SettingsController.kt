/*
 * Builds the settings screen with Jetpack Compose inside a ComposeView: a Scaffold with an action
 * bar, a loading overlay and a scrolling column of settings rows, with an app version line under
 * them. All screen data comes from three flows on SettingsViewModel (screenState, loadingState and
 * remotePages). Each is collected as Compose state, so a new value recomposes only the parts that
 * read it. Every click is sent to a view model method, and the controller holds no state besides
 * the view model. Optional rows appear only when their flag in screenState is set.
 */
package classifieds.yalla.features.settings

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import classifieds.yalla.presentation_base.widget.LoadingOverlay
import classifieds.yalla.shared.compose.widgets.ActionBar
import classifieds.yalla.shared.compose.widgets.RoundedBox
import classifieds.yalla.shared.compose.widgets.SettingsDisableItem
import classifieds.yalla.shared.compose.widgets.SettingsItem
import classifieds.yalla.shared.compose.widgets.SystemUiColors
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds
import localization.localizedString
import classifieds.yalla.shared.compose.theme.AppTheme
import com.lalafo.R.string as StringIds

/**
 * The view model is spread into the base class's vararg parameter as a one-element array.
 */
internal class SettingsController(private val viewModel: SettingsViewModel) :
    ViewModelController(viewModels = *arrayOf(viewModel)) {

    /**
     * setContent replaces whatever the ComposeView showed before, so each call rebuilds the whole
     * tree from the current flow values.
     */
    override fun onCreateView(view: ComposeView, bundle: Bundle?) {
        view.setContent {
            // Read outside AppTheme and used three times: for the status bar, for the main system
            // colour and for the Scaffold background, so the bars and the page share one colour.
            val backgroundColor = colorResource(ColorIds.themed_contrast_background)
            AppTheme {
                SystemUiColors(
                    statusBarColor = backgroundColor,
                    mainColor = backgroundColor
                )
                // Safe-drawing insets are applied before navigation-bar insets. The Scaffold then
                // reports its own padding for the action bar through paddingValues.
                Scaffold(
                    modifier = Modifier
                        .safeDrawingPadding()
                        .navigationBarsPadding(),
                    topBar = {
                        ActionBar(
                            title = localizedString(StringIds.settings),
                            elevation = true,
                            onBackClick = viewModel::onBackPressed
                        )
                    },
                    backgroundColor = backgroundColor
                ) { paddingValues: PaddingValues ->
                    val screenState by viewModel.screenState.collectAsState()
                    // Collected here and passed down, so a loading change recomposes both the
                    // overlay and the list from one value.
                    val loadingState by viewModel.loadingState.collectAsState()
                    // LoadingOverlay gets the same isLoading flag that ContentUI uses to fade its
                    // list out.
                    LoadingOverlay(loadingState.isLoading)
                    ContentUI(
                        screenState = screenState,
                        loadingState = loadingState,
                        paddingValues = paddingValues
                    )
                }
            }
        }
    }

    /**
     * Gets screen and loading state as parameters but collects remotePages itself, so a new page
     * list recomposes only this function.
     */
    @Composable
    private fun ContentUI(
        screenState: SettingsViewModel.SettingsScreenState,
        loadingState: SettingsViewModel.LoadingState,
        paddingValues: PaddingValues
    ) {
        val pages by viewModel.remotePages.collectAsState()
        AnimatedVisibility(
            visible = !loadingState.isLoading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // verticalScroll comes before padding, so the padding sits inside the scrolling area
            // and moves with the rows. Only the Scaffold's top padding is used, which keeps the
            // first row below the action bar. The other three sides use a fixed 20dp.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = 20.dp,
                        top = paddingValues.calculateTopPadding(),
                        end = 20.dp,
                        bottom = 20.dp
                    )
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top
            ) {
                // SettingsDisableItem acts as the divider between rows. The two blocks at the top
                // add their row and then a divider. The later optional blocks add a divider and
                // then their row. For example, if only the dev flag is set, the order starts: Dev
                // settings, divider, invite friends.
                RoundedBox {

                    if (screenState.devSettingsVisibility) {
                        SettingsItem(
                            title = "Dev settings",
                            onClick = viewModel::openDevSettings
                        )
                        SettingsDisableItem()
                    }
                    if (screenState.loonaSettingsVisibility) {
                        SettingsItem(
                            title = localizedString(StringIds.dark_theme),
                            onClick = viewModel::openLoona
                        )
                        SettingsDisableItem()
                    }
                    SettingsItem(
                        title = localizedString(StringIds.invite_friends),
                        onClick = viewModel::openAccountSettings
                    )

                    // The country and language rows show the current screenState.location and
                    // screenState.language as their values, so a change in either updates the row
                    // text.
                    SettingsDisableItem()
                    SettingsItem(
                        title = localizedString(StringIds.country),
                        value = screenState.location,
                        onClick = viewModel::openCountrySelection
                    )

                    SettingsDisableItem()
                    SettingsItem(
                        title = localizedString(StringIds.lang),
                        value = screenState.language,
                        onClick = viewModel::openLanguageSelection
                    )

                    SettingsDisableItem()
                    SettingsItem(
                        title = localizedString(StringIds.change_password),
                        onClick = viewModel::openChangePassword
                    )

                    if (screenState.notificationsSettingsVisibility) {
                        SettingsDisableItem()
                        SettingsItem(
                            title = localizedString(StringIds.notification__manage_notifications),
                            onClick = viewModel::openNotificationSettings
                        )
                    }
                    // This divider is always added. It sits between change password, or
                    // notifications when shown, and whatever comes next. The next row is help
                    // center if its flag is set, otherwise the first remote page or logout.
                    SettingsDisableItem()

                    if (screenState.helpCenterVisibility) {
                        SettingsItem(
                            title = "${localizedString(StringIds.help)}",
                            onClick = viewModel::onHelpCenterClicked,
                        )
                    }

                    // Adds one divider and one row per remote page, in list order. An empty list
                    // adds nothing. Each click lambda captures its own item, so
                    // onRemotePageClicked receives the page that was tapped.
                    pages.forEach { item ->
                        SettingsDisableItem()
                        SettingsItem(
                            title = item.title,
                            onClick = { viewModel.onRemotePageClicked(item) },
                        )
                    }

                    // Logout has its own text colour, icon and zero icon padding. A click goes to
                    // showLogoutDialog rather than logging out straight away.
                    if (screenState.logoutVisibility) {
                        SettingsDisableItem()
                        SettingsItem(
                            title = localizedString(StringIds.log_out),
                            titleColor = colorResource(ColorIds.themed_logout_button_text_color),
                            leftIcon = DrawableIds.ic_log_out,
                            leftIconTint = Color.Unspecified,
                            iconPadding = 0.dp,
                            onClick = viewModel::showLogoutDialog
                        )
                    }
                }
                // Placed after the rounded box but inside the same scrolling column, so it scrolls
                // with the rows and sits below the last one.
                AppVersion()
            }
        }
    }

    /**
     * Unlike ContentUI this composable is public, and it reads no state. It is a centred,
     * full-width row of two texts with the same colour, 14sp size and 400 weight, separated by a
     * 4dp spacer.
     */
    @Composable
    fun AppVersion() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = "\uD83D\uDE80",
                color = colorResource(ColorIds.primary_text),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center
            )
            // A square 4dp spacer; in a Row only its width matters, so it sets the gap between the
            // two texts.
            Spacer(modifier = Modifier.size(4.dp))
            Text(
                text = "v2.199.0.0 - 20191",
                color = colorResource(ColorIds.primary_text),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center
            )
        }
    }
}
