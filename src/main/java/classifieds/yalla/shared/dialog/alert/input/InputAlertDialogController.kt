/*
 * Renders a bottom-sheet dialog whose content comes from view model state flows. Title, message,
 * an optional input field and the submit button's text and enabled flag are each collected as
 * Compose state and redrawn when they change. User actions go back to the view model: text edits
 * to onInputChanged, the button to onSubmitClicked, and both the top icon button and system back
 * to viewModel.onBackPressed. The bundle is passed to the base class and, once base setup has run,
 * bound to the view model.
 */
package classifieds.yalla.shared.dialog.alert.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.widgets.InputTextArea
import classifieds.yalla.shared.compose.widgets.primaryButton
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import classifieds.yalla.shared.dialog.alert.input.model.InputAlertDialogBundle
import dialog.inputalert.InputAlertSingletons
import app.resources2.ColorIds
import classifieds.yalla.shared.compose.theme.AppTheme

class InputAlertDialogController(
    private val viewModel: InputAlertDialogViewModel,
    private val bundle: InputAlertDialogBundle
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    @Composable
    override fun ContentUI() {
        // Assigned on every composition, so the dialog stays non-cancelable each time the content
        // is drawn.
        isCancelable = false
        AppTheme {
            // Only the top two corners are rounded (12dp), fitting a sheet anchored to the bottom,
            // and navigationBarsPadding keeps the content above the system navigation bar.
            Column(
                modifier = Modifier
                    .background(
                        color = colorResource(id = ColorIds.themed_controller_background),
                        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                    )
                    .navigationBarsPadding()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The button routes through onBackPressed, so a tap takes the same view model path
                // as the system back key; its icon content is a shared composable lambda.
                IconButton(onClick = { onBackPressed() }, modifier = Modifier.padding(12.dp), content = InputAlertSingletons.INSTANCE.lambda as @Composable () -> Unit)
                val title = viewModel.title.collectAsState().value
                // A null or "" title is skipped entirely, so no padding is left behind; a title of
                // "Rename" shows with 16dp padding on top and both sides.
                if (!title.isNullOrEmpty())
                    Text(
                        text = title,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                            .fillMaxWidth(),
                        color = colorResource(id = ColorIds.primary_text),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.h6
                    )
                // Same rule as the title, but with 8dp top padding and the secondary text colour,
                // so the message sits closer beneath the title.
                val subTitle = viewModel.message.collectAsState().value
                if (!subTitle.isNullOrEmpty())
                    Text(
                        text = subTitle,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                            .fillMaxWidth(),
                        color = colorResource(id = ColorIds.secondary_text),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.subtitle1
                    )
                // remember keeps one FocusRequester across recompositions; a fresh instance each
                // pass would not be attached to the text field.
                val focusRequester = remember { FocusRequester() }
                val focusManager = LocalFocusManager.current
                val inputVm = viewModel.inputVm.collectAsState().value
                // When the view model has no input state, the spacer and field are left out and
                // only the title, message and button remain.
                if (inputVm != null) {
                    Spacer(modifier = Modifier.height(16.dp))
                    // Keep the input focused after every successful composition
                    SideEffect { focusRequester.requestFocus() }
                    // Each edit goes straight to viewModel.onInputChanged; the field's displayed
                    // state comes back through inputVm on the next recomposition.
                    InputTextArea(
                        item = inputVm,
                        onInputParamChanged = viewModel::onInputChanged,
                        focusManager = focusManager,
                        focusRequester = focusRequester,
                        hasFocusRequest = true
                    )
                }
                // A null button text becomes an empty string, and loading is fixed to false, so
                // the button never shows a progress state here.
                val submitButtonState = viewModel.submitButtonState.collectAsState().value
                primaryButton(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                        .fillMaxWidth()
                        .height(45.dp),
                    onClick = viewModel::onSubmitClicked,
                    text = submitButtonState.text.orEmpty(),
                    enabled = submitButtonState.enabled,
                    loading = false
                )
            }
        }
    }

    /**
     * Returns whatever the view model decides, so it alone controls whether back is handled.
     */
    override fun onBackPressed(): Boolean {
        return viewModel.onBackPressed()
    }

    /**
     * The base setup runs first; the bundle is bound to the view model only after it.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.bindBundle(bundle)
    }
}
