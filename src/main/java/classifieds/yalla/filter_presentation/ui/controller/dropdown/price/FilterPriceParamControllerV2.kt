/*
 * A bottom sheet where the user enters a from/to price range and, when the bundle's param has a
 * non-empty first currency, picks one of two currencies. ContentUI wraps ContentBody in the theme
 * and a top-rounded surface. ContentBody collects the view model's flows into Compose state and
 * builds a scaffold with a title and clear-all bar, the input fields and an apply button. Each
 * keystroke is forwarded to the view model, filters are applied whenever either field loses focus,
 * and the apply button sends the result and closes the sheet. setupViewModel hands the bundle to
 * the view model after the base setup.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.price

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.button.AppButton
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.presentation_base.widget.HorizontalButtonsContainer
import classifieds.yalla.presentation_base.widget.ToolbarTextButtonNew
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import filter.extensions.appendFormattedNumber
import filter.extensions.groupedDigitsTransformation
import androidx.compose.ui.res.stringResource
import app.filter.mapping.toParamValue
import com.lalafo.R.string as StringResources
import common.model.ApplyButtonUIState
import classifieds.yalla.filter_presentation.ui.widgets.FilterCurrencyWidgetNew
import classifieds.yalla.filter_presentation.ui.widgets.FilterFromToInputWidgetNew

/**
 * Keeps the view model and bundle for the dialog's whole life; the bundle's param decides whether
 * the currency widget is shown and supplies both currencies for it.
 */
