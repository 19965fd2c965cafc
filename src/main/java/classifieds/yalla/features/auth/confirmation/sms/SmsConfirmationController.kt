/*
 * Shows the SMS code confirmation screen and passes every user action and every retrieved SMS
 * broadcast to the presenter. State flows one way: the presenter exposes uiState and a loading
 * flow, ContentUI and CodeField collect them and redraw, and each edit or click goes back through
 * a small private handler to a presenter method. The code is typed into five single-digit fields.
 * Each edit is reduced to its digits and dropped if more than one digit remains. When the view is
 * created, the broadcast receiver is registered before the SMS retriever is started, and it is
 * removed again when the view is destroyed.
 */
package classifieds.yalla.features.auth.confirmation.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import classifieds.yalla.shared.compose.widgets.LoadingIndicator
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import classifieds.yalla.shared.compose.widgets.TextInput
import classifieds.yalla.shared.compose.widgets.Toolbar
import classifieds.yalla.shared.conductor.MvpControllerCompose
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.lalafo.R as DesignR
import androidx.compose.ui.res.stringResource
import com.lalafo.R as StringsR
import classifieds.yalla.shared.compose.theme.AppTheme

/**
 * This controller is its own SmsConfirmationView. It ties the SMS Retriever receiver to the view
 * lifecycle: it registers in onCreateView and unregisters in onDestroyView.
 */
