/*
 * Builds the sign-up form in Compose: social login buttons, a phone field, a password field, a
 * legal block and a submit control, all read from StateFlows on SignUpTabViewModel. Typed text is
 * held in local state, checked against the view model's maxLength, and then passed to
 * onPhoneChanged or onPasswordChanged. Registration starts through viewModel.register() from the
 * password Done key or from one of two submit paths. The agreement state picks the path: with
 * showTermsWidget, a bottom panel over the scrolling form scrolls to the end before it registers;
 * otherwise an inline button sits under the legal text.
 */
package classifieds.yalla.features.auth.register

import androidx.compose.ui.ExperimentalComposeUiApi
import android.text.method.LinkMovementMethod
import android.view.Gravity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import classifieds.yalla.shared.compose.autofill
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.modals.widgets.termsCheckboxUI
import classifieds.yalla.shared.compose.widgets.NextButton
import classifieds.yalla.shared.compose.widgets.PasswordOutlinedTextField
import classifieds.yalla.shared.compose.widgets.PhoneOutlinedTextField
import classifieds.yalla.shared.compose.widgets.SubmitButton
import classifieds.yalla.shared.compose.widgets.SubmitButtonPanel
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R as DesignR
import kotlinx.coroutines.launch
import localization.localizedString
import auth.widgets.socialAuthButtons
import com.lalafo.R

