/*
 * Shows a bottom sheet where the user picks a from/to range for one filter parameter, either by
 * typing numbers or by tapping preset values. The controller only draws the UI: every value it
 * shows comes from the view model's state flows, and every edit, tap or clear goes back to the
 * view model as a call. Typed text and tapped presets both end up in fromText and toText, so the
 * text fields and the highlight in the two preset lists share one source. The view model is given
 * the bundle in setupViewModel, and the apply button hands the result over before the sheet
 * closes.
 */
package classifieds.yalla.features.filter.v2.dropdown.from_to_list

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.lalafo.R
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.button.Button
import classifieds.yalla.features.ad.presentation.widget.HorizontalButtonsContainer
import classifieds.yalla.features.filter.formatNum
import classifieds.yalla.features.filter.param.dropdown.fromto.FilterDropdownFromToParamBundle
import classifieds.yalla.features.filter.root
import classifieds.yalla.features.filter.v2.widgets.FilterTextFields
import classifieds.yalla.filter.domain.model.params.FilterParamValue
import classifieds.yalla.shared.compose.widgets.AppBar
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom-sheet controller tied to one parameter bundle and its view model. Both are passed to
 * the base class too, so the base class and this class work on the same instances.
 */
class FilterDropdownFromToParamControllerV2(
    private val bundle: FilterDropdownFromToParamBundle,
    private val viewModel: FilterDropdownFromToParamViewModelV2,
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    @Composable
    override fun ContentUI() {
        // These run on every recomposition of ContentUI, so the sheet is pushed back to the
        // expanded state and stays draggable each time this content recomposes.
        setState(BottomSheetBehavior.STATE_EXPANDED)
        setDraggable(true)

        AppTheme {
            // remember keeps one FocusRequester across recompositions. A new one on each pass
            // would no longer be the one attached to the text field.
            val focusRequester = remember { FocusRequester() }
            val focusManager = LocalFocusManager.current
            Surface(
                modifier = Modifier
                    .systemBarsPadding()
                    .imePadding(),
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp
                ),
                color = colorResource(id = R.color.themed_popup_color)
            ) {
                Scaffold(
                    modifier = Modifier.root(),
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(
                                    text = bundle.param.name,
                                    style = AppTheme.typography.heading6
                                )
                            },
                            navigationIcon = {
                                IconButton(
                                    onClick = ::dismiss,
                                    content = {
                                        Icon(
                                            painter = painterResource(R.drawable.ic_close_16),
                                            contentDescription = null
                                        )
                                    }
                                )
                            },
                            actions = {
                                AppBar(
                                    onClick = viewModel::clearSelection,
                                    title = stringResource(R.string.filter_v2_clear_all)
                                )
                            }
                        )
                    },
                    bottomBar = {
                        val buttonState by viewModel.buttonState.collectAsState()
                        HorizontalButtonsContainer {
                            Button(
                                onClick = {
                                    if (!buttonState.isLoading) {
                                        viewModel.applyResult()
                                        dismiss()
                                    }
                                },
                                content = {
                                    Text(text = buttonState.caption)
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .navigationBarsPadding()
                                    .animateContentSize(),
                                enabled = buttonState.isEnabled,
                                loading = buttonState.isLoading
                            )
                        }
                    }
                ) {

                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {

                        // All four values are state flows from the view model. Any change to them
                        // recomposes this column and rebuilds the fields below.
                        val fromText by viewModel.fromText.collectAsState()
                        val toText by viewModel.toText.collectAsState()
                        val fromLabelValue by viewModel.fromLabelValue.collectAsState()
                        val toLabelValue by viewModel.toLabelValue.collectAsState()

                        // The field value is rebuilt from the plain string on each recomposition,
                        // with the cursor collapsed at the end. For "1500" this gives
                        // TextRange(4), so the cursor always sits after the last character.
                        val fromTfv = TextFieldValue(
                            text = fromText,
                            selection = TextRange(fromText.length)
                        )

                        // The visible label joins the localized "from" text with fromLabelValue
                        // through formatNum. It is recomputed whenever fromLabelValue changes.
                        val fromLabel = formatNum(
                            stringResource(R.string.filter_v2_from),
                            fromLabelValue
                        )

                        val toTfv = TextFieldValue(
                            text = toText,
                            selection = TextRange(toText.length)
                        )

                        val toLabel = formatNum(
                            stringResource(R.string.filter_v2_to),
                            toLabelValue
                        )

                        // Both fields take numeric keyboards and have an 11-character limit.
                        // Losing focus on either the from field or the to field calls the same
                        // resetTo on the view model.
                        FilterTextFields(
                            modifier = Modifier,
                            focusManager = focusManager,
                            textFieldFocusRequester = focusRequester,
                            keyboardType = KeyboardType.Number,
                            fromTfv = fromTfv,
                            fromTfvLabel = fromLabel,
                            fromMaxLength = 11,
                            onFromTfvValueChange = { viewModel.onFromChanged(it.text) },
                            fromClearClick = viewModel::clearFromInputParam,
                            onFromFocusChanged = { focused ->
                                if (!focused) viewModel.resetTo()
                            },
                            toTfv = toTfv,
                            toTfvLabel = toLabel,
                            toMaxLength = 11,
                            onToTfvValueChange = { viewModel.onToChanged(it.text) },
                            toClearClick = viewModel::clearToInputParam,
                            onToFocusChanged = { focused ->
                                if (!focused) viewModel.resetTo()
                            }
                        )

                        // The two preset lists sit side by side with equal width. Both show the
                        // same values: the left one writes to "from" and the right one writes to
                        // "to".
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Spacing.horizontalPadding),
                            horizontalArrangement = Arrangement.spacedBy(Spacing.horizontalPadding)
                        ) {
                            // One paramValues list feeds both columns, so any change to it updates
                            // the two lists together.
                            val paramValues by viewModel.paramValues.collectAsState()

                            // A preset is highlighted when its text exactly equals the current
                            // from text. Typing a value identical to a preset therefore highlights
                            // that preset as well.
                            FilterParaValuesList(
                                values = paramValues,
                                selectedValue = fromText,
                                itemClick = viewModel::updateFromInputParam
                            )

                            FilterParaValuesList(
                                values = paramValues,
                                selectedValue = toText,
                                itemClick = viewModel::updateToInputParam
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The base setup runs first, then the view model gets the bundle, so the flows read in
     * ContentUI are driven by this parameter.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.init(bundle)
    }

    /**
     * Needed because animateItemPlacement is an experimental foundation API. The RowScope receiver
     * is what lets the list call weight.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun RowScope.FilterParaValuesList(
        values: List<FilterParamValue>,
        selectedValue: String,
        itemClick: (FilterParamValue) -> Unit
    ) {
        // weight(1f) makes each of the two lists take half of the row. The 80dp bottom padding
        // shortens each list's viewport by that amount.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 80.dp),
        ) {

            // One row is emitted per value, and each row animates to its new position when the
            // list order changes.
            items(values) { paramValue ->
                FilterParamValueItem(
                    modifier = Modifier.animateItemPlacement(),
                    item = paramValue,
                    isSelected = paramValue.text == selectedValue,
                    itemClick = itemClick
                )
            }
        }
    }

    @Composable
    private fun FilterParamValueItem(
        modifier: Modifier = Modifier,
        item: FilterParamValue,
        isSelected: Boolean,
        itemClick: (FilterParamValue) -> Unit
    ) {
        // A tap sends a copy of the item with isClicked flipped from the current selection. An
        // unselected item goes out with isClicked = true, and the selected one with isClicked =
        // false, so the view model can tell a select from a deselect.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(50.dp)
                .clickable { itemClick(item.copy(isClicked = !isSelected)) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text takes all the width that the optional check icon leaves free. The selected
            // item gets the primary color and bold weight, the others the secondary color and
            // normal weight.
            Text(
                modifier = Modifier
                    .weight(1f),
                text = item.text,
                style = AppTheme.typography.buttonLarge,
                color = if (isSelected) {
                    AppTheme.colors.primary
                } else {
                    AppTheme.colors.secondaryColor.primary
                },
                fontWeight = if (isSelected) {
                    FontWeight.Bold
                } else {
                    FontWeight.Normal
                }
            )

            // The check mark is drawn only for the selected row. Color.Unspecified keeps the
            // drawable's own colors instead of tinting it.
            if (isSelected) {
                Icon(
                    painter = painterResource(R.drawable.ic_photo_selected),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = Spacing.iconSpacing)
                        .size(20.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }
}
