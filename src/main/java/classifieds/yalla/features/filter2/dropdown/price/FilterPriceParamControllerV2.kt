/*
 * Shows a bottom-sheet dialog for entering a price range, with an optional currency toggle above
 * the from/to fields. During setup the controller gives its bundle to the view model. ContentUI
 * then collects the title and button-state flows, and ContentBody collects the currency, text and
 * hint flows. Each keystroke, focus loss, clear or currency tap is forwarded to the view model.
 * The submit button calls submitResult and then dismisses the sheet. The view model owns the price
 * values, and the composables keep only local TextFieldValue copies so the caret and selection
 * survive recomposition.
 */
package classifieds.yalla.features.filter2.dropdown.price

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import classifieds.yalla.design_system.design.compose.AppComposeTheme
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.button.Button
import classifieds.yalla.features.ad.presentation.widget.HorizontalButtonsContainer
import classifieds.yalla.features.filter2.formatPriceHint
import classifieds.yalla.features.filter2.priceVisualTransformation
import classifieds.yalla.features.filter2.widgets.FilterCurrencyWidgetNew
import classifieds.yalla.features.filter2.widgets.FilterFromToInputWidgetNew
import classifieds.yalla.features.search.params.price.FeedPriceParamBundle
import classifieds.yalla.shared.compose.widgets.AppBar
import classifieds.yalla.shared.dialog.bottom_sheet.BaseBottomSheetDialogCompose

import androidx.compose.ui.res.stringResource as getString
import com.lalafo.R
import uimodel.toFilterParamValue

/**
 * Bottom-sheet controller that pairs the price view model with the bundle describing the price
 * parameter, including its optional currencies.
 */