/**
 * One Box holds the scrolling Column, the bottom submit panel and the progress dialog, so the
 * panel and dialog can sit on top of the form. Because the panel overlaps the end of the Column,
 * the terms branch adds a tall spacer at the bottom.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SignUpTab(viewModel: SignUpTabViewModel) {
    // The controller can be null, so both submit paths call hide with a safe call, and
    // registration goes ahead without a keyboard controller.
    val keyboardController = LocalSoftwareKeyboardController.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
    // The Column's verticalScroll, the onGloballyPositioned check and the panel's click handler
    // all share this scrollState. value reaches maxValue only at the bottom of the form, and
    // maxValue is 0 when the whole form fits on screen.
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // true while the form can still be scrolled down; the bottom panel then offers a "next" button
    var isButtonVisible by remember { mutableStateOf(false) }
    // While the bonus is shown, onGloballyPositioned leaves isButtonVisible alone, so it keeps its
    // last value (false unless set earlier) and the panel shows the bonus-labelled SubmitButton.
    val bonusState by viewModel.polandBonus.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .onGloballyPositioned {
                // Worked example: with maxValue 600 and value 200 the flag is true and the panel
                // shows Next; at value 600 it becomes false and the panel shows the register
                // button.
                if (!bonusState) {
                    isButtonVisible = scrollState.value < scrollState.maxValue
                }
            }
    ) {
        if (bonusState) {
            SignUpBonus()
        }
        // Each social button appears only when its availability flag in socialLogins is set.
        val socialAuthState by viewModel.socialLogins.collectAsState()
        socialAuthButtons(
            modifier = Modifier
                .padding(top = 32.dp, bottom = 48.dp)
                .fillMaxWidth(),
            showGoogle = socialAuthState.isGoogleAvailable,
            showVk = socialAuthState.isVKAvailable,
            showOk = socialAuthState.isOKAvailable,
            showFacebook = socialAuthState.isFacebookAvailable,
            onFacebookClick = viewModel::loginWithFacebook,
            onGoogleClick = viewModel::loginWithGoogle,
            onVKClick = viewModel::loginWithVk,
            onOKClick = viewModel::loginWithOk
        )
        val focusRequester = remember { FocusRequester() }
        // The phone field's Next key moves focus down to the password field, and the password Done
        // key clears focus before it registers.
        val focusManager = LocalFocusManager.current
        val phoneState by viewModel.phone.collectAsState()
        // The phone field appears only once the view model supplies a phone code. Its text is
        // seeded from phoneState.phone only when it is first remembered; after that only typing
        // and autofill change it.
        phoneState.phoneCode?.let { countryPhoneCode ->
            var phoneTextFieldText by remember { mutableStateOf(phoneState.phone) }
            // Shared by typing and autofill. Input longer than maxLength is rejected whole rather
            // than truncated, and a null maxLength means there is no limit. Typed and autofilled
            // input both have their whitespace stripped before they reach this.
            val onPhoneChange: (String) -> Unit = {
                val maxLength = phoneState.maxLength
                if (maxLength == null || it.length <= maxLength) {
                    // The local text updates first so the field shows the accepted value, and then
                    // the view model gets the same string. With maxLength 9, an 11-character input
                    // is dropped and the field keeps its previous text.
                    phoneTextFieldText = it
                    model@ viewModel.onPhoneChanged(phoneTextFieldText)
                }
            }
            // The bottom padding falls from 12dp to 0 when an error string is present. Autofill
            // asks for a national phone number and strips whitespace the same way typing does.
            PhoneOutlinedTextField(
                modifier = Modifier
                    .padding(bottom = (if (phoneState.error.isEmpty()) 12 else 0).dp)
                    .fillMaxWidth(),
                textFieldModifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .autofill(listOf(AutofillType.PhoneNumberNational), { onPhoneChange(it.filterNot { c -> c.isWhitespace() }) }),
                label = localizedString(R.string.phone_num),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                    }
                ),
                value = phoneTextFieldText,
                maxLength = phoneState.maxLength,
                error = phoneState.error,
                enabled = phoneState.enabled,
                isCodeClickable = phoneState.isCodeClickable,
                onPhoneCodeClick = viewModel::openPhoneCodePicker,
                onValueChange = { input -> onPhoneChange(input.filterNot { it.isWhitespace() }) },
                maxLines = 1,
                phoneCode = countryPhoneCode,
            )
        }
        val passwordState by viewModel.password.collectAsState()
        // Like the phone text, this is seeded from the view model only when first remembered and
        // after that follows user input.
        var passwordTextFieldText by remember { mutableStateOf(passwordState.password) }
        // This follows the same length rule as the phone: a null maxLength means no limit, and
        // input that is too long is dropped. Password autofill passes its value in unchanged, with
        // no whitespace stripping.
        val onPasswordChange: (String) -> Unit = {
            val maxLength = passwordState.maxLength
            if (maxLength == null || it.length <= maxLength) {
                passwordTextFieldText = it
                viewModel.onPasswordChanged(passwordTextFieldText)
            }
        }
        // The label modifier uses the same focusRequester as the phone field, and its top padding
        // is 12dp only when there is no error. The Done key calls register directly, skipping the
        // scroll-to-end step and the checkbox-based enabling that the buttons use.
        PasswordOutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            labelModifier = Modifier
                .focusRequester(focusRequester)
                .padding(
                    start = 16.dp,
                    top = (if (passwordState.error.isEmpty()) 12 else 0).dp,
                    end = 16.dp
                )
                .fillMaxWidth()
                .height(48.dp)
                .autofill(listOf(AutofillType.Password), onPasswordChange),
            placeholder = localizedString(R.string.new_password),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    viewModel.register()
                }
            ),
            value = passwordTextFieldText,
            maxLength = passwordState.maxLength,
            onValueChange = onPasswordChange,
            supportingText = passwordState.error,
            isError = passwordState.isError,
            maxLines = 1
        )
        // The 24dp gap is dropped when an error string is present.
        Spacer(modifier = Modifier.size(if (passwordState.error.isEmpty()) 24.dp else 0.dp))

        // The agreement flow is collected here and again below as submitState, so the form branch
        // and the overlay panel see the same showTermsWidget value.
        val legalState by viewModel.agreement.collectAsState()
        // In this branch the inline button is left out, and the 110dp spacer lets the end of the
        // form scroll clear of the 80dp bottom panel.
        if (legalState.showTermsWidget) {
            termsCheckboxUI(
                showCheckBox = legalState.showLegalCheckBox,
                text = legalState.legalText,
                awareText = localizedString(R.string.sign_up__aware_of_terms_and_conditions),
                confirmText = localizedString(R.string.sign_up__confirm_your_consent_to_the_rules),
                checked = legalState.legalCheckBoxChecked,
                showError = legalState.isLegalCheckBoxError,
                onCheckedChange = viewModel::onCheckBoxChecked
            )
            Spacer(modifier = Modifier.height(110.dp))
        } else {
            // LegalBlockUI keeps its own checkbox state and reports each change to the view model
            // through onCheckBoxChecked.
            LegalBlockUI(legalState, viewModel::onCheckBoxChecked)
            Spacer(modifier = Modifier.size(32.dp))
            // The button is enabled when the checkbox is hidden, or when it is shown and checked.
            val isButtonEnabled = if (legalState.showLegalCheckBox) legalState.legalCheckBoxChecked else true
            // The SIGN_BTN test tag lets UI tests find this button. The keyboard is hidden before
            // registering so that it does not cover the progress dialog's screen.
            SubmitButton(
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    .testTag("SIGN_BTN")
                    .padding(start = 16.dp, end = 16.dp),
                buttonModifier = Modifier
                    .widthIn(140.dp, 340.dp)
                    .wrapContentWidth(),
                enabled = isButtonEnabled,
                text = localizedString(R.string.sign_up_button),
                onClick = {
                    keyboardController?.hide()
                    viewModel.register()
                }
            )
        }
    }

    val submitState by viewModel.agreement.collectAsState()
    if (submitState.showTermsWidget) {
        // scrolls to the end of the form first, registers once everything has been seen
        val onSubmitClick: () -> Unit = {
            keyboardController?.hide()
            if (scrollState.value < scrollState.maxValue) {
                // Worked example: the first tap at value 200 of 600 only animates the scroll to
                // 600, and a second tap then registers. When the form fits on screen, maxValue is
                // 0 and the first tap registers.
                coroutineScope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
            } else {
                viewModel.register()
            }
        }
        // The panel is aligned to the bottom of the Box, and imePadding lifts it above the
        // keyboard. isVisible is fixed to true because the enclosing if already decides whether
        // the panel exists.
        SubmitButtonPanel(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .imePadding(),
            isVisible = true,
            backgroundColor = colorResource(DesignR.color.themed_controller_background),
            height = 80.dp,
            elevation = 10.dp
        ) {
            // Next appears while content remains below the fold; otherwise the register button
            // appears, and both use the same click handler.
            if (isButtonVisible) {
                NextButton(
                    modifier = Modifier.height(48.dp),
                    onClick = onSubmitClick,
                    text = localizedString(R.string.payment_next)
                )
            } else {
                // The label switches to the bonus wording while the bonus header is shown.
                val textId = if (bonusState) R.string.bonus_signup_button else R.string.sign_up_button
                SubmitButton(
                    modifier = Modifier.height(48.dp),
                    onClick = onSubmitClick,
                    text = localizedString(textId)
                )
            }
        }
    }
    // The dialog is drawn last in the Box, so it covers the form and panel whenever isLoading is
    // true.
    val isLoadingState by viewModel.isLoading.collectAsState()
    if (isLoadingState) {
        progressDialog()
    }
  }
}

/**
 * Draws the bonus header shown above the social buttons: a bold title, an image 69dp high and a
 * caption message, centred horizontally.
 */
