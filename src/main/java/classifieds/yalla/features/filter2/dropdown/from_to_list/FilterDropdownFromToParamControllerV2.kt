/*
 * Shows a bottom sheet where the user picks a "from–to" range for one filter parameter, either by
 * typing into two number fields or by tapping entries in two side-by-side lists of the parameter's
 * values. The view model holds all state as flows: the text of each field, the numbers used in the
 * field labels, the value list and the apply button's state. The Compose content collects these
 * flows and passes every edit, tap, clear and focus loss back to the view model as a call.
 * setupViewModel gives the view model the bundle after the base setup has run. Applying submits
 * the result and then dismisses the sheet.
 */
package classifieds.yalla.features.filter2.dropdown.from_to_list

import android.annotation.SuppressLint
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.YallaTheme
import classifieds.yalla.design_system.design.compose.button.Button
import classifieds.yalla.features.ad.presentation.widget.HorizontalButtonsContainer
import classifieds.yalla.features.filter.param.dropdown.fromto.FilterDropdownFromToParamBundle
import classifieds.yalla.features.filter2.formatLabel
import classifieds.yalla.features.filter2.screenModifier
import classifieds.yalla.features.filter2.widgets.FilterFromToInputWidgetNew
import classifieds.yalla.filter.domain.model.params.FilterParamValue
import classifieds.yalla.shared.compose.widgets.AppBar
import classifieds.yalla.shared.dialog.bottom_sheet.BaseBottomSheetDialogCompose
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.compose.ui.res.stringResource as localizedStringResource
import com.lalafo.R

/**
 * Draws the dialog from the bundle's parameter. All range state comes from the supplied view
 * model, so this class keeps no state of its own apart from the sheet settings it assigns.
 */
