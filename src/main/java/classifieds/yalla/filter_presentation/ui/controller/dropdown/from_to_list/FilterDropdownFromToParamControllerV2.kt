/*
 * Shows a draggable bottom-sheet dialog for picking a numeric from/to range for one filter
 * parameter, with two number inputs above two side-by-side lists of the same parameter values.
 * Everything shown comes from flows on the view model, collected in Compose, so the view model is
 * the single source of state. User actions go back to the view model: typing, clear buttons, list
 * taps, losing field focus (applyFilters), clear-all, and the apply button (onApplyClicked, then
 * dismiss). setupViewModel hands the bundle to the view model after the base setup has run.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_list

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.button.AppButton
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.design_system.design.compose.TopAppBar
import app.filter3.FilterParamValue
import classifieds.yalla.presentation_base.widget.HorizontalButtonsContainer
import classifieds.yalla.presentation_base.widget.ToolbarTextButtonNew
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import com.lalafo.R.drawable as Drawables
import filter.extensions.appendFormattedNumber
import filter.extensions.setDialogHeight
import com.lalafo.R.string as Strings
import classifieds.yalla.filter_presentation.ui.widgets.FilterFromToInputWidgetNew

/**
 * Abstract and given its bundle and view model at construction; both go to the base dialog, the
 * bundle's param name titles the toolbar, and the same bundle is passed to the view model in
 * setupViewModel.
 */