abstract class FilterPriceParamControllerV2(
    private val viewModel: FilterPriceParamViewModelV2,
    private val bundle: FilterPriceParamBundle
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    init {
        // Set in the initializer, so it is already true before ContentUI first composes and the
        // text fields ask for focus and the keyboard.
        focusable = true
    }

    @Composable
    override fun ContentUI() {
        // Assigned on every recomposition of ContentUI rather than once, so the sheet stays
        // draggable each time the content is rebuilt.
        isDraggable = true

        AppTheme {
            Surface(
                shape = RoundedCornerShape(
                    topStart = Spacing.space12,
                    topEnd = Spacing.space12
                ),
                color = AppTheme.colors.background
            ) {
                ContentBody()
            }
        }
    }

    @Composable
    private fun ContentBody() {
        val keyboardController = LocalSoftwareKeyboardController.current
        // Despite its name, nameFlow supplies the title text, which may be null and is shown as
        // empty.
        val paramUiState by viewModel.nameFlow.collectAsState()
        // The view model's generic state flow carries the apply button's text, enabled flag and
        // progress flag.
        val applyButtonUiState by viewModel.state.collectAsState()

        val fromToFocusRequester = remember {
            FocusRequester()
        }

        val focusManager = LocalFocusManager.current
        // Only firstCurrency is checked: a null currency or an empty value gives false, which
        // hides the currency widget and picks the 220 dp height over the 300 dp one.
        val hasCurrency = !bundle.param.firstCurrency?.value.isNullOrEmpty()

        // The currency selector needs extra room
        Scaffold(
            modifier = Modifier.height(if (!hasCurrency) 220.dp else 300.dp),
            topBar = { TopBarContent(paramUiState, keyboardController) },
            bottomBar = { ActionsContent(applyButtonUiState) },
        ) { paddingValues ->
            FieldsContent(
                paddingValues,
                fromToFocusRequester,
                focusManager,
                hasCurrency
            )
        }
    }

    @Composable
    private fun TopBarContent(
        paramUiState: String?,
        keyboardController: SoftwareKeyboardController?
    ) {
        TopAppBar(
            title = { TitleSlot(paramUiState) },
            navigationIcon = {
                IconButton(onClick = ::dismiss) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            },
            actions = {
                TopBarSlot(keyboardController)
            }
        )
    }

    @Composable
    private fun TitleSlot(paramUiState: String?) {
        Text(text = paramUiState.orEmpty(), style = AppTheme.typography.toolbarTitle)
    }

    @Composable
    private fun TopBarSlot(keyboardController: SoftwareKeyboardController?) {
        ToolbarTextButtonNew(
            text = stringResource(StringResources.filter_v2_clear_all),
            onClick = {
                hideAndClear(keyboardController)
            },
        )
    }

    /**
     * The keyboard is hidden before the clear, so the sheet is not left with an open keyboard over
     * emptied fields.
     */
    private fun hideAndClear(
        keyboardController: SoftwareKeyboardController?
    ) {
        keyboardController?.hide()
        viewModel.clearAll()
    }

    @Composable
    private fun ActionsContent(applyButtonUiState: ApplyButtonUIState) {
        HorizontalButtonsContainer {
            ButtonsContent(applyButtonUiState)
        }
    }

    @Composable
    private fun ButtonsContent(applyButtonUiState: ApplyButtonUIState) {
        AppButton(
            onClick = {
                // Ignore taps while the result is still loading
                val isLoading = applyButtonUiState.showApplyButtonProgress
                if (!isLoading) {
                    // The result is sent before dismiss, so the view model gets the call while the
                    // sheet is still showing.
                    viewModel.sendResult()
                    dismiss()
                }
            },
            content = {
                Text(text = applyButtonUiState.applyButtonText)
            },
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .animateContentSize(),
            enabled = applyButtonUiState.applyButtonEnable,
            isLoading = applyButtonUiState.showApplyButtonProgress,
        )
    }

    @Composable
    private fun FieldsContent(
        paddingValues: PaddingValues,
        fromToFocusRequester: FocusRequester,
        focusManager: FocusManager,
        hasCurrency: Boolean,
    ) {
        Column(modifier = Modifier.padding(paddingValues)) {
            // These flow names do not match their roles here: paramFlow is the selected currency,
            // filterState is the "to" text, searchResults is the "from" text, and items and
            // selectedItems give the hint numbers shown in the placeholders.
            val selectedCurrency by viewModel.paramFlow.collectAsState()
            val toValue by viewModel.filterState.collectAsState()
            val fromValue by viewModel.searchResults.collectAsState()
            val fromHintValue by viewModel.items.collectAsState()
            val toHintValue by viewModel.selectedItems.collectAsState()
            // remember has no key, so these start from the first collected values with the cursor
            // at the end; for example "1500" gives a cursor at index 4. Later state changes are
            // handled by the text check below rather than by resetting this state.
            var fromField by remember { mutableStateOf(TextFieldValue(fromValue, TextRange(fromValue.length))) }
            var toField by remember { mutableStateOf(TextFieldValue(toValue, TextRange(toValue.length))) }

            // The currency widget is composed only when hasCurrency is true. Both currency taps
            // call the same setSelectedParam, and the widget passes the tapped value.
            if (hasCurrency) {
                val fieldsModifier = Modifier
                    .padding(
                        start = Spacing.space16,
                        end = Spacing.space16,
                        bottom = Spacing.space8
                    )
                    .align(Alignment.CenterHorizontally)
                // The non-null assertions depend on hasCurrency, which has already confirmed
                // firstCurrency only; each currency is mapped with toParamValue before it goes to
                // the widget.
                val firstValue = bundle.param.firstCurrency!!.toParamValue()
                val secondValue = bundle.param.secondCurrency!!.toParamValue()
                FilterCurrencyWidgetNew(
                    modifier = fieldsModifier,
                    firstCurrency = firstValue,
                    secondCurrency = secondValue,
                    selectedCurrency = selectedCurrency,
                    onFirstClick = viewModel::setSelectedParam,
                    onSecondClick = viewModel::setSelectedParam
                )
            }

            // Each field keeps the last edited value, selection included, while its text matches
            // the string state; otherwise it is rebuilt with the cursor at the end. Both fields are
            // capped at 11 characters before grouped-digit formatting is applied for display.
            FilterFromToInputWidgetNew(
                modifier = Modifier.padding(
                    horizontal = Spacing.space16
                ),
                focusRequester = fromToFocusRequester,
                focusManager = focusManager,
                visualTransformation = groupedDigitsTransformation(),
                fromImeAction = ImeAction.Next,
                fromValue = if (fromField.text == fromValue) fromField else TextFieldValue(fromValue, TextRange(fromValue.length)),
                fromPlaceholder = stringResource(StringResources.filter_v2_from).appendFormattedNumber(fromHintValue),
                fromMaxLength = 11,
                onFromInputChanged = { value -> fromField = value; viewModel.onFromValueChanged(value.text) },
                onClearFromButtonClick = viewModel::resetAndUpdate,
                toValue = if (toField.text == toValue) toField else TextFieldValue(toValue, TextRange(toValue.length)),
                toPlaceholder = stringResource(StringResources.filter_v2_to).appendFormattedNumber(toHintValue),
                toMaxLength = 11,
                onToInputChanged = { value -> toField = value; viewModel.onToValueChanged(value.text) },
                onClearToButtonClick = viewModel::clearFromValue,
                onFocusToValueChanged = {
                    if (!it) viewModel.applyFilters()
                },
                onFocusFromValueChanged = {
                    if (!it) viewModel.applyFilters()
                }
            )
        }
    }

    /**
     * The base setup runs first, and the bundle is handed to the view model after it.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
