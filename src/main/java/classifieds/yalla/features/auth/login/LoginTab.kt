/*
 * Builds the login screen as a Compose layout on top of a LoginTabViewModel. Social sign-in
 * buttons, two text fields, a login button and a reset-password button sit in one scrollable
 * column. The view model's state flows feed visibility, errors, limits and enabled flags, and each
 * accepted keystroke is pushed back through its change callbacks. Both the login button and the
 * keyboard's Done action call login(). While the isLoading flow is true, a progress dialog is
 * drawn over the whole screen.
 */
package classifieds.yalla.features.auth.login

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import classifieds.yalla.shared.compose.widgets.EmailOrPhoneOutlinedTextField
import classifieds.yalla.shared.compose.widgets.passwordOutlinedTextField
import classifieds.yalla.shared.compose.widgets.primaryButton
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.shared.compose.autofill
import androidx.compose.ui.res.stringResource
import auth.widgets.socialAuthButtons
import com.lalafo.R

/**
 * Must be called from a composable scope. The opt-in covers the experimental autofill and
 * keyboard-controller APIs used below.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoginTab(viewModel: LoginTabViewModel) {

    Box(modifier = Modifier.fillMaxSize()) {
        // Holds the screen height in dp. It picks one of two places for the reset button: below
        // 510 (for example 480) the button goes inside the scrolling column, and at 510 or more it
        // is pinned to the bottom of the outer Box.
        val smallScreen = LocalConfiguration.current.screenHeightDp.dp
        // navigationBarsPadding and imePadding come before verticalScroll, so the scroll viewport
        // shrinks while the keyboard is open and the fields can still be scrolled into view above
        // it.
        Column(
            Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding()
                .verticalScroll(rememberScrollState())
        ) {
            // Each new state emission recomposes this column, and its four flags decide which
            // social buttons appear.
            val state by viewModel.state.collectAsState()

            socialAuthButtons(
                modifier = Modifier
                    .padding(top = 32.dp, bottom = 48.dp)
                    .fillMaxWidth(),
                showFacebook = state.isFacebookAvailable,
                showGoogle = state.isGoogleAvailable,
                showVk = state.isVKAvailable,
                showOk = state.isOKAvailable,
                onFacebookClick = viewModel::onFbClick,
                onGoogleClick = viewModel::onGoogleClick,
                onVKClick = viewModel::onVkClick,
                onOKClick = viewModel::onOkClick,
            )

            val focusRequester = remember { FocusRequester() }
            val focusManager = LocalFocusManager.current
            val emailFieldState by viewModel.passwordState.collectAsState()
            // The initial text is taken from the view model only on first composition. After that,
            // the saved local value survives configuration changes and is what the field shows.
            var emailOrPhoneState by rememberSaveable { mutableStateOf(emailFieldState.text) }
            // A null maxLength means no limit. Input longer than the limit is rejected whole, not
            // truncated: with maxLength 5, typing "abcdef" leaves "abcde" shown. The view model is
            // notified only of accepted values.
            val onEmailChange: (String) -> Unit = {
                val maxLength = emailFieldState.maxLength
                if (maxLength == null || it.length <= maxLength) {
                    emailOrPhoneState = it
                    viewModel.onPasswordChanged(emailOrPhoneState)
                }
            }
            val tag = stringResource(R.string.auth_enter_your_email_or_phone)
            // Bottom padding is 12dp with no error and 0dp when an error is shown, so the
            // supporting text takes up that space.
            EmailOrPhoneOutlinedTextField(
                modifier = Modifier
                    .padding(bottom = if (emailFieldState.error.isEmpty()) 12.dp else 0.dp)
                    .fillMaxWidth(),
                textFieldModifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .autofill(
                        listOf(AutofillType.EmailAddress, AutofillType.PhoneNumberNational),
                        { onEmailChange(it.filterNot { c -> c.isWhitespace() }) }
                    ),
                labelText = tag,
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                value = emailOrPhoneState,
                // Whitespace is dropped from the typed e-mail or phone
                onValueChange = { input -> onEmailChange(input.filterNot { it.isWhitespace() }) },
                supportingText = emailFieldState.error,
                isEnabled = emailFieldState.isEnabled,
                maxLetters = emailFieldState.maxLength,
                maxLines = 1,
            )

            // Follows the same pattern as the field above: a saveable local value seeded once, a
            // length check, then a view-model callback.
            val passwordFieldState by viewModel.emailState.collectAsState()
            var passwordState by rememberSaveable { mutableStateOf(passwordFieldState.text) }
            val onPasswordChange: (String) -> Unit = {
                val maxLength = passwordFieldState.maxLength
                if (maxLength == null || it.length <= maxLength) {
                    passwordState = it
                    viewModel.onEmailChanged(passwordState)
                }
            }
            val tag2 = stringResource(R.string.auth__login_password_hint)

            // Done clears focus before calling login(), so the keyboard closes and the field stops
            // editing while the request runs.
            val keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    viewModel.login()
                }
            )
            passwordOutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                textFieldModifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(
                        start = 16.dp,
                        top = if (passwordFieldState.error.isEmpty()) 12.dp else 0.dp,
                        end = 16.dp,
                    )
                    .fillMaxWidth()
                    .height(48.dp)
                    .autofill(listOf(AutofillType.Password), onPasswordChange),
                labelText = tag2,
                keyboardActions = keyboardActions,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                value = passwordState,
                onValueChange = onPasswordChange,
                supportingText = passwordFieldState.error,
                isEnabled = passwordFieldState.isEnabled,
                maxLetters = passwordFieldState.maxLength,
                maxLines = 1,
            )

            // The gap before the button is 32dp with no error and 8dp with one, so the layout does
            // not jump much when an error appears.
            Spacer(
                modifier = Modifier.height(
                    if (passwordFieldState.error
                            .isEmpty()
                    ) 32.dp else 8.dp
                )
            )

            val keyboardController = LocalSoftwareKeyboardController.current
            val signInButtonText = stringResource(R.string.log_in_button)
            // The click hides the keyboard first and then starts login. keyboardController can be
            // null, and in that case only login() runs.
            primaryButton(
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    .testTag("LOGIN_BTN")
                    .padding(start = 16.dp, end = 16.dp),
                onClick = {
                    keyboardController?.hide()
                    viewModel.login()
                },
                text = signInButtonText,
                buttonModifier = Modifier
                    .widthIn(140.dp, 340.dp)
                    .wrapContentWidth(),
            )

            // On short screens the reset button scrolls with the form, otherwise it stays at the bottom
            if (smallScreen < 510.dp) {
                // This placement is used only on screens shorter than 510dp. Here the button
                // scrolls with the form and is centred horizontally within the column.
                Box(
                    modifier = Modifier
                        .navigationBarsPadding()
                        .padding(top = 24.dp, bottom = 40.dp)
                        .align(Alignment.CenterHorizontally),
                ) {
                    ForgotPasswordButton(viewModel)
                }
            }
        }

        // This condition is the complement of the one inside the column, so exactly one reset
        // button is composed for any screen height.
        if (smallScreen >= 510.dp) {
            Box(
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(bottom = 40.dp)
                    .align(Alignment.BottomCenter),
            ) {
                ForgotPasswordButton(viewModel)
            }
        }
        // The dialog is declared last in the Box, so while isLoading is true it is drawn on top of
        // the form and the reset button.
        val isLoading by viewModel.isLoading.collectAsState()
        if (isLoading) {
            progressDialog()
        }
    }
}

/**
 * Shared by both placements. It hides the keyboard if a controller exists, then asks the model to
 * open password recovery.
 */
@Composable
private fun ForgotPasswordButton(model: LoginTabViewModel) {
    val keyboardController = LocalSoftwareKeyboardController.current
    TextButton(
        onClick = {
            keyboardController?.hide()
            model.openRecovery()
        },
    ) {
        Text(text = stringResource(R.string.reset_password))
    }
}