class FilterPriceParamControllerV2(
    private val viewModel: FilterPriceParamViewModelV2,
    private val bundle: FeedPriceParamBundle
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    init {
        // Set once at construction, so the value is in place before any content is composed.
        focusable = true
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // The base setup runs first, and only then does the view model receive the bundle; the
        // title, button, text and hint flows collected below are all read from this view model.
        viewModel.setBundle(bundle)
    }

    @Composable
    override fun ContentUI() {
        // This runs on every recomposition of ContentUI, not once, because it sits inside the
        // composable body.
        setDraggable(true)

        AppComposeTheme {
            Surface(
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                color = AppTheme.colors.surfaces.primary
            ) {
                // Held so the clear-all action can dismiss the soft keyboard before the values are
                // reset.
                val keyboardController = LocalSoftwareKeyboardController.current
                val toolbarTitle by viewModel.toolbarTitle.collectAsState()
                val buttonState by viewModel.buttonState.collectAsState()
                // The remember call keeps one FocusRequester across recompositions, so the input
                // widget always receives the same requester instance.
                val inputFocusRequester = remember { FocusRequester() }
                val focusManager = LocalFocusManager.current
                // The sheet is taller when the currency selector is shown
                val surfaceHeight = if (bundle.param.firstCurrency != null) 300.dp else 150.dp

                // The height is fixed by surfaceHeight rather than measured from content, so extra
                // rows would need that value raised.
                Scaffold(
                    modifier = Modifier.height(surfaceHeight),
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(text = toolbarTitle ?: "", style = AppTheme.type.h6)
                            },
                            navigationIcon = {
                                IconButton(onClick = { dismiss() }) {
                                    // A null content description gives the close icon no spoken
                                    // label; the button itself dismisses the sheet.
                                    Icon(painter = painterResource(id = R.drawable.ic_close_large), contentDescription = null)
                                }
                            },
                            actions = {
                                AppBar(
                                    title = getString(R.string.filter_v2_clear_all),
                                    onActionClick = {
                                        keyboardController?.hide()
                                        viewModel.resetAndUpdate()
                                    })
                            }
                        )
                    },
                    bottomBar = {
                        HorizontalButtonsContainer {
                            // A tap while the button shows loading is ignored. Otherwise the
                            // result is submitted first and the sheet is dismissed afterwards, in
                            // that order.
                            Button(
                                onClick = {
                                    if (buttonState.isLoading) return@Button

                                    viewModel.submitResult()
                                    dismiss()
                                },
                                content = {
                                    Text(text = buttonState.text)
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .imePadding()
                                    .animateContentSize(),
                                enabled = buttonState.isEnabled,
                                isLoading = buttonState.isLoading
                            )
                        }
                    },
                    content = { contentPadding -> ContentBody(contentPadding, focusManager, inputFocusRequester) })
            }
        }
    }

    @Composable
    private fun ContentBody(contentPadding: PaddingValues, focusManager: FocusManager, inputFocusRequester: FocusRequester) {
        Column(Modifier.padding(contentPadding)) {
            val selectedCurrency by viewModel.selectedCurrency.collectAsState()
            val priceToText by viewModel.priceToText.collectAsState()
            val priceFromText by viewModel.priceFromText.collectAsState()
            val priceFromHint by viewModel.priceFromHint.collectAsState()
            val priceToHint by viewModel.priceToHint.collectAsState()
            // The remember call has no key, so these initial values come only from the first
            // composition. Later view-model changes are picked up by the text comparison in
            // fromValue and toValue. For example, if the user types "1500" and the view model
            // echoes "1500", the local value keeps its caret. If the view model instead reports
            // another string, such as an empty one after clear-all, the field is rebuilt with the
            // caret at the end of that string.
            var fromField by remember { mutableStateOf(TextFieldValue(priceFromText, TextRange(priceFromText.length))) }
            var toField by remember { mutableStateOf(TextFieldValue(priceToText, TextRange(priceToText.length))) }

            // The currency row appears only when firstCurrency is set. In that case secondCurrency
            // must also be non-null, because the !! below throws a NullPointerException otherwise.
            // Both currency callbacks go to the same onCurrencyClicked handler.
            if (bundle.param.firstCurrency != null) {
                FilterCurrencyWidgetNew(
                    Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .align(Alignment.CenterHorizontally),
                    toFilterParamValue(bundle.param.firstCurrency),
                    toFilterParamValue(bundle.param.secondCurrency!!),
                    selectedCurrency,
                    viewModel::onCurrencyClicked,
                    viewModel::onCurrencyClicked
                )
            }

            // Each field keeps the last edited value, selection included, while its text matches
            // the view-model string. When the view-model string differs, the value is rebuilt with
            // the caret put at the end. Both fields are capped at 11 characters.
            FilterFromToInputWidgetNew(
                Modifier.padding(horizontal = 16.dp),
                focusManager,
                inputFocusRequester,
                priceVisualTransformation(),
                KeyboardType.Number,
                fromValue = if (fromField.text == priceFromText) fromField else TextFieldValue(priceFromText, TextRange(priceFromText.length)),
                fromHint = formatPriceHint(getString(R.string.filter_v2_from), priceFromHint),
                fromMaxLength = 11,
                onFromValueChange = { value -> fromField = value; viewModel.onPriceMinChanged(value.text) },
                onFromClear = viewModel::clearFromChanged,
                onFromFocusChanged = { focused ->
                    if (!focused) {
                        // Losing focus on the from field triggers the same view-model call as
                        // losing focus on the to field. Gaining focus does nothing.
                        viewModel.onInputFocusLost()
                    }
                },
                toValue = if (toField.text == priceToText) toField else TextFieldValue(priceToText, TextRange(priceToText.length)),
                toHint = formatPriceHint(getString(R.string.filter_v2_to), priceToHint),
                toMaxLength = 11,
                onToValueChange = { value -> toField = value; viewModel.onPriceMaxChanged(value.text) },
                onToClear = viewModel::clearToChanged,
                onToFocusChanged = { focused ->
                    if (!focused) {
                        // Each edit first stores the full TextFieldValue locally and then passes
                        // only the text to the view model. This keeps the selection local while
                        // the view model decides the canonical string.
                        viewModel.onInputFocusLost()
                    }
                }
            )
        }
    }

}
