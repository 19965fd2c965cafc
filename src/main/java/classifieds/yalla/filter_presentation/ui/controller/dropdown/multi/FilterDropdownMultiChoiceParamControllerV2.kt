/*
 * Shows a bottom-sheet dialog where the user searches the values of one filter parameter, ticks
 * several of them and applies the choice. The view model receives the bundle in setupViewModel.
 * ContentUI then collects three of its flows: the visible values, the selected ids and the screen
 * state. Search edits, taps on values, clear-all and apply are each forwarded as one call to the
 * view model. The only state held here is the search field text. Apply ends the flow by calling
 * finishWithResult and then dismissing the sheet.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.multi

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.button.AppButton
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.presentation_base.widget.HorizontalButtonsContainer
import classifieds.yalla.presentation_base.widget.SearchTextField
import classifieds.yalla.presentation_base.widget.ToolbarTextButtonNew
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import androidx.compose.ui.res.stringResource
import filter.extensions.setDialogHeight
import com.lalafo.R as res
import classifieds.yalla.filter_presentation.ui.widgets.FilterMultiSelectNew
import classifieds.yalla.filter_presentation.ui.widgets.NothingFoundUINew

/**
 * Both constructor arguments are handed to the base dialog and also kept here, because the
 * composable content and setupViewModel read them directly.
 */
abstract class FilterDropdownMultiChoiceParamControllerV2 constructor(
    private val viewModel: FilterDropdownMultiChoiceParamViewModelV2,
    private val bundle: FilterDropdownMultiChoiceParamBundle
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    init {
        // Set once at construction, before any composition runs, unlike the sheet flags in
        // ContentUI.
        focusable = true
    }

    @Composable
    override fun ContentUI() {
        // These two assignments sit inside a composable body, so they run again on every
        // recomposition of ContentUI, not only when the sheet first opens.
        setState(3)
        isDraggable = true
        AppScaffold() {

                Surface(
                    shape = RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp
                    ),
                    color = AppTheme.colors.surfaces.primary
                ) {

                    // The controller can be null, which is why every hide call below uses a safe
                    // call.
                    val controller = LocalSoftwareKeyboardController.current

                    // Each collectAsState subscribes separately, so a change to the values, the
                    // selection or the button state recomposes the content that reads it.
                    val params by viewModel.filterParams.collectAsState()
                    val selectedIds by viewModel.results.collectAsState()
                    val valuState by viewModel.state.collectAsState()

                    Scaffold(
                        modifier = Modifier.setDialogHeight(),
                        topBar = {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                TopAppBar(
                                    navigationIcon = {
                                        IconButton(
                                            onClick = { dismiss() }
                                        ) {
                                            Icon(
                                                painter = painterResource(res.drawable.vector_ic_down_arrow_24),
                                                contentDescription = null
                                            )
                                        }
                                    },
                                    title = {
                                        Text(
                                            text = bundle.name,
                                            style = AppTheme.typography.toolbarTitle
                                        )
                                    },
                                    actions = {
                                        ToolbarTextButtonNew(
                                            onClick = {
                                                controller?.hide()
                                                viewModel.clearSelection()
                                            },
                                            text = stringResource(res.string.filter_v2_clear_all),
                                        )
                                    }
                                )

                                // remember keeps the text only while this content stays in
                                // composition. The view model never hands the text back, so this
                                // local value is what the field shows.
                                var searchText by remember { mutableStateOf(TextFieldValue("")) }
                                val spacing = Spacing.space16
                                // Every edit updates the local field first and then passes only
                                // the plain string to the view model. Cursor and selection stay
                                // local. Clearing resets both sides to an empty string, so the
                                // field and the filtered list agree.
                                SearchTextField(
                                    modifier = Modifier.padding(
                                        start = spacing,
                                        top = Spacing.space8,
                                        end = spacing,
                                        bottom = Spacing.space8
                                    ).fillMaxWidth(),
                                    value = searchText,
                                    onValueChange = {
                                        searchText = it
                                        viewModel.searchValueParam(it.text)
                                    },
                                    onClearButtonClick = {
                                        searchText = TextFieldValue("")
                                        viewModel.searchValueParam("")
                                    },
                                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                                    keyboardActions = KeyboardActions(
                                        onDone = {
                                            controller?.hide()
                                        }
                                    )
                                )
                            }
                        },
                        bottomBar = {
                            HorizontalButtonsContainer() {
                                // Both flags are read from the state at composition time, so the
                                // button redraws whenever the state flow emits.
                                val isEnabled = valuState.applyButtonEnable
                                val showLoading = valuState.showApplyButtonProgress
                                AppButton(
                                    {
                                        // This is a second guard on top of isEnabled. While
                                        // progress is shown, a tap does nothing and the sheet
                                        // stays open. For example, with showApplyButtonProgress
                                        // true, neither finishWithResult nor dismiss runs.
                                        if (!valuState.showApplyButtonProgress) {
                                            // The result is handed to the view model before the
                                            // sheet is dismissed, so it is produced while the
                                            // dialog still exists.
                                            viewModel.finishWithResult()
                                            dismiss()
                                        }
                                    },
                                    {
                                        // The label comes from the state rather than a fixed
                                        // resource, so the view model decides the button text.
                                        Text(valuState.applyButtonText)
                                    },
                                    Modifier.fillMaxWidth().systemBarsPadding().animateContentSize(),
                                    isEnabled,
                                    showLoading
                                )
                            }
                        }
                    ) {
                        // leaves room for the apply button below the list
                        val listModifier = Modifier
                            .padding(bottom = 90.dp)
                            .navigationBarsPadding()
                            .imePadding()
                            .fillMaxWidth()
                        // The progress flag does two jobs here: it drives the apply button
                        // spinner, and it separates "still loading" from "nothing matched" when
                        // the list is empty. Empty values with progress give a loader; empty
                        // values without progress give the nothing-found view.
                        if (params.isEmpty()) {
                            if (valuState.showApplyButtonProgress) {
                                // The loader receives none of listModifier, so the bottom padding
                                // and inset paddings do not apply to it.
                                loadingUI(true)
                            } else {
                                // The nothing-found view shares the list padding and adds a start
                                // inset, but it gets no scrolling.
                                NothingFoundUINew(modifier = listModifier.padding(start = Spacing.space16), showDivider = false)
                            }
                        } else {
                            // The selected ids come from the view model, so ticks always reflect
                            // its state rather than local state. Only this branch adds
                            // verticalScroll on top of the shared padding and insets. Each tap
                            // passes the clicked value to onSelectionChanged.
                            FilterMultiSelectNew(
                                modifier = listModifier.verticalScroll(rememberScrollState()),
                                values = params,
                                selectedValues = selectedIds,
                                onClick = {
                                    viewModel.onSelectionChanged(it)
                                },
                                false,
                                hasImage = bundle.hasImage
                            )
                        }
                    }

                }


        }
    }

    /**
     * The base setup runs first, and only then is the bundle handed to the view model.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }



}