@Composable
private fun SignUpBonus() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = localizedString(R.string.bonus_signup_title),
            color = colorResource(DesignR.color.primary_text),
            style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold)
        )
        Image(
            painter = painterResource(DesignR.drawable.img_10zl_sign_up),
            contentDescription = "",
            modifier = Modifier.height(69.dp)
        )
        Text (
            text = localizedString(R.string.bonus_signup_message),
            color = colorResource(DesignR.color.secondary_text),
            style = MaterialTheme.typography.caption
        )
   }
}

/**
 * Draws an optional checkbox beside the legal text. The text is held in a MaterialTextView whose
 * LinkMovementMethod lets clickable spans in legalText respond to taps.
 */
@Composable
private fun LegalBlockUI(state: LegalState, onAgreeChanged: (Boolean) -> Unit) {
    // remember has no key, so the box is seeded once from state. Later changes to
    // legalCheckBoxChecked from the view model do not reach it; only taps change it.
    var isChecked by remember { mutableStateOf(state.legalCheckBoxChecked) }
    Row(
        modifier = Modifier.padding(start = 8.dp, end = 16.dp)
    ) {
        if (state.showLegalCheckBox) {
            Checkbox(
                checked = isChecked,
                onCheckedChange = {
                    isChecked = it
                    onAgreeChanged(it)
                },
                modifier = Modifier.size(48.dp).padding(start = 8.dp),
                colors = CheckboxDefaults.colors(
                    uncheckedColor = colorResource(DesignR.color.grey_light),
                    checkedColor = colorResource(DesignR.color.accent)
                ))
        }

        // factory creates and styles the view once, and update sets the text again from the
        // current state on each recomposition.
        AndroidView(
            factory = { context ->
                MaterialTextView(context).apply {
                    // TextView.setTextSize(float) reads this value as sp.
                    textSize = 14f
                    gravity = Gravity.START
                    setTextColor(context.resolveColor(DesignR.color.primary_text))
                    typeface = context.getUbuntuRegularTypeface()
                    movementMethod = LinkMovementMethod.getInstance()
                }
            },
            modifier = Modifier.padding(start = 8.dp, top = 8.dp),
            update = {
                it.text = state.legalText
            })
    }
}