class SmsConfirmationController(
    presenter: SmsConfirmationPresenter,
    private val bundle: SmsConfirmationBundle,
    private val phoneConfirmationOperations: SmsConfirmationOperations,
) : MvpControllerCompose<SmsConfirmationPresenter>(
    presenter = presenter,
    args = bundle,
),
    SmsConfirmationView {

    // Receives the SMS Retriever broadcast carrying the confirmation code
    private val smsVerificationReceiver = object : BroadcastReceiver() {
        // Passes the whole broadcast intent to the presenter, which reads the code from it. If the
        // controller has no activity at that moment, the broadcast is ignored.
        override fun onReceive(context: Context, intent: Intent) {
            activity?.let { activity ->
                presenter.forwardActivityResult(activity, intent)
            }
        }
    }

    /**
     * Listens only for SMS_RETRIEVED_ACTION and accepts the broadcast only from senders holding
     * SmsRetriever.SEND_PERMISSION. The receiver is exported because Play services sends the
     * broadcast from outside the app. The null scheduler means onReceive runs on the main thread.
     */
    private fun registerSmsReceiver(
        context: Context,
    ) {
        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        ContextCompat.registerReceiver(
            context,
            smsVerificationReceiver,
            filter,
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED,
        )
    }

    /**
     * Pairs with registerSmsReceiver, which used the activity as its context. If no activity is
     * attached here, nothing is unregistered.
     */
    private fun unregisterSmsReceiver() {
        activity?.unregisterReceiver(smsVerificationReceiver)
    }

    /**
     * The Compose content is set first. The receiver and retriever setup only runs when an
     * activity is attached; otherwise the screen shows, but no code arrives by SMS broadcast.
     */
    override fun onCreateView(
        view: ComposeView,
        savedViewState: Bundle?,
    ) {
        view.setContent {
            AppTheme {
                // The close button uses this keyboard controller to hide the soft keyboard before
                // the presenter handles back navigation.
                val keyboard = LocalSoftwareKeyboardController.current
                Scaffold(
                    modifier = Modifier.systemBarsPadding(),
                    topBar = {
                        Toolbar(
                            navigationIcon = painterResource(DesignR.drawable.ic_close),
                            onNavigationClick = {
                                keyboard?.hide()
                                presenter.onBackPressed()
                            },
                        )
                    },
                    backgroundColor = colorResource(DesignR.color.themed_controller_background),
                ) {
                    ContentUI()
                }
            }
        }

        // The receiver is registered before startSmsRetriever, so it is already listening when the
        // retriever begins.
        activity?.let { activity ->
            registerSmsReceiver(activity)
            phoneConfirmationOperations.startSmsRetriever(activity)
        }
    }

    override fun onDestroyView(
        view: View,
    ) {
        // The base class tears down the view first; the SMS receiver is removed afterwards.
        super.onDestroyView(
            view = view,
        )

        unregisterSmsReceiver()
    }

    /**
     * Gives the presenter the same bundle that was also passed to the base class as args.
     */
    override fun setupPresenter() {
        presenter.initWithBundle(
            bundle = bundle,
        )
    }

    /**
     * Builds the screen from two flows: the presenter's uiState and its loading flow. Any emission
     * from either causes recomposition. The Column holds the title, the phone message, the code
     * fields, the error line, the submit button and the two timed buttons. The Box lets the
     * loading indicator overlay them.
     */
    @Composable
    fun ContentUI() {
        // Both flows are read with collectAsState, so the UI always draws the presenter's latest
        // values.
        val uiState: SmsConfirmationState by presenter.uiState.collectAsState()
        val isLoading: Boolean by presenter.getLoadingFlow().collectAsState()

        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            Column(
                modifier = Modifier.padding(16.dp, 16.dp, 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(
                        id = StringsR.string.phone_confirmation__enter_sms_code,
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(DesignR.color.primary_text),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle1,
                )

                Text(
                    text = buildAnnotatedString {
                        // The phone number replaces the placeholder and is emphasized
                        val parts = stringResource(StringsR.string.phone_confirmation__sms_code_was_sent)
                            .split("{number}")
                        // Example: with the text "Code sent to {number}." the split gives ["Code
                        // sent to ", "."], and the result is "Code sent to " + bold mobile + ".".
                        // If the placeholder is missing, parts has one element and the bold number
                        // is appended after the whole text.
                        append(parts.first())
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(uiState.mobile)
                        }
                        if (parts.size > 1) {
                            append(parts[1])
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    color = colorResource(DesignR.color.secondary_text),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h2,
                )

                Spacer(
                    modifier = Modifier.height(32.dp),
                )

                CodeField(
                    uiState = uiState,
                )

                // The same errorMessage also sets isError on every digit field in CodeField, so
                // the red text and the red field indicators change together.
                Text(
                    text = uiState.errorMessage,
                    modifier = Modifier.padding(top = 2.dp),
                    color = colorResource(DesignR.color.red),
                    style = MaterialTheme.typography.h4,
                )

                Spacer(
                    modifier = Modifier.height(32.dp),
                )

                // The keyboard controller is read here so that submitting hides the keyboard
                // before the presenter starts confirmation. The Done action on the fifth field
                // uses the same handler.
                val keyboard = LocalSoftwareKeyboardController.current
                val onSubmitButtonClicked = {
                    onSubmitClicked(keyboard = keyboard)
                }

                // Whether submit can be pressed is decided only by the presenter through
                // isConfirmEnabled. The button itself does no checks on the digits.
                PrimaryButton(
                    modifier = Modifier
                        .height(42.dp)
                        .fillMaxWidth(),
                    text = stringResource(StringsR.string.submit),
                    onClick = onSubmitButtonClicked,
                    enabled = uiState.isConfirmEnabled,
                    contentModifier = Modifier
                        .widthIn(140.dp, 340.dp)
                        .wrapContentWidth(),
                )

                Spacer(
                    modifier = Modifier.height(24.dp),
                )

                // The resend button is clickable only when smsTimer.resendButtonEnable is true.
                // The same flag picks its label, weight and colour.
                TextButton(
                    onClick = ::onResendClicked,
                    enabled = uiState.smsTimer.resendButtonEnable,
                ) {
                    Text(
                        style = MaterialTheme.typography.h2,
                        fontWeight = if (uiState.smsTimer.resendButtonEnable) FontWeight.Medium else FontWeight.Normal,
                        color = colorResource(
                            if (uiState.smsTimer.resendButtonEnable) DesignR.color.accent else DesignR.color.secondary_text,
                        ),
                        text = if (uiState.smsTimer.resendButtonEnable) {
                            // While disabled, the label comes from uiState.smsTimer.text
                            // rather than a fixed resource. The weight and colour also switch with
                            // the enabled state.
                            stringResource(StringsR.string.phone_verify__resend_sms_code)
                        } else {
                            uiState.smsTimer.text
                        },
                    )
                }

                Spacer(
                    modifier = Modifier.height(24.dp),
                )

                // Same pattern as the resend button, but driven by callTimer, so the call option
                // and the SMS resend are enabled independently.
                TextButton(
                    onClick = ::onCallConfirmClicked,
                    enabled = uiState.callTimer.resendButtonEnable,
                ) {
                    Text(
                        style = MaterialTheme.typography.h2,
                        fontWeight = if (uiState.callTimer.resendButtonEnable) FontWeight.Medium else FontWeight.Normal,
                        color = colorResource(
                            if (uiState.callTimer.resendButtonEnable) DesignR.color.accent else DesignR.color.secondary_text,
                        ),
                        text = if (uiState.callTimer.resendButtonEnable) {
                            stringResource(StringsR.string.phone_verify__confirm_via_call)
                        } else {
                            uiState.callTimer.text
                        },
                    )
                }
            }

            // Declared after the Column inside the Box, so the indicator is drawn on top of the
            // form while loading.
            if (isLoading) {
                LoadingIndicator()
            }
        }
    }

    /**
     * Shared by the submit button and the fifth field's Done action. The keyboard is hidden before
     * the presenter is told to confirm.
     */
    private fun onSubmitClicked(
        keyboard: SoftwareKeyboardController?,
    ) {
        keyboard?.hide()
        presenter.onConfirmClicked()
    }

    /**
     * Only forwards to the presenter. The button is already disabled while smsTimer does not allow
     * a resend.
     */
    private fun onResendClicked() {
        presenter.onSmsResendClicked()
    }

    /**
     * Only forwards to the presenter. The button is already disabled while callTimer does not
     * allow a call.
     */
    private fun onCallConfirmClicked() {
        presenter.onCallClicked()
    }

    /**
     * Lays out five single-digit fields in a centered row. Each field has three parts: an effect
     * that moves focus forward once it holds a digit, a Backspace handler that moves focus back
     * when it is empty, and a change callback routed to its own handler. Each field's shown value
     * is always the presenter's digitN, not local state.
     */
    @Composable
    fun CodeField(
        uiState: SmsConfirmationState,
    ) {
        val focusManager = LocalFocusManager.current
        val firstFieldFocusRequester = remember { FocusRequester() }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            // Focus moves on once the field holds a digit
            LaunchedEffect(uiState.digit1.length == 1) {
                // The effect is keyed on the boolean, not on the text. Typing '7' into an empty
                // field flips the key from false to true, so the effect reruns and focus advances.
                // Replacing '7' with '8' keeps the key true, so focus stays. Clearing the field
                // reruns the effect with false, which does nothing.
                if (uiState.digit1.length == 1) {
                    focusManager.moveFocus(FocusDirection.Next)
                }
            }
            CodeBlock(
                modifier = Modifier
                    .focusRequester(firstFieldFocusRequester)
                    .weight(0.2f, fill = false)
                    .heightIn(max = 64.dp)
                    .widthIn(max = 62.5.dp)
                    .onKeyEvent { event ->
                        // Backspace in an empty field goes back to the previous one
                        if (event.key == Key.Backspace && uiState.digit1.isEmpty()) {
                            // Returning true consumes the Backspace so the field does nothing more
                            // with it. When the field still holds a digit, false is returned and
                            // the text field deletes that digit as usual.
                            focusManager.moveFocus(FocusDirection.Previous)
                            true
                        } else {
                            false
                        }
                    },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Next)
                    },
                ),
                value = uiState.digit1,
                onValueChange = { value ->
                    onFirstDigitChanged(value = value)
                },
                isError = uiState.errorMessage.isNotEmpty(),
            )

            Spacer(
                modifier = Modifier.width(8.dp),
            )

            // Same auto-advance rule as the first field, keyed on digit2.
            LaunchedEffect(uiState.digit2.length == 1) {
                if (uiState.digit2.length == 1) {
                    focusManager.moveFocus(FocusDirection.Next)
                }
            }
            // The second field mirrors the first: Next moves focus on, Backspace on an empty field
            // moves back, and edits go to onSecondDigitChanged.
            CodeBlock(
                modifier = Modifier
                    .focusRequester(firstFieldFocusRequester)
                    .weight(0.2f, fill = false)
                    .heightIn(max = 64.dp)
                    .widthIn(max = 62.5.dp)
                    .onKeyEvent { event ->
                        if (event.key == Key.Backspace && uiState.digit2.isEmpty()) {
                            focusManager.moveFocus(FocusDirection.Previous)
                            true
                        } else {
                            false
                        }
                    },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Next)
                    },
                ),
                value = uiState.digit2,
                onValueChange = { value ->
                    onSecondDigitChanged(value = value)
                },
                isError = uiState.errorMessage.isNotEmpty(),
            )

            Spacer(
                modifier = Modifier.width(8.dp),
            )

            // Same auto-advance rule, keyed on digit3.
            LaunchedEffect(uiState.digit3.length == 1) {
                if (uiState.digit3.length == 1) {
                    focusManager.moveFocus(FocusDirection.Next)
                }
            }
            // The third field follows the same rules and sends edits to onThirdDigitChanged.
            CodeBlock(
                modifier = Modifier
                    .focusRequester(firstFieldFocusRequester)
                    .weight(0.2f, fill = false)
                    .heightIn(max = 64.dp)
                    .widthIn(max = 62.5.dp)
                    .onKeyEvent { event ->
                        if (event.key == Key.Backspace && uiState.digit3.isEmpty()) {
                            focusManager.moveFocus(FocusDirection.Previous)
                            true
                        } else {
                            false
                        }
                    },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Next)
                    },
                ),
                value = uiState.digit3,
                onValueChange = { value ->
                    onThirdDigitChanged(value = value)
                },
                isError = uiState.errorMessage.isNotEmpty(),
            )

            Spacer(
                modifier = Modifier.width(8.dp),
            )

            // Same auto-advance rule, keyed on digit4.
            LaunchedEffect(uiState.digit4.length == 1) {
                if (uiState.digit4.length == 1) {
                    focusManager.moveFocus(FocusDirection.Next)
                }
            }
            // The fourth field follows the same rules and sends edits to onFourthDigitChanged.
            CodeBlock(
                modifier = Modifier
                    .focusRequester(firstFieldFocusRequester)
                    .weight(0.2f, fill = false)
                    .heightIn(max = 64.dp)
                    .widthIn(max = 62.5.dp)
                    .onKeyEvent { event ->
                        if (event.key == Key.Backspace && uiState.digit4.isEmpty()) {
                            focusManager.moveFocus(FocusDirection.Previous)
                            true
                        } else {
                            false
                        }
                    },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Next)
                    },
                ),
                value = uiState.digit4,
                onValueChange = { value ->
                    onFourthDigitChanged(value = value)
                },
                isError = uiState.errorMessage.isNotEmpty(),
            )

            Spacer(
                modifier = Modifier.width(8.dp),
            )

            LaunchedEffect(uiState.digit5.length == 1) {
                if (uiState.digit5.length == 1) {
                    focusManager.moveFocus(FocusDirection.Next)
                }
            }
            // Read here so the fifth field's Done action can hide the keyboard through
            // onSubmitClicked.
            val keyboard = LocalSoftwareKeyboardController.current
            // The last field differs from the others. Its IME action is Done instead of Next, and
            // pressing it submits the code exactly like the submit button.
            CodeBlock(
                modifier = Modifier
                    .focusRequester(firstFieldFocusRequester)
                    .weight(0.2f, fill = false)
                    .heightIn(max = 64.dp)
                    .widthIn(max = 62.5.dp)
                    .onKeyEvent { event ->
                        if (event.key == Key.Backspace && uiState.digit5.isEmpty()) {
                            focusManager.moveFocus(FocusDirection.Previous)
                            true
                        } else {
                            false
                        }
                    },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onSubmitClicked(keyboard = keyboard)
                    },
                ),
                value = uiState.digit5,
                onValueChange = { value ->
                    onFifthDigitChanged(value = value)
                },
                isError = uiState.errorMessage.isNotEmpty(),
            )
        }
    }

    /**
     * Keeps only the characters for which isDigit is true. Example: "4a" gives "4", "ab" gives "",
     * and "12" stays "12".
     */
    private fun digitsOnly(value: String): String {
        return value.filter { it.isDigit() }
    }

    /**
     * Only values with zero or one digit after filtering reach the presenter. Typing "a" gives "",
     * which is forwarded and clears digit1. Pasting "12345" gives five digits, so the change is
     * dropped and the field keeps its previous value.
     */
    private fun onFirstDigitChanged(
        value: String,
    ) {
        val digit = digitsOnly(value = value)
        if (digit.length <= 1) {
            presenter.onFirstDigitEntered(code = digit)
        }
    }

    /**
     * Same rule as onFirstDigitChanged, applied to the second digit.
     */
    private fun onSecondDigitChanged(
        value: String,
    ) {
        val digit = digitsOnly(value = value)
        if (digit.length <= 1) {
            presenter.onSecondDigitEntered(code = digit)
        }
    }

    /**
     * Same rule as onFirstDigitChanged, applied to the third digit.
     */
    private fun onThirdDigitChanged(
        value: String,
    ) {
        val digit = digitsOnly(value = value)
        if (digit.length <= 1) {
            presenter.onThirdDigitEntered(code = digit)
        }
    }

    /**
     * Same rule as onFirstDigitChanged, applied to the fourth digit.
     */
    private fun onFourthDigitChanged(
        value: String,
    ) {
        val digit = digitsOnly(value = value)
        if (digit.length <= 1) {
            presenter.onFourthDigitEntered(code = digit)
        }
    }

    /**
     * Same rule as onFirstDigitChanged, applied to the fifth digit. That is the field whose Done
     * action submits.
     */
    private fun onFifthDigitChanged(
        value: String,
    ) {
        val digit = digitsOnly(value = value)
        if (digit.length <= 1) {
            presenter.onFifthDigitEntered(code = digit)
        }
    }

    /**
     * Wraps TextInput as a single-line, one-character field. Callers pass only the modifier, the
     * keyboard settings, the value, the change callback and isError. The default colours call
     * colorResource and MaterialTheme, so they are resolved during composition.
     */
    @Composable
    fun CodeBlock(
        modifier: Modifier = Modifier,
        textFieldModifier: Modifier = Modifier,
        keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        keyboardActions: KeyboardActions = KeyboardActions(),
        shape: Shape = MaterialTheme.shapes.small,
        colors: TextFieldColors = TextFieldDefaults.textFieldColors(
            textColor = colorResource(DesignR.color.primary_text),
            focusedIndicatorColor = MaterialTheme.colors.primary.copy(alpha = 0.5f),
            unfocusedIndicatorColor = colorResource(DesignR.color.themed_input_widget),
            errorIndicatorColor = colorResource(DesignR.color.red).copy(alpha = 0.5f),
            placeholderColor = colorResource(DesignR.color.secondary_text),
            errorCursorColor = MaterialTheme.colors.primary,
        ),
        value: String,
        onValueChange: (String) -> Unit,
        isError: Boolean,
    ) {
        // maxLength = 1 is passed to TextInput, and the digit handlers also drop values longer
        // than one digit before the presenter sees them.
        TextInput(
            modifier = modifier,
            textFieldModifier = textFieldModifier,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            colors = colors,
            shape = shape,
            value = value,
            onValueChange = onValueChange,
            maxLength = 1,
            maxLines = 1,
            singleLine = true,
            textStyle = MaterialTheme.typography.subtitle1,
            contentPadding = PaddingValues(11.dp, 14.dp, 5.dp, 14.dp),
            isError = isError,
        )
    }

}
