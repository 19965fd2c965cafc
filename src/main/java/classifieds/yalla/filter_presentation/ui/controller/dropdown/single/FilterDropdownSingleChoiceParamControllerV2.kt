/*
 * Shows a draggable bottom sheet where the user picks one value of a filter parameter, with a
 * search field, a clear-all action and an apply button. Before the content is used, setupViewModel
 * binds the bundle to the view model. The composable content then collects three view model flows:
 * the parameter values, the current results and the button state. Search text, value taps,
 * clear-all and apply are each forwarded to the view model. The body shows a loader, an empty
 * message or the list of values, depending on those flows.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.single

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.button.AppButton
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.SurfaceLayout
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.presentation_base.widget.HorizontalButtonsContainer
import classifieds.yalla.shared.compose.widgets.LoadingUI
import classifieds.yalla.presentation_base.widget.SearchTextField
import classifieds.yalla.presentation_base.widget.ToolbarTextButtonNew
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import filter.extensions.setDialogHeight
import com.lalafo.R
import strings.StringResources
import classifieds.yalla.filter_presentation.ui.widgets.FilterSingleSelectNew
import classifieds.yalla.filter_presentation.ui.widgets.NothingFoundUINew

/**
 * Abstract base for the single-choice dropdown sheet. It takes its title, image flag and parameter
 * data from the bundle, and all selection, search and submit logic is delegated to the view model.
 */
abstract class FilterDropdownSingleChoiceParamControllerV2(
    private val bundle: FilterDropdownSingleChoiceParamBundle,
    private val viewModel: FilterDropdownSingleChoiceParamViewModelV2
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    /**
     * Set once at construction, so the sheet is already focusable before any content is composed
     * and the search field can take keyboard input.
     */
    init {
        focusable = true
    }

    @Composable
    override fun ContentUI() {
        // These two calls sit inside the composable body, so they run again on every recomposition
        // of ContentUI, not only on the first one.
        setState(3)
        isDraggable = true
        AppTheme {
            SurfaceLayout(
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            ) {
                val keyboardController = LocalSoftwareKeyboardController.current
                // Each collected value recomposes only the parts that read it. A new list of
                // values redraws the body, and a new button state redraws the apply button and can
                // switch the empty case between loader and message.
                val filterParams by viewModel.filterParams.collectAsState()
                val selectedResult by viewModel.results.collectAsState()
                val buttonState by viewModel.state.collectAsState()

                Scaffold(
                    modifier = Modifier.setDialogHeight(),
                    topBar = {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            TopAppBar(
                                title = { Text(text = bundle.name, style = AppTheme.typography.title) },
                                navigationIcon = {
                                    IconButton(
                                        onClick = { dismiss() },
                                        content = { Icon(Icons.Default.Close, contentDescription = null) }
                                    )
                                },
                                actions = {
                                    ToolbarTextButtonNew(
                                        onClick = {
                                            keyboardController?.hide()
                                            viewModel.clearSelection()
                                        },
                                        text = StringResources.text(R.string.filter_v2_clear_all)
                                    )
                                }
                            )

                            // The query is remembered locally, and the view model receives only
                            // its plain text. Clear all resets the selection only, so any typed
                            // search text stays in the field.
                            var searchQuery by remember { mutableStateOf(TextFieldValue("")) }

                            // Each edit updates the local field value first and then sends the
                            // text to the view model. The clear button sets both to empty, which
                            // keeps the visible text and the filtered values in step.
                            SearchTextField(
                                modifier = Modifier
                                    .padding(
                                        start = Spacing.default,
                                        top = Spacing.tiny,
                                        end = Spacing.default,
                                        bottom = Spacing.tiny
                                    )
                                    .fillMaxWidth(),
                                onValueChange = {
                                    searchQuery = it
                                    viewModel.searchValueParam(it.text)
                                },
                                onClearButtonClick = {
                                    searchQuery = TextFieldValue("")
                                    viewModel.searchValueParam("")
                                },
                                value = searchQuery,
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                                keyboardActions = KeyboardActions(onDone = {
                                    keyboardController?.hide()
                                })
                            )
                        }
                    },
                    bottomBar = {
                        HorizontalButtonsContainer {
                            AppButton(
                                {
                                    // While the progress flag is set, taps on apply do nothing.
                                    // Otherwise submitResult runs before dismiss, so the result is
                                    // handed over before the sheet closes.
                                    if (!buttonState.showApplyButtonProgress) {
                                        viewModel.submitResult()
                                        dismiss()
                                    }
                                },
                                { Text(buttonState.applyButtonText) },
                                Modifier
                                    .fillMaxWidth()
                                    .imePadding()
                                    .animateContentSize(),
                                buttonState.applyButtonEnable,
                                buttonState.showApplyButtonProgress
                            )
                        }
                    }
                ) {
                    // The same base modifier is used by both the empty message and the value list,
                    // so both get identical bottom padding, system bar insets and full width. The
                    // list then adds vertical scrolling on top of it.
                    val modifier = Modifier
                        .padding(bottom = 90.dp)
                        .statusBarsPadding()
                        .navigationBarsPadding()
                        .fillMaxWidth()

                    // When there are no values, the progress flag decides what is shown. For
                    // example, if filterParams is empty and showApplyButtonProgress is true, the
                    // loader appears. If the list is empty and the flag is false, the
                    // nothing-found message appears instead.
                    if (filterParams.isEmpty()) {
                        if (buttonState.showApplyButtonProgress) {
                            LoadingUI(true)
                        } else {
                            NothingFoundUINew(
                                modifier = modifier.padding(start = Spacing.default)
                            )
                        }
                    } else {
                        // Only the first entry of results is passed as the selection; with nothing
                        // chosen yet, or after clear all, no value is shown as selected.
                        FilterSingleSelectNew(
                            modifier = modifier.verticalScroll(rememberScrollState()),
                            values = filterParams,
                            onClick = viewModel::onSelectionChanged,
                            selectedValue = selectedResult.firstOrNull(),
                            hasImage = bundle.hasImage,
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * The base setup runs first, and the bundle is bound afterwards, so the view model receives
     * its parameter data only after the base class has finished preparing it.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.bindBundle(bundle)
    }
}
