/*
 * Builds a Compose screen where the user turns a greeting message on or off, edits its text and
 * saves it. State flows one way from the presenter: turnOnFlow decides which parts are shown,
 * messageFlow and errorMessageFlow fill the editor, and loadingFlow adds a spinner. User actions
 * flow back as presenter calls for toggling, text changes, saving and back navigation. The editor
 * also keeps its own saveable copy of the text, seeded from the message value it first receives.
 */
package classifieds.yalla.features.profile.my.business.management.greeting_message

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import app.resources2.ColorIds
import androidx.compose.ui.res.stringResource
import app.resources4.StringResources as StringIds
import app.theme2.AppTheme
import classifieds.yalla.shared.compose.widgets.AppDivider
import classifieds.yalla.shared.compose.widgets.AppSwitch
import classifieds.yalla.shared.compose.widgets.AppTextField
import classifieds.yalla.shared.compose.widgets.AppTopBar
import classifieds.yalla.shared.compose.widgets.ApplySystemBarsColor
import classifieds.yalla.shared.compose.widgets.LoadingIndicator
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import classifieds.yalla.shared.conductor.MvpControllerCompose

/**
 * The constructor argument goes to MvpControllerCompose, and every `presenter` reference in the
 * composables below resolves to that base-class property.
 */
class GreetingMessageController(
    presenter: GreetingMessagePresenter
) : MvpControllerCompose<GreetingMessagePresenter>(presenter), GreetingMessageView {

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                ApplySystemBarsColor()
                // Only the Scaffold's bottom inset is passed to the content, and the top padding
                // is forced to zero; status bar padding is applied on the Scaffold modifier
                // instead.
                Scaffold(
                    modifier = Modifier.statusBarsPadding(),
                    topBar = {
                        AppTopBar(
                            onNavigationClick = { presenter.onBackPressed() },
                            title = stringResource(StringIds.profile_management__greeting_messages)
                        )
                    },
                    backgroundColor = colorResource(ColorIds.themed_controller_background),
                    content = { padding ->
                        ContentUI(
                            modifier = Modifier.padding(
                                top = 0.dp,
                                bottom = padding.calculateBottomPadding()
                            )
                        )
                    },
                )
            }
        }
    }

    @Composable
    fun ContentUI(modifier: Modifier) {
        // Children are drawn in order, so the list sits underneath, the save button is pinned over
        // its bottom edge, and the loading indicator comes last to cover both.
        Box(
            modifier = modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .background(colorResource(ColorIds.contact_background)),
            contentAlignment = Alignment.TopStart
        ) {

            // Collecting here means a switch change recomposes the whole Box. That adds or removes
            // the message item, the save button and the list's bottom padding together.
            val switchState by presenter.turnOnFlow.collectAsState()

            // The 80 dp bottom padding keeps the end of the list clear of the save button overlaid
            // at the bottom. With the switch off there is no button, so the padding drops to zero.
            LazyColumn(modifier = Modifier.padding(bottom = if (switchState) 80.dp else 0.dp)) {
                item { Spacer(modifier = Modifier.height(16.dp)) }
                item {
                    SwitchButton(isChecked = switchState)
                }
                if (switchState) {
                    item {
                        // Both flows are collected inside the item, so they are only observed
                        // while the message box is part of the list.
                        val messageState by presenter.messageFlow.collectAsState()
                        val messageErrorState by presenter.errorMessageFlow.collectAsState()
                        MessageBox( messageState, messageErrorState)
                    }
                }
                item { Spacer(modifier = Modifier.height(16.dp)) }
            }

            // The save button exists only while the switch is on; with it off, the screen offers
            // no explicit save action.
            if (switchState) {
                PrimaryButton(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .navigationBarsPadding()
                        .imePadding(),
                    text = stringResource(StringIds.all_save),
                    onClick = {
                        presenter.onSaveClicked()
                    }
                )
            }

            // This is collected and drawn last, so when loadingFlow is true the indicator sits
            // above the list and the button.
            val isLoadingState by presenter.loadingFlow.collectAsState()
            if (isLoadingState) {
                LoadingIndicator()
            }

        }
    }

    /**
     * `message` only seeds the editor's local state, while `messageError` is passed straight
     * through to AppTextField on every recomposition.
     */
    @Composable
    fun MessageBox(message: String, messageError: String) {
        Column(
            modifier = Modifier
                .background(colorResource(ColorIds.themed_controller_background))
        ) {
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
                text = buildAnnotatedString {
                    // The label is followed by an asterisk in the red colour resource, marking the
                    // field as required.
                    append(stringResource(StringIds.all__message))
                    withStyle(style = SpanStyle(color = colorResource(ColorIds.red))) {
                        append("*")
                    }
                },
                style = MaterialTheme.typography.h3
            )
            Text(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp
                ),
                color = colorResource(ColorIds.secondary_text),
                text = stringResource(StringIds.profile_management__it_will_be_sent),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.body2
            )
            val focusRequester = remember { FocusRequester() }
            // The focus manager and keyboard controller are read from the composition so the Done
            // keyboard action can clear focus and hide the keyboard. keyboardController can be
            // null, hence the safe call.
            val focusManager = LocalFocusManager.current
            val keyboardController = LocalSoftwareKeyboardController.current

            // rememberSaveable has no keys, so textState takes `message` only when first created
            // or restored. Later values of `message` do not replace what the user sees.
            var textState by rememberSaveable { mutableStateOf(message) }

            // The length check in onValueChange rejects an edit whole rather than truncating it.
            // For example, pasting into 990 characters a string that would reach 1001 leaves the
            // text unchanged, and the presenter is not notified.
            AppTextField(
                modifier = Modifier.padding(bottom = 8.dp),
                textFieldModifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 98.dp),
                placeholder = stringResource(StringIds.profile_management__enter_your_message),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    }
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                text = textState,
                onValueChange = {
                    if (it.length <= 1000) {
                        // Local state is updated before the presenter is told, so the field shows
                        // the edit immediately and both hold the same value.
                        textState = it
                        presenter.onMessageChanged(it)
                    }
                },
                errorMessage = messageError,
                maxLength = 1000,
                maxLines = 8
            )
        }
    }

    /**
     * The switch is display-only on this side, since isChecked comes from turnOnFlow. A tap on the
     * row sends the inverse of the current value, while the switch sends its own new value. Both
     * go to onTurnOnChanged, and the UI only changes once the presenter emits the result.
     */
    @Composable
    fun SwitchButton(isChecked: Boolean) {
        Column {
            Row(
                modifier = Modifier
                    .clickable { presenter.onTurnOnChanged(!isChecked) }
                    .fillMaxWidth()
                    .background(colorResource(ColorIds.themed_controller_background))
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    fontSize = 17.sp,
                    text = stringResource(StringIds.profile_management__send_greeting_message)
                )
                AppSwitch(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(width = 60.dp, height = 30.dp),
                    checked = isChecked,
                    onCheckedChange = presenter::onTurnOnChanged
                )
            }

            // The divider appears only when the message box follows below, keeping the two rows
            // visually separated.
            if (isChecked) {
                AppDivider(modifier = Modifier.fillMaxWidth(), indent = 16.dp)
            }
        }
    }

}
