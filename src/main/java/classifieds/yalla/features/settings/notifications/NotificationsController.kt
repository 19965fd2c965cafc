/*
 * Shows a notification settings screen in a ComposeView: a top bar with back navigation, then
 * either a full-screen loading widget or a list of header and switch rows. The view model's
 * isLoading and items state flows are collected as Compose state, so each new value recomposes the
 * screen, and loading and content fade as opposites of one flag. Switch rows host a native
 * SwitchButton through AndroidView. Each checked change goes back to viewModel.onSwitch as a
 * copied item, and the view model then publishes the items that the list redraws from.
 */
package classifieds.yalla.features.settings.notifications

import android.os.Bundle
import androidx.compose.material3.ExperimentalMaterial3Api
import android.view.Gravity
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import classifieds.yalla.shared.compose.widgets.LoadingWidget
import classifieds.yalla.shared.compose.widgets.appDivider
import classifieds.yalla.shared.compose.widgets.setupSystemBars
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import classifieds.yalla.shared.widgets.SwitchButton
import app.resources2.ColorIds
import common.model.Identifiable
import androidx.compose.ui.res.stringResource as stringRes
import settingsitems.SettingsHeaderItem
import settingsitems.SettingsSwitchItem
import com.lalafo.R.string as StringIds
import app.theme2.AppTheme

/**
 * The single view model is spread into the base class's vararg as a one-element array.
 */
class NotificationsController(
    private val viewModel: NotificationsViewModel
) : ViewModelController(viewModels = *arrayOf(viewModel)) {

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {

        view.setContent {

            AppTheme {
                setupSystemBars()
                // The Scaffold hands its content the padding left by the top bar. Only the bottom
                // part of that padding is later applied to the list in ContentUI.
                Scaffold(
                    modifier = Modifier
                        .safeDrawingPadding(),
                    topBar = {
                        topAppBar(
                            title = stringRes(StringIds.notification__manage_notifications),
                            onNavigationClick = { viewModel.onBackPressed() },
                        )
                    },
                    backgroundColor = colorResource(ColorIds.themed_controller_background)
                ) { paddingValues ->

                    val isLoading = viewModel.isLoading.collectAsState()
                    val items = viewModel.items.collectAsState()

                    // Both children are composed on every pass, but ContentUI receives the negated
                    // flag. Once the fades settle only one shows: isLoading true gives just the
                    // spinner, false gives just the list.
                    LoadingUI(isLoading.value)
                    ContentUI(paddingValues, items.value, !isLoading.value)
                }
            }
        }
    }

    @Composable
    fun ContentUI(paddingValues: PaddingValues, list: List<Any>, visible: Boolean) {
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            LazyColumn(
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(bottom = paddingValues.calculateBottomPadding())
            ) {
                // Rows are chosen by runtime type. Any element that is neither a
                // SettingsHeaderItem nor a SettingsSwitchItem emits nothing, because this when has
                // no else branch.
                items(list) { item ->
                    when (item) {
                        is SettingsHeaderItem -> NotificationHeader(item)
                        is SettingsSwitchItem -> NotificationItemButton(item)
                    }
                }
            }
        }
    }

    @Composable
    fun LoadingUI(visible: Boolean) {
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            LoadingWidget(modifier = Modifier.fillMaxSize())
        }
    }

    @Composable
    fun NotificationHeader(item: SettingsHeaderItem) {
        // Renders a section title with 12dp vertical and 16dp horizontal padding. The explicit
        // 17sp fontSize overrides the size taken from the subtitle1 style.
        Text(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                top = 12.dp,
                bottom = 12.dp,
            ),
            text = item.title,
            color = colorResource(ColorIds.primary_text),
            fontSize = 17.sp,
            style = MaterialTheme.typography.subtitle1,
        )
    }

    @Composable
    fun NotificationItemButton(item: SettingsSwitchItem) {
        Column {
            // The optional top divider's thickness comes from item.dividerHeight, read as dp. For
            // example, 1 gives a 1dp line.
            if (item.hasDivider) {
                appDivider(
                    Modifier.fillMaxWidth(),
                    color = colorResource(ColorIds.themed_divider_color_v2),
                    dividerHeight = item.dividerHeight.dp
                )
            }
            val context = LocalContext.current
            // remember keeps one SwitchButton for this composable's slot, so recompositions reuse
            // the same native view. The AndroidView factory below just returns that instance.
            val switchView = remember {
                SwitchButton(context).apply {
                    gravity = Gravity.START or Gravity.CENTER
                    // The 30dp height is converted to pixels for the layout params
                    layoutParams =
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (30 * context.resources.displayMetrics.density).toInt())
                }
            }
            // Tapping anywhere in the row toggles the native switch, which fires the listener
            // installed in update. Row taps and direct switch taps therefore reach onSwitch the
            // same way. The row is at least 56dp tall.
            Row(
                modifier = Modifier
                    .clickable { switchView.toggle() }
                    .defaultMinSize(minHeight = 56.dp)
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = item.title,
                    color = colorResource(ColorIds.primary_text),
                    fontSize = 17.sp,
                )
                // On each update, the listener is first removed before isChecked is set from the
                // item. Without that, pushing model state into the view would be reported back as
                // a user change. The listener is then reattached with the current item, so a later
                // toggle sends onSwitch a copy of the newest item carrying the new checked value.
                AndroidView(
                    { switchView },
                    update = {
                        it.setOnCheckedChangeListener(null)
                        it.isChecked = item.isChecked
                        it.setOnCheckedChangeListener { compoundButton, isChecked ->
                            viewModel.onSwitch(item.copy(checked = isChecked))
                        }
                    }
                )
            }
            // The optional bottom divider is separate from the top one and takes its own thickness
            // from item.bottomDividerHeight in dp. An item can have both dividers, either one, or
            // none.
            if (item.hasBottomDivider) {
                appDivider(
                    Modifier.fillMaxWidth(),
                    color = colorResource(ColorIds.themed_divider_color_v2),
                    dividerHeight = item.bottomDividerHeight.dp
                )
            }
        }
    }
}
