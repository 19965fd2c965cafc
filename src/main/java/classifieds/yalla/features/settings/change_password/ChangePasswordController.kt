/*
 * Builds the change-password screen as Compose content inside a controller and ties it to a view
 * model. Three password fields each render a StateFlow from the view model and send every edit
 * back through that field's change callback. The view model in turn supplies error state for the
 * field. A submit button is pinned to the bottom of the screen and shows the view model's loading
 * flag. Pressing it, or pressing Done on the keyboard in the last field, calls the same submit
 * handler.
 */
package classifieds.yalla.features.settings.change_password

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.material3.ExperimentalMaterial3Api
import android.os.Bundle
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.widgets.SubmitButton
import classifieds.yalla.shared.compose.widgets.TextInput
import classifieds.yalla.shared.compose.widgets.HeaderTitle
import classifieds.yalla.presentation_base.widget.SetSystemUiWithSubmitPanel
import classifieds.yalla.shared.compose.widgets.TopAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import app.resources2.ColorIds
import forms.PasswordFieldState
import androidx.compose.ui.res.stringResource
import classifieds.yalla.shared.compose.autofill
import com.lalafo.R.string as StringResources
import classifieds.yalla.shared.compose.theme.AppTheme

/**
 * The view model is kept as a field for the composables below and is also spread into the base
 * class's vararg list of view models.
 */
class ChangePasswordController(private val viewModel: ChangePasswordViewModel) : ViewModelController(viewModels = *arrayOf(viewModel)) {

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(view: ComposeView, bundle: Bundle?) {
        // The bundle is not read, so all screen state comes from the view model and from saveable
        // composable state.
        view.setContent {
            AppTheme {
                SetSystemUiWithSubmitPanel()
                // The colour is resolved inside AppTheme, so it follows the active themed
                // resources.
                val color = colorResource(id = ColorIds.themed_controller_background)

                // The top bar's back arrow goes to viewModel.onBackPressed. The Box below applies
                // only the top and bottom inner padding and leaves out start and end.
                Scaffold(
                    topBar = {
                        TopAppBar(
                            navigationIconVisible = true,
                            title = stringResource(StringResources.change_password),
                            onNavigate = viewModel::onBackPressed,
                        )
                    },
                    containerColor = color,
                ) { innerPadding ->
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                top = innerPadding.calculateTopPadding(),
                                bottom = innerPadding.calculateBottomPadding()
                            ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The scroll position is remembered across recompositions, so updates to a
                        // field's state do not scroll the form back to the top.
                        val scrollState = rememberScrollState()
                        // The navigation-bar and IME paddings come before verticalScroll, so the
                        // keyboard shrinks the scrollable area and does not cover the fields.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .navigationBarsPadding()
                                .imePadding()
                                .verticalScroll(scrollState),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // One focus manager is shared by all three fields, and onDone uses it
                            // to clear focus before submitting.
                            val focusManager = LocalFocusManager.current

                            HeaderTitle(stringResource(StringResources.current_password))
                            Spacer(modifier = Modifier.height(8.dp))

                            // Reading .value during composition recomposes this field whenever the
                            // view model emits a new state, for example with an error.
                            val currentPass = viewModel.oldPassword.collectAsState().value
                            PasswordField(
                                state = currentPass,
                                label = stringResource(StringResources.current_password),
                                onAutofill = viewModel::onOldPasswordChanged,
                                focusManager = focusManager,
                                isLast = false
                            )
                            Spacer(modifier = Modifier.height(12.dp))

                            HeaderTitle(stringResource(StringResources.new_password))
                            Spacer(modifier = Modifier.height(8.dp))

                            // Same pattern as the current-password field, with edits routed to
                            // onNewPasswordChanged.
                            val newPass = viewModel.newPassword.collectAsState().value
                            PasswordField(
                                state = newPass,
                                label = stringResource(StringResources.new_password),
                                onAutofill = viewModel::onNewPasswordChanged,
                                focusManager = focusManager,
                                isLast = false
                            )
                            Spacer(modifier = Modifier.height(12.dp))

                            HeaderTitle(stringResource(StringResources.confirm_new_password))
                            Spacer(modifier = Modifier.height(8.dp))

                            // This is the only field with isLast set, so its keyboard shows Done
                            // and can submit the form.
                            val repeatPass = viewModel.confirmPassword.collectAsState().value
                            PasswordField(
                                state = repeatPass,
                                label = stringResource(StringResources.confirm_new_password),
                                onAutofill = viewModel::onConfirmPasswordChanged,
                                focusManager = focusManager,
                                isLast = true
                            )
                        }

                        // Delegated state, so each loading change re-renders only what reads
                        // isLoading, which is the button's progress display.
                        val isLoading by viewModel.isLoading.collectAsState()

                        // The button is declared after the Column inside the Box, so it is drawn
                        // above the scrolling content at the bottom edge.
                        SubmitButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter),
                            onClick = viewModel::onSubmitButtonClick,
                            text = stringResource(StringResources.change_password),
                            containerColor = colorResource(ColorIds.themed_submit_button_container_color),
                            isLoading = isLoading,
                        )
                    }
                }
            }
        }
    }

    /**
     * Renders one password input whose text lives in local saveable state and whose error display
     * comes from the PasswordFieldState passed in on each recomposition. Every keystroke is
     * forwarded to onAutofill, which here is the view model's change handler for this field.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun PasswordField(
        state: PasswordFieldState,
        label: String,
        onAutofill: (String) -> Unit,
        focusManager: FocusManager,
        isLast: Boolean = false
    ) {
        // The field is seeded from state.value on first composition only and survives
        // configuration changes. A later change to state.value from the view model does not
        // replace the text shown here.
        val textState = rememberSaveable { mutableStateOf(state.value) }

        val modifier = Modifier.fillMaxWidth()

        // The autofill modifier asks for Password-type suggestions and hands any filled-in text
        // straight to onAutofill.
        val textFieldModifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .height(48.dp)
            .autofill(listOf(AutofillType.Password), onAutofill)

        // The two earlier fields get Next and the last gets Done. keyboardActions defines only
        // onDone, so Next falls back to the text field's default handling.
        val imeAction = if (isLast) {
            ImeAction.Done
        } else {
            ImeAction.Next
        }

        // A Password keyboard type hides the typed characters' suggestions and uses the IME's
        // password layout.
        val keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = imeAction
        )

        // "Done" on the keyboard submits the form
        val keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
                viewModel.onSubmitButtonClick()
            }
        )

        // maxLines = 1 keeps each password on a single line inside the fixed 48dp height. The
        // focused and error indicators use half-alpha versions of the primary and red colours.
        TextInput(
            modifier = modifier,
            textFieldModifier = textFieldModifier,
            label = label,
            keyboardActions = keyboardActions,
            keyboardOptions = keyboardOptions,
            value = textState.value,
            errorResId = state.errorResId,
            errorText = state.errorText,
            isError = state.isError,
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(
                textColor = colorResource(ColorIds.primary_text),
                errorCursorColor = MaterialTheme.colors.primary,
                focusedIndicatorColor = MaterialTheme.colors.primary.copy(alpha = 0.5f),
                unfocusedIndicatorColor = colorResource(ColorIds.themed_input_widget_v2),
                errorIndicatorColor = colorResource(ColorIds.red).copy(alpha = 0.5f),
                placeholderColor = colorResource(ColorIds.themed_placeholder_widget_v2),
            ),
            iconTint = colorResource(ColorIds.themed_input_icon_tint_color_v2),
            onValueChange = { value: String ->
                onAutofill(value)
                textState.value = value
            },
        )
    }

}