abstract class FilterDropdownFromToParamControllerV2(
        private val bundle: FilterDropdownFromToParamBundle,
        private val viewModel: FilterDropdownFromToParamViewModelV2,
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    /**
     * Declared on RowScope so weight(1f) can be used, letting the two lists in one Row split its
     * width equally; the 80.dp bottom padding keeps the last items clear of space at the bottom of
     * the sheet.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun RowScope.FilterParaValuesList(
            list: List<FilterParamValue>,
            selectedValue: String,
            itemClick: (FilterParamValue) -> Unit,
    ) {
        LazyColumn(
                modifier = Modifier
                        .weight(1f)
                        .padding(bottom = 80.dp),
        ) {
            // A row counts as selected when its name equals selectedValue exactly, so typed text
            // that matches a value's name, such as "100", highlights that row in the matching
            // list.
            items(list) { item ->
                FilterParamValueItem(
                        modifier = Modifier.animateItemPlacement(),
                        item = item,
                        selected = item.name == selectedValue,
                        onClick = itemClick
                )
            }
        }
    }

    /**
     * Draws one value row 50.dp high whose label turns medium-weight and primary-coloured when
     * selected, with a trailing check icon.
     */
    @Composable
    private fun FilterParamValueItem(
            modifier: Modifier = Modifier,
            item: FilterParamValue,
            selected: Boolean,
            onClick: (FilterParamValue) -> Unit
    ) {
        // The click passes a copy of item with selected inverted rather than the item itself;
        // tapping an unselected row sends selected = true, tapping the highlighted one sends
        // selected = false, and the list item is left unchanged.
        Row(
                modifier = modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .clickable { onClick(item.copy(selected = !selected)) },
                verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                    modifier = Modifier.weight(1f),
                    text = item.name,
                    style = AppTheme.typography.body,
                    fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
                    color = if (selected) AppTheme.colors.primary else AppTheme.colors.text.primary
            )

            if (selected) {
                // Tint Color.Unspecified draws the drawable in its own colours instead of tinting
                // it with the content colour.
                Icon(
                        modifier = Modifier
                                .padding(start = Spacing.iconPadding)
                                .size(20.dp),
                        painter = painterResource(Drawables.ic_photo_selected),
                        tint = Color.Unspecified,
                        contentDescription = null,
                )
            }
        }
    }

    /**
     * Builds the whole sheet: a toolbar with close, title and clear-all, the range inputs and
     * lists as body, and the apply button as the bottom bar.
     */
    @Composable
    override fun ContentUI() {
        // Runs on every recomposition, so the sheet state and draggable flag are reapplied each
        // time the content recomposes, not just once.
        this.setState(3)
        this.isDraggable = true

        AppScaffold {
            // Remembered so the same FocusRequester survives recomposition and the input widget
            // keeps a stable handle for moving focus.
            val focusRequester = remember { FocusRequester() }
            // Despite its name this holds the focus manager, which is passed to the input widget
            // as focusManager.
            val view = LocalFocusManager.current
            Surface(
                    modifier = Modifier
                            .navigationBarsPadding()
                            .statusBarsPadding(),
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            ) {
                // setDialogHeight sizes the inner scaffold; the rounded top corners come from the
                // surrounding Surface.
                Scaffold(
                        modifier = Modifier.setDialogHeight(),
                        topBar = {
                            TopAppBar(
                                    navigationIcon = {
                                        IconButton(
                                                onClick = { dismiss() },
                                        ) {
                                            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                                        }
                                    },
                                    title = {
                                        Text(
                                                text = bundle.param.name,
                                                style = AppTheme.typography.title
                                        )
                                    },
                                    actions = {
                                        ToolbarTextButtonNew(
                                                onClick = viewModel::onClearAllClicked,
                                                text = stringResource(Strings.filter_v2_clear_all)
                                        )
                                    }
                            )
                        },

                        bottomBar = {
                            val state = viewModel.state.collectAsState()
                            HorizontalButtonsContainer {
                                // The state is collected inside the bottomBar lambda, so changes
                                // to button text, enabled flag or progress only recompose the
                                // button area.
                                AppButton(
                                        onClick = {
                                            // Taps are ignored while the apply action is in progress.
                                            if (!state.value.showApplyButtonProgress) {
                                                // The view model is told to apply before the dialog
                                                // is dismissed, so the apply request is issued while
                                                // the controller is still showing.
                                                viewModel.onApplyClicked()
                                                dismiss()
                                            }
                                        },
                                        content = {
                                            Text(text = state.value.applyButtonText)
                                        },
                                        modifier = Modifier
                                                .fillMaxWidth()
                                                .imePadding()
                                                .animateContentSize(),
                                        enabled = state.value.applyButtonEnable,
                                        isLoading = state.value.showApplyButtonProgress,
                                )
                            }
                        }
                ) {
                    Column(
                            modifier = Modifier.fillMaxWidth()
                    ) {
                        // The from field's text is read from searchResults, the to field's text
                        // from filterState, and the two placeholder numbers from items and
                        // selectedItems; these same texts also decide which list rows are
                        // highlighted below.
                        val fromText by viewModel.searchResults.collectAsState()
                        val toText by viewModel.filterState.collectAsState()
                        val fromHint by viewModel.items.collectAsState()
                        val toHint by viewModel.selectedItems.collectAsState()
                        // Each TextFieldValue is rebuilt from the view model text on every
                        // recomposition with the cursor set to the end, e.g. "2500" gets selection
                        // 4, so after each change the cursor sits at the end; each field accepts
                        // at most 11 characters.
                        FilterFromToInputWidgetNew(
                                modifier = Modifier,
                                focusManager = view,
                                focusRequester = focusRequester,
                                keyboardType = KeyboardType.Number,
                                fromValue = TextFieldValue(text = fromText, selection = TextRange(fromText.length)),
                                fromPlaceholder = stringResource(Strings.filter_v2_from).appendFormattedNumber(fromHint),
                                onClearFromButtonClick = viewModel::onResetClicked,
                                toValue = TextFieldValue(text = toText, selection = TextRange(toText.length)),
                                toPlaceholder = stringResource(Strings.filter_v2_to).appendFormattedNumber(toHint),
                                onClearToButtonClick = viewModel::onClearClicked,
                                fromMaxLength = 11,
                                onFromInputChanged = { value -> viewModel.onFromTextChanged(value.text) },
                                onFocusFromValueChanged = { focused ->
                                    if (!focused) {
                                        // Moving focus out of the from field triggers
                                        // applyFilters; focus gained is ignored.
                                        viewModel.applyFilters()
                                    }
                                },
                                toMaxLength = 11,
                                onToInputChanged = { value -> viewModel.onToTextChanged(value.text) },
                                onFocusToValueChanged = { focused ->
                                    if (!focused) {
                                        // Same rule for the to field: only losing focus calls
                                        // applyFilters.
                                        viewModel.applyFilters()
                                    }
                                },
                        )
                        // Both lists sit in one padded Row and get equal width through the weight
                        // set inside FilterParaValuesList.
                        Row(
                                modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = Spacing.contentPadding),
                                horizontalArrangement = Arrangement.spacedBy(Spacing.contentPadding)
                        ) {
                            // getValuesFlow() is called on each recomposition of this Row, and the
                            // same list feeds both columns, so the from and to lists always show
                            // identical values.
                            val values by viewModel.getValuesFlow().collectAsState()
                            // Left list: highlights the value matching the from text and sends
                            // taps to onFromItemSelected.
                            FilterParaValuesList(
                                    list = values,
                                    selectedValue = fromText,
                                    itemClick = viewModel::onFromItemSelected
                            )
                            // Right list: highlights the value matching the to text and sends taps
                            // to onToItemSelected.
                            FilterParaValuesList(
                                    list = values,
                                    selectedValue = toText,
                                    itemClick = viewModel::onToItemSelected
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls the base setup first, then gives the view model the bundle, so setBundle runs after
     * whatever the base class prepares.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
