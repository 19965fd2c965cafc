/*
 * Shows a bottom sheet where the user picks several values of one filter parameter, with a search
 * box above the list and a submit button below it. The view model provides three observed states:
 * the values to show, the button state (enabled, loading, label) and the current selection. Search
 * text is kept in the composable and forwarded to the view model on each change. Clearing,
 * selecting and submitting are also sent to the view model. The view model receives the bundle in
 * setupViewModel, after the base setup runs.
 */
package classifieds.yalla.features.filter.v2.dropdown.multi

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.CustomTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.button.ButtonActionWithLoading
import classifieds.yalla.features.ad.presentation.widget.HorizontalButtonsContainer
import classifieds.yalla.features.filter.filterContainer
import classifieds.yalla.features.filter.param.dropdown.multi.FilterDropdownMultiChoiceParamBundle
import classifieds.yalla.features.filter.v2.widgets.Params
import classifieds.yalla.shared.compose.widgets.CircleLoader
import classifieds.yalla.shared.compose.widgets.Clear
import classifieds.yalla.shared.compose.widgets.EmptyState
import classifieds.yalla.shared.compose.widgets.Input
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import com.lalafo.R.string as AppStrings

/**
 * Bottom sheet controller whose title, image flag and view model input all come from the same
 * bundle.
 */
class FilterDropdownMultiChoiceParamControllerV2(
    private val viewModel: FilterDropdownMultiChoiceParamViewModelV2,
    private val bundle: FilterDropdownMultiChoiceParamBundle,
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    init {
        // Runs once when the controller is built, before any content is composed.
        setFocusable(true)
    }

    @Composable
    @Suppress("LongMethod")
    override fun ContentUI() {
        // These calls sit inside a composable, so they run again on every recomposition of
        // ContentUI, not only once.
        setState(3)
        setDraggable(true)

        CustomTheme {
            Surface(
                shape = RoundedCornerShape(12.dp, 12.dp),
                backgroundColor = AppTheme.colors.surfaces.primary,
                content = { contentBody() }
            )
        }
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod", "ComplexMethod")
    @Composable
    private fun contentBody() {

        // Can be null, which is why every hide call below uses a safe call.
        val keyboardController = LocalSoftwareKeyboardController.current

        // Each collectAsState subscribes to one view model flow, and any new value recomposes the
        // parts that read it.
        val params = viewModel.valuesState().collectAsState()
        val buttonState = viewModel.loadingState().collectAsState()
        val selectedParams = viewModel.selectionState().collectAsState()

        Scaffold(
            modifier = Modifier.filterContainer(),
            topBar = {
                Column {
                    // The title is the parameter name taken from the bundle.
                    TopAppBar(
                        title = {
                            Text(
                                text = bundle.name,
                                style = AppTheme.typography.title
                            )
                        },
                        navigationIcon = {
                            IconButton(
                                onClick = { dismiss() }
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.Close,
                                    contentDescription = null
                                )
                            }
                        },
                        actions = {
                            Clear(
                                onClear = {
                                    keyboardController?.hide()
                                    viewModel.clearSelection()
                                },
                                text = stringResource(AppStrings.filter_v2_clear_all)
                            )
                        }
                    )
                    // The search text lives in this composition across recompositions and is the
                    // single value shown by the Input; the view model only receives copies of it.
                    var searchValue by remember {
                        mutableStateOf("")
                    }
                    // Typing and clearing both update the local text and call searchValueParam
                    // with the same string, so the field and the filtered list stay in step.
                    // Clearing sends an empty string rather than skipping the call.
                    Input(
                        modifier = Modifier
                            .padding(
                                start = Spacing.medium,
                                top = Spacing.small,
                                end = Spacing.medium,
                                bottom = Spacing.small
                            )
                            .height(36.dp)
                            .fillMaxWidth(),

                        value = searchValue,
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                keyboardController?.hide()
                            }
                        ),
                        onValueChange = {
                            searchValue = it
                            viewModel.searchValueParam(it)
                        },
                        onClear = {
                            searchValue = ""
                            viewModel.searchValueParam("")
                        }
                    )
                }
            },
            bottomBar = {
                HorizontalButtonsContainer(
                    content = {
                        ButtonActionWithLoading(
                            modifier = Modifier
                                .fillMaxWidth()
                                .a()
                                .animateContentSize(),
                            enabled = buttonState.value.isEnabled,
                            loading = buttonState.value.isLoading,
                            onClick = {
                                if (!buttonState.value.isLoading) {
                                    // The selection is submitted before the sheet is dismissed.
                                    // Clicks are ignored while the button state reports loading,
                                    // even if the button is still enabled.
                                    viewModel.submitSelection()
                                    dismiss()
                                }
                            },
                            textContent = {
                                Text(text = buttonState.value.text)
                            }
                        )
                    }
                )
            }
        ) { paddingValues ->

            val modifier = Modifier
                .padding(bottom = 90.dp)
                .c()
                .b()
                .fillMaxWidth()

            // An empty value list is shown as a loader while loading. Otherwise it is shown as an
            // empty state, which also covers a search that matches nothing. For example, a list of
            // 0 values with isLoading false shows EmptyState.
            when {
                params.value.isEmpty() -> {
                    if (buttonState.value.isLoading) {
                        // The loader does not use the shared modifier, so the bottom padding and
                        // width settings do not apply to it.
                        CircleLoader(isLoaderExists = true)
                    } else {
                        EmptyState(
                            modifier = modifier.padding(
                                start = Spacing.medium
                            )
                        )
                    }
                }

                else -> {
                    // A non-empty list is drawn with the current selection and scrolls vertically
                    // inside the bottom padding. Because isSingleChoice is false, several values
                    // can be checked at once. Each change passes the whole new value set to
                    // onSelectionChanged, not a single toggled item.
                    Params(
                        paramValues = params.value,
                        selectedParams = selectedParams.value,
                        modifier = modifier
                            .verticalScroll(rememberScrollState()),
                        onValueSelected = { newValues ->
                            viewModel.onSelectionChanged(newValues)
                        },
                        isSingleChoice = false,
                        hasImage = bundle.hasImage,
                    )
                }
            }
        }
    }

    /**
     * The base setup runs first, and only then is the bundle passed to the view model. If this
     * order is changed, the view model can start before it has its parameter data.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
