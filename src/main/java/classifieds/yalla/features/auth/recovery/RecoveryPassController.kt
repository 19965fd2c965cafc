/*
 * Shows a password recovery screen in Compose, with a top bar that navigates back, an explanatory
 * text, one email-or-phone field and a send button. The controller passes its bundle to the view
 * model during setup. It then renders from the view model's uiState and isLoading flows. Field
 * edits go to onValueChanged, and the button calls recoverPassword. The input field keeps its own
 * saveable copy of the text and forwards only filtered values that are within the limit.
 */
package classifieds.yalla.features.auth.recovery

import android.os.Bundle
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.presentation_base.widget.clearFocusOnKeyboardDismiss
import classifieds.yalla.shared.compose.widgets.EmailOrPhoneOutlinedTextField
import classifieds.yalla.shared.compose.widgets.primaryButton
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import app.resources2.ColorIds
import com.lalafo.R.string as ResourceKeys
import classifieds.yalla.shared.compose.theme.AppTheme

/**
 * Screen controller that gives the bundle and view model to ViewModelController and also keeps
 * both for its own use in setup and rendering.
 */
class RecoveryPassController(val viewModel: RecoveryPassViewModel, private val bundle: AuthBundle) : ViewModelController(bundle, viewModel) {

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(view: ComposeView, bundle: Bundle?) {
        // The whole screen is drawn into the ComposeView supplied by the base class, wrapped in
        // AppTheme.
        view.setContent {
            AppTheme {
                val keyboardController = LocalSoftwareKeyboardController.current
                // Status bar and IME padding keep the content below the status bar and above the
                // soft keyboard. The back action hides the keyboard before the view model handles
                // navigation.
                Scaffold(
                    modifier = Modifier
                        .statusBarsPadding()
                        .imePadding(),
                    topBar = {
                        topAppBar(
                            onBackClick = {
                                keyboardController?.hide()
                                viewModel.onBackPressed()
                            },
                            title = stringResource(ResourceKeys.forgot_password_title)
                        )
                    },
                    backgroundColor = colorResource(ColorIds.themed_controller_background)
                ) {
                    ContentUI()
                }
            }
        }
    }

    override fun setupViewModel() {
        // The base setup runs first, and the bundle reaches the view model only after it.
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }

    @Composable
    fun ContentUI() {
        // Collecting uiState as state recomposes this function on each emission, so the error
        // message, stored value and length limit below always reflect the latest state.
        val state = viewModel.uiState.collectAsState()
        // remember keeps the same FocusRequester across recompositions, so the field keeps one
        // requester for its whole life.
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                val text = stringResource(ResourceKeys.auth_recovery_pass_send_pass_on_email_or_phone)
                Text(
                    text = text,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 26.dp, bottom = 32.dp),
                    color = colorResource(ColorIds.primary_text),
                    style = MaterialTheme.typography.body1
                )
                // initialValue only seeds the field's saved text on first composition, so later
                // changes to phoneOrEmail in uiState do not replace what the user has typed.
                InputEmail(
                    hint = stringResource(ResourceKeys.auth_enter_your_email_or_phone),
                    errorMessage = state.value.message,
                    initialValue = state.value.phoneOrEmail,
                    maxLength = state.value.maxLength,
                    focusManager = focusManager,
                    focusRequester = focusRequester,
                    onValueChanged = { viewModel.onValueChanged(it) }
                )

                Spacer(modifier = Modifier.size(32.dp))
                // Hiding the keyboard before recoverPassword means it is already closed when the
                // progress dialog or any resulting message appears.
                primaryButton(
                    modifier = Modifier
                        .height(48.dp)
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                    onClick = {
                        keyboardController?.hide()
                        viewModel.recoverPassword()
                    },
                    text = stringResource(ResourceKeys.send_pass),
                    buttonModifier = Modifier
                        .widthIn(min = 140.dp, max = 340.dp)
                        .wrapContentWidth()
                )
                // isLoading is a separate flow from uiState, and the progress dialog stays
                // composed as long as it is true.
                if (viewModel.isLoading.collectAsState().value) {
                    progressDialog()
                }
            }
        }
    }

    /**
     * Email-or-phone field whose text lives in local saveable state. The caller's state is only
     * told about edits that pass filtering, and the optional length limit is shown as the field's
     * character counter.
     */
    @Composable
    private fun InputEmail(
        hint: String,
        errorMessage: String?,
        initialValue: String,
        maxLength: Int?,
        focusManager: FocusManager,
        focusRequester: FocusRequester,
        onValueChanged: (value: String) -> Unit
    ) {
        // rememberSaveable keeps the typed text across recreation of the composition, such as a
        // configuration change, without a round trip through the view model.
        var text by rememberSaveable { mutableStateOf(initialValue) }
        EmailOrPhoneOutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            textFieldModifier = Modifier
                .focusRequester(focusRequester)
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .fillMaxWidth()
                .height(48.dp)
                .clearFocusOnKeyboardDismiss(),
            value = text,
            onValueChange = {
                // Whitespace is dropped; input beyond the optional limit is ignored
                val filteredText = it.filterNot { char -> char.isWhitespace() }
                if (maxLength == null || filteredText.length <= maxLength) {
                    // Example with maxLength 5: pasting "a b c" becomes "abc", which has length 3
                    // and is accepted. Pasting "ab cdef" becomes "abcdef", which has length 6, so
                    // the edit is dropped, the field keeps its previous text and the view model is
                    // not called.
                    text = filteredText
                    // The view model receives only accepted text, so its value matches what the
                    // field displays.
                    onValueChanged(text)
                }
            },
            supportingText = errorMessage,
            maxLetters = maxLength,
            maxLines = 1,
            labelText = hint,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            ),
        )
    }
}
