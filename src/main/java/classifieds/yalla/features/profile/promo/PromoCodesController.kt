/*
 * Shows a promo-code entry screen in Compose, inside the ComposeView handed to onCreateView. The
 * screen reads the code, the validation error and the loading flag from the view model's
 * stateFlow. Edits go back through onCodeChanged. Submitting by the keyboard's Done action or by
 * the button calls onSubmitButtonClicked. The top bar's navigate action and the system back press
 * both end in the view model's onBackPressed. Every submit or navigate path first clears focus and
 * frees the shared FocusRequester, then calls into the view model.
 */
package classifieds.yalla.features.profile.promo

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.input.ImeAction
import classifieds.yalla.presentation_base.widget.clearFocusOnKeyboardDismiss
import classifieds.yalla.shared.compose.widgets.OutlinedInputField
import classifieds.yalla.shared.compose.widgets.AppBar
import classifieds.yalla.shared.compose.widgets.setSystemUiDefault
import classifieds.yalla.shared.conductor.ui.ViewModelController
import classifieds.yalla.design_system.design.compose.button.AppButton
import androidx.compose.ui.res.colorResource as colorResourceOf
import androidx.compose.ui.res.stringResource as stringResourceOf
import classifieds.yalla.shared.compose.theme.AppTheme

/**
 * Holds the bundle so setupViewModel can pass it on to the view model; the same bundle also goes
 * to the base controller.
 */
class PromoCodesController(
    private val bundle: PromoCodesBundle,
    private val viewModel: PromoCodesViewModel
) : ViewModelController(bundle, viewModel) {

    override fun onBackPressed(): Boolean {
        // The view model's answer becomes the controller's answer on whether the back press was
        // handled.
        return viewModel.onBackPressed()
    }

    override fun onCreateView(view: ComposeView, savedInstanceState: Bundle?) {
        view.setContent {
            // The focus manager is read once at the top of the content and passed down, so the top
            // bar, the keyboard action and the button all clear focus through the same manager.
            val focusManager = LocalFocusManager.current
            // remember keeps one FocusRequester across recompositions. The text field attaches it,
            // and the three action handlers free it.
            val focusRequester = remember { FocusRequester() }

            AppTheme {
                // Called inside AppTheme, so it runs within the theme's composition scope.
                setSystemUiDefault()
                Scaffold(
                    topBar = {
                        val submit: () -> Unit = { submitTopBarAction(focusManager, focusRequester) }
                        AppBar(
                            title = stringResourceOf(app.resources4.StringResources.promo_code_title),
                            onNavigate = submit
                        )
                    },
                    containerColor = colorResourceOf(app.resources2.ColorIds.themed_controller_background),
                    modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding()
                ) { innerPadding ->
                    Box(modifier = Modifier.padding(innerPadding), contentAlignment = Alignment.TopCenter) {
                        // The content is placed in a Box padded by the Scaffold's innerPadding, so
                        // it starts below the app bar and is centred horizontally.
                        RenderContent(focusManager, focusRequester)
                    }
                }
            }
        }
    }

    @Composable
    private fun RenderContent(focusManager: FocusManager, focusRequester: FocusRequester) {
        // collectAsState makes this composable recompose on each new state emitted by the view
        // model.
        val state by viewModel.stateFlow.collectAsState()
        val horizontalPadding = 48.dp
        // A non-empty validationError shrinks the gap under the field, while it shows as the
        // field's sub-label. For example, an error of "Invalid" gives 8.dp, and both null and ""
        // give 40.dp.
        val bottomSpaceForCode = if (state.validationError.isNullOrEmpty().not()) 8.dp else 40.dp
        // imePadding followed by verticalScroll lets the column shrink above the on-screen
        // keyboard and still scroll to the button.
        Column(
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .fillMaxHeight()
                .imePadding()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResourceOf(app.resources4.StringResources.promo_code_title),
                modifier = Modifier.padding(bottom = 8.dp),
                style = MaterialTheme.typography.titleLarge.copy(
                    color = colorResourceOf(app.resources2.ColorIds.primary_text),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
            Text(
                text = stringResourceOf(app.resources4.StringResources.promo_code_description),
                modifier = Modifier.padding(bottom = 16.dp),
                style = MaterialTheme.typography.bodySmall.copy(
                    color = colorResourceOf(app.resources2.ColorIds.secondary_text),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            )
            // A null code shows as an empty field. isError uses the same test as
            // bottomSpaceForCode, so the error styling and the reduced spacing switch together.
            OutlinedInputField(
                modifier = Modifier
                    .padding(bottom = bottomSpaceForCode)
                    .fillMaxWidth(),
                textFieldModifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .focusRequester(focusRequester)
                    .clearFocusOnKeyboardDismiss(),
                placeholderContent = {
                    Text(text = stringResourceOf(app.resources4.StringResources.promo_code_title))
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = {
                        submitFromKeyboard(focusManager, focusRequester)
                    }
                ),
                value = state.code.orEmpty(),
                onValueChange = ::updateCode,
                subLabel = state.validationError.orEmpty(),
                singleLine = true,
                textStyle = TextStyle(textAlign = TextAlign.Center),
                isError = state.validationError.isNullOrEmpty().not()
            )
            // The view model's isLoading flag is handed to the button as is; the click always goes
            // through submitCode.
            AppButton(
                modifier = Modifier
                    .height(45.dp)
                    .fillMaxWidth(),
                onClick = {
                    submitCode(focusManager, focusRequester)
                },
                content = { Text(text = stringResourceOf(app.resources4.StringResources.promo_code_button)) },
                isLoading = state.isLoading
            )
        }
    }

    /**
     * Every keystroke is forwarded unchanged, and the field shows whatever the view model then
     * emits as code.
     */
    private fun updateCode(code: String) {
        viewModel.onCodeChanged(code)
    }

    /**
     * Clears focus before submitting, so the field is no longer focused when the view model
     * handles the submit.
     */
    private fun submitFromKeyboard(focusManager: FocusManager, focusRequester: FocusRequester) {
        focusManager.clearFocus()
        focusRequester.freeFocus()
        submit()
    }

    /**
     * Runs the same steps as submitFromKeyboard, so the button and the keyboard's Done action
     * reach the view model in the same state.
     */
    private fun submitCode(focusManager: FocusManager, focusRequester: FocusRequester) {
        focusManager.clearFocus()
        focusRequester.freeFocus()
        submit()
    }

    /**
     * Unlike onBackPressed, this path ignores the Boolean the view model returns.
     */
    private fun submitTopBarAction(focusManager: FocusManager, focusRequester: FocusRequester) {
        focusManager.clearFocus()
        focusRequester.freeFocus()
        viewModel.onBackPressed()
    }

    /**
     * The one entry point both submit paths share, which calls the view model with no arguments.
     */
    private fun submit() {
        viewModel.onSubmitButtonClicked()
    }

    /**
     * The bundle is given to the view model before the base class's setupViewModel runs, so the
     * view model already holds it during that setup.
     */
    override fun setupViewModel() {
        viewModel.setBundle(bundle)
        super.setupViewModel()
    }
}
