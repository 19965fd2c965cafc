/*
 * Shows a bottom-sheet dialog for editing a price range filter, with an optional choice between
 * two currencies. All displayed state comes from the view model as flows collected into Compose
 * state: the title, the apply-button state, the from/to texts, their placeholders and the selected
 * currency. User actions flow back through view-model calls: typing, clearing a field, losing
 * focus, switching currency, resetting and applying. The bundle is handed to the view model in
 * setupViewModel, after the base setup, and its currency pair decides whether the selector is
 * shown.
 */
package classifieds.yalla.features.filter.v2.dropdown.price

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.ApplicationTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.button.Button
import classifieds.yalla.features.ad.presentation.widget.HorizontalButtonsContainer
import classifieds.yalla.features.filter.formatPriceHint
import classifieds.yalla.features.filter.priceVisualTransformation
import classifieds.yalla.features.filter.v2.widgets.CurrencySelectorMenu
import classifieds.yalla.features.filter.v2.widgets.FromToPriceValue
import classifieds.yalla.features.search.params.price.FeedPriceParamBundle
import classifieds.yalla.shared.compose.widgets.ClearFilterAction
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import models.toFilterParamValue
import com.lalafo.R
import androidx.compose.ui.text.input.KeyboardType

/**
 * Holds the same bundle that the base dialog receives, so the layout can read the currency pair
 * directly while the view model gets it through setBundle.
 */
class FilterPriceParamControllerV2(
    private val viewModel: FilterPriceParamViewModelV2,
    private val bundle: FeedPriceParamBundle
) : BaseBottomSheetDialogCompose(bundle, viewModel) {
    /**
     * Runs once at construction, so the sheet is marked focusable before any content is composed.
     */
    init {
        setFocusable(true)
    }

    @Composable
    override fun ContentUI() {
        // This sits in the composable body, so it runs again on every recomposition rather than
        // once.
        setDraggable(true)
        ApplicationTheme {
            Surface(
                color = AppTheme.colors.background,
                shape = RoundedCornerShape(topStart = Spacing.medium, topEnd = Spacing.medium)
            ) {
                // The keyboard controller can be null, so every use goes through a safe call and
                // hiding the keyboard is then skipped.
                val keyboardController = LocalSoftwareKeyboardController.current
                val toolbarTitle by viewModel.nameFlow.collectAsState()
                val buttonState by viewModel.applyButtonState.collectAsState()
                // remember keeps one FocusRequester across recompositions, so both price fields
                // share a stable requester.
                val focusRequester = remember { FocusRequester() }
                val focusManager = LocalFocusManager.current

                // This is true only when the first currency's value is non-null and non-empty. For
                // example, a null firstCurrency gives false, which hides the selector and uses the
                // 220.dp height. The second currency is not checked here.
                val isCurrencySelectionVisible = !bundle.param.firstCurrency?.value.isNullOrEmpty()
                // The sheet height is fixed, so its content must fit within 300.dp or 220.dp. It
                // is not sized to wrap its content.
                Scaffold(
                    // Taller sheet when the currency selector is shown
                    modifier = Modifier.height(300.dp.takeIf { isCurrencySelectionVisible } ?: 220.dp),
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(
                                    text = toolbarTitle ?: "",
                                    style = AppTheme.typography.heading,
                                )
                            },
                            navigationIcon = {
                                IconButton(onClick = ::dismiss) {
                                    // A null contentDescription means the close icon exposes no
                                    // label to accessibility services.
                                    Icon(Icons.Default.Close, contentDescription = null)
                                }
                            },
                            actions = {
                                ClearFilterAction(
                                    onClearFilter = {
                                        keyboardController?.hide()
                                        viewModel.resetAndRefresh()
                                    },
                                    resetString = stringResource(R.string.filter_v2_clear_all)
                                )
                            },
                        )
                    },
                    bottomBar = {
                        HorizontalButtonsContainer(
                            content = {
                                Button(
                                    {
                                        // Taps made while the button shows loading are ignored, so
                                        // a pending apply cannot be started twice. applyAndClose
                                        // is called before dismiss, so the apply request is issued
                                        // while the view model is still attached.
                                        if (!buttonState.isLoading) {
                                            viewModel.applyAndClose()
                                            dismiss()
                                        }
                                    },
                                    {
                                        // The label comes entirely from the view model's button
                                        // state, so it can change, for example to show a result
                                        // count, without any change here.
                                        Text(buttonState.text)
                                    },
                                    Modifier.fillMaxWidth().a().animateContentSize(),
                                    buttonState.isEnabled,
                                    buttonState.isLoading,
                                )
                            }
                        )
                    }
                ) {
                    // Applying the Scaffold's inner padding keeps the fields from sliding under
                    // the top bar and the bottom button.
                    Column(Modifier.padding(it)) {
                        val selectedCurrency by viewModel.paramFlow.collectAsState()
                        val toText by viewModel.toFlow.collectAsState()
                        val fromText by viewModel.fromFlow.collectAsState()
                        val fromPlaceholder by viewModel.minPlaceholder.collectAsState()
                        val toPlaceholder by viewModel.maxPlaceholder.collectAsState()

                        // The same handler receives clicks on both currencies. The clicked value
                        // is what tells them apart, and the selected one is read back through
                        // paramFlow.
                        if (isCurrencySelectionVisible) {
                            CurrencySelectorMenu(
                                Modifier
                                    .padding(bottom = 16.dp, start = 16.dp, end = 16.dp)
                                    .align(Alignment.j()),
                                bundle.param.firstCurrency!!.toFilterParamValue(),
                                bundle.param.secondCurrency!!.toFilterParamValue(),
                                selectedCurrency,
                                viewModel::onCurrencyClicked,
                                viewModel::onCurrencyClicked,
                            )
                        }
                        // Each field's TextFieldValue is rebuilt from the plain string on every
                        // recomposition, with the cursor at the end. For example, "1500" gets
                        // TextRange(4). Any selection or cursor position set inside the field is
                        // therefore replaced by the end position after each update. Input is
                        // capped at 11 characters per field. Losing focus in either field (it ==
                        // false) calls resetValues, while gaining focus does nothing.
                        FromToPriceValue(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            focusManager = focusManager,
                            requester = focusRequester,
                            visualTransformation = priceVisualTransformation(),
                            keyboardType = KeyboardType.Number,
                            fromText = TextFieldValue(fromText, TextRange(fromText.length)),
                            fromLabel = formatPriceHint(stringResource(R.string.filter_v2_from), fromPlaceholder),
                            fromMaxLength = 11,
                            fromSave = { value ->
                                viewModel.setFromPrice(value.text)
                            },
                            deleteFrom = viewModel::clearFromChanged,
                            onFromFocusChanged = {
                                if (!it) viewModel.resetValues()
                            },
                            toText = TextFieldValue(toText, TextRange(toText.length)),
                            toLabel = formatPriceHint(stringResource(R.string.filter_v2_to), toPlaceholder),
                            toMaxLength = 11,
                            toSave = { value ->
                                viewModel.setToPrice(value.text)
                            },
                            deleteTo = viewModel::clearToChanged,
                            onToFocusChanged = {
                                if (!it) viewModel.resetValues()
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * The base setup runs first, and only then does the view model receive the bundle, which
     * supplies the parameter its flows are built from.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