class FilterDropdownFromToParamControllerV2(
    private val bundle: FilterDropdownFromToParamBundle,
    private val viewModel: FilterDropdownFromToParamViewModelV2,
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    override fun ContentUI() {
        // Asks for a fully expanded sheet that stays draggable. These assignments run again on
        // every recomposition of this content.
        state = BottomSheetBehavior.STATE_EXPANDED
        isDraggable = true
        YallaTheme {
            // remember keeps one FocusRequester across recompositions, and the from/to input
            // widget shares it. A new instance on each pass would lose the focus target.
            val focusRequester: FocusRequester = remember { FocusRequester() }
            val focusManager: FocusManager = LocalFocusManager.current
            Surface(
                modifier = Modifier
                    .navigationBarsPadding()
                    .statusBarsPadding(),
                color = colorResource(id = R.color.themed_popup_color),
                shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)
            ) {
                // The top bar holds close and "clear all", the bottom bar holds the apply button,
                // and the body holds the inputs and the value lists.
                Scaffold(
                    modifier = Modifier.screenModifier(),
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(text = bundle.param.name,
                                    style = AppTheme.typography.h6
                                )
                            },
                            navigationIcon = {
                                IconButton(onClick = { dismiss() }) {
                                    Icon(
                                        imageVector = Icons.Default.Close,
                                        contentDescription = null,
                                    )
                                }
                            },
                            actions = {
                                AppBar(
                                    onClick = viewModel::clearSelection,
                                    text = localizedStringResource(R.string.filter_v2_clear_all)
                                )
                            }
                        )
                    },
                    bottomBar = {
                        val buttonState = viewModel.getApplyEnabled().collectAsState()
                        HorizontalButtonsContainer(content = {
                            Button(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .imePadding()
                                    .animateContentSize(),
                                enabled = buttonState.value.isEnabled,
                                isLoading = buttonState.value.isLoading,
                                onClick = {
                                    if (!buttonState.value.isLoading) {
                                        // Taps are ignored while the button shows loading.
                                        // Otherwise the result is submitted first and the sheet is
                                        // dismissed second.
                                        viewModel.submitResult()
                                        dismiss()
                                    }
                                },
                                content = {
                                    Text(
                                        text = buttonState.value.buttonText
                                    )
                                }
                            )
                        })
                    },
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        // The field texts feed both the text inputs and the list highlighting. The
                        // separate number flows only feed the field labels through formatLabel.
                        val fromValue = viewModel.getFromValue().collectAsState()
                        val toValue = viewModel.getToValue().collectAsState()
                        val fromNumber = viewModel.getFromNumber().collectAsState()
                        val toNumber = viewModel.getToNumber().collectAsState()
                        // Both TextFieldValues are rebuilt from the view model's text on each
                        // recomposition, with the cursor placed at the end. For example, "1500"
                        // gives TextRange(4), so the caret stays after the last digit even when
                        // the text is set from a list tap. Each field accepts at most 11
                        // characters.
                        FilterFromToInputWidgetNew(
                            modifier = Modifier,
                            focusManager = focusManager,
                            focusRequester = focusRequester,
                            keyboardType = KeyboardType.Number,
                            fromValue = TextFieldValue(fromValue.value, selection = TextRange(fromValue.value.length)),
                            fromLabel = formatLabel(localizedStringResource(R.string.filter_v2_from), fromNumber.value),
                            fromMaxLength = 11,
                            onFromValueChange = {
                                viewModel.updateFromInputText(it.text)
                            },
                            onFromClearSelection = viewModel::clearFromInputParam,
                            onFromFocusChanged = {
                                if (!it) {
                                    // Only focus loss on the "from" field calls reloadFromCleared.
                                    // Gaining focus does nothing.
                                    viewModel.reloadFromCleared()
                                }
                            },
                            toValue = TextFieldValue(toValue.value, selection = TextRange(toValue.value.length)),
                            toLabel = formatLabel(localizedStringResource(R.string.filter_v2_to), toNumber.value),
                            toMaxLength = 11,
                            onToValueChange = {
                                viewModel.updateToInputText(it.text)
                            },
                            onToClearSelection = viewModel::clearToInputParam,
                            onToFocusChanged = {
                                if (!it) {
                                    // Focus loss on the "to" field makes the same
                                    // reloadFromCleared call as the "from" field, so leaving
                                    // either field triggers the same reload.
                                    viewModel.reloadFromCleared()
                                }
                            },
                        )
                        // The two lists sit in one row, each weighted 1f. They therefore split the
                        // width equally, with AppDimens.spacing() between them and at the sides.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = AppDimens.spacing()),
                            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing())
                        ) {
                            // Both columns show the same values list. Only the selected text used
                            // for highlighting and the callback differ between the two columns.
                            val valuesFlow = viewModel.getValuesFlow().collectAsState()
                            FilterParaValuesList(
                                values = valuesFlow.value,
                                selectedValue = fromValue.value
                            ) {
                                // A tap in the left column is sent as the "from" selection.
                                viewModel.updateFromInputParam(it)
                            }

                            FilterParaValuesList(
                                values = valuesFlow.value,
                                selectedValue = toValue.value
                            ) {
                                // A tap in the right column is sent as the "to" selection.
                                viewModel.updateToInputParam(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs a RowScope receiver so that weight(1f) can share the row's width with the sibling
     * list. The 80dp bottom padding keeps the last rows from ending flush with the bottom of the
     * body. A row counts as selected when its name equals the field text exactly. For example,
     * typing "200" highlights a value named "200", while "200 " highlights nothing. Items with
     * duplicate names would all be highlighted together. The opt-in is needed for
     * animateItemPlacement.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun RowScope.FilterParaValuesList(
        values: List<FilterParamValue>,
        selectedValue: String,
        itemClick: (value: FilterParamValue) -> Unit,
    ) {
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 80.dp)
        ) {
            // Items are given no key. Placement animation therefore follows each item's position
            // in the list rather than its identity.
            items(values) { item ->
                FilterParamValueItem(
                    modifier = Modifier.animateItemPlacement(),
                    item = item,
                    isSelected = item.name == selectedValue
                ) {
                    itemClick(it)
                }
            }
        }
    }

    /**
     * Draws one 50dp row with the value's name. When the row is selected, the text is bold in the
     * primary colour and a check icon appears. A click hands back a copy of the item with
     * isSelected flipped from the state shown. A highlighted item arrives with isSelected = false
     * and an unhighlighted one with true, and the list's own item is left unchanged.
     */
    @Composable
    private fun FilterParamValueItem(
        modifier: Modifier = Modifier,
        item: FilterParamValue,
        isSelected: Boolean,
        itemClick: (bundle: FilterParamValue) -> Unit,
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(50.dp)
                .clickable {
                    itemClick(
                        item.copy(
                            isSelected = !isSelected
                        )
                    )
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = item.name,
                color = if (isSelected) AppTheme.colors.primary else AppTheme.colors.text.primary,
                style = AppTheme.typography.body1,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            )

            // The icon is added only for the selected row. Its tint is Unspecified, so the
            // drawable keeps its own colours.
            if (isSelected) {
                Icon(
                    modifier = Modifier
                        .padding(start = AppDimens.paddingStart())
                        .size(20.dp),
                    painter = painterResource(id = R.drawable.ic_photo_selected),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }
        }
    }

    /**
     * The base setup runs first, then the bundle is passed to the view model. The flows that
     * ContentUI collects take their values from that bundle.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
