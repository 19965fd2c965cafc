/*
 * A bottom sheet for picking one value of a dropdown filter parameter, with a search field, a
 * clear-all action and a submit button. The UI is drawn from three view-model flows (the values to
 * show, the current selection and the button/loading state), and each user action goes back to the
 * view model as a call. The text search, clear-all and selection changes only update the view
 * model. Submitting sends the result and then closes the sheet, and it does nothing while the
 * loading flag is set.
 */
package classifieds.yalla.features.filter2.dropdown.single

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.button.Button
import classifieds.yalla.features.ad.presentation.widget.HorizontalButtonsContainer
import classifieds.yalla.features.filter.param.dropdown.single.FilterDropdownSingleChoiceParamBundle
import classifieds.yalla.features.filter2.screenModifier
import classifieds.yalla.features.filter2.widgets.FilterDropdownSingleColumn
import classifieds.yalla.shared.compose.widgets.BaseEmpty
import classifieds.yalla.shared.compose.widgets.BaseProgress
import classifieds.yalla.shared.compose.widgets.SearchInput
import classifieds.yalla.shared.compose.widgets.ToolbarTextButton
import classifieds.yalla.shared.dialog.bottom_sheet.BaseBottomSheetDialogCompose

import com.lalafo.R

class FilterDropdownSingleChoiceParamControllerV2 : BaseBottomSheetDialogCompose {

    /**
     * Kept as the concrete V2 type so the composable can read its flows and call its search,
     * selection and submit methods. The same instance is also handed to the base class.
     */
    private val viewModel: FilterDropdownSingleChoiceParamViewModelV2
    /**
     * Supplies the sheet title, the hasImage flag for the list, and the data passed to the view
     * model in setupViewModel.
     */
    private val bundle: FilterDropdownSingleChoiceParamBundle

    constructor(
        viewModel: FilterDropdownSingleChoiceParamViewModelV2,
        bundle: FilterDropdownSingleChoiceParamBundle
    ) : super(bundle, viewModel) {
        this.viewModel = viewModel
        this.bundle = bundle
        focusable = true
    }

    @Composable
    override fun ContentUI() {
        // Both of these calls sit inside the composable, so they run again on every recomposition,
        // not just once when the sheet opens.
        state = 3
        setDraggable(true)

        AppTheme {
            Surface(
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp
                ),
                color = colorResource(R.color.themed_popup_color)
            ) {
                val keyboardController = LocalSoftwareKeyboardController.current
                // collectAsState turns each flow into Compose state, so any new emission
                // recomposes the parts that read it.
                val params by viewModel.paramsState.collectAsState()
                val selectedParams by viewModel.selection.collectAsState()
                // One object drives the submit button (loading, text, enabled). Its loading flag
                // also chooses between the spinner and the empty view when there are no values.
                val buttonState by viewModel.loading.collectAsState()

                Scaffold(
                    modifier = Modifier
                        .screenModifier(),
                    topBar = {
                        Column {
                            // The clear action hides the keyboard and clears only the selection.
                            // The search text and the view model's query stay as they are.
                            TopAppBar(
                                title = {
                                    Text(
                                        text = bundle.name,
                                        style = AppTheme.typography.title
                                    )
                                },
                                navigationIcon = {
                                    IconButton(
                                        onClick = ::dismiss
                                    ) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_close),
                                            contentDescription = "close"
                                        )
                                    }
                                },
                                actions = {
                                    ToolbarTextButton(
                                        onClick = {
                                            keyboardController?.hide()
                                            viewModel.clearSelection()
                                        },
                                        text = stringResource(R.string.filter_v2_clear_all)
                                    )
                                }
                            )

                            // Search text narrows down the list of values
                            val searchValue = remember { mutableStateOf("") }
                            // The field's text lives in local remembered state, and each change is
                            // also sent to the view model. onClear resets both to an empty string,
                            // so the field and the view model's query stay in step.
                            SearchInput(
                                modifier = Modifier
                                    .padding(
                                        start = AppDimens.horizontalPadding,
                                        top = AppDimens.verticalPadding,
                                        end = AppDimens.horizontalPadding,
                                        bottom = AppDimens.verticalPadding
                                    )
                                    .height(36.dp)
                                    .fillMaxWidth(),
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                                value = searchValue.value,
                                onValueChange = {
                                    searchValue.value = it
                                    viewModel.onSearchQueryChanged(it)
                                },
                                onClear = {
                                    searchValue.value = ""
                                    viewModel.onSearchQueryChanged("")
                                }
                            )
                        }
                    },
                    bottomBar = {
                        HorizontalButtonsContainer(
                            content = {
                                Button(
                                    onClick = {
                                        if (buttonState.loading.not()) {
                                            // The result is submitted before dismiss, while the
                                            // sheet is still alive. The check above stops a tap
                                            // during loading from doing either step. Because
                                            // enabled is passed separately, a tap can still reach
                                            // this handler when the button is disabled by loading
                                            // alone.
                                            viewModel.submitResult()
                                            dismiss()
                                        }
                                    },
                                    title = {
                                        Text(
                                            text = buttonState.text
                                        )
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .navigationBarsPadding()
                                        .animateContentSize(),
                                    enabled = buttonState.enabled,
                                    isLoading = buttonState.loading
                                )
                            }
                        )
                    }
                ) {
                    // One shared modifier sets the padding and full width for both the empty view
                    // and the list. imePadding and systemBarsPadding keep the content clear of the
                    // keyboard and the system bars.
                    val modifier = Modifier
                        .padding(bottom = 90.dp)
                        .imePadding()
                        .systemBarsPadding()
                        .fillMaxWidth()

                    // There are three outcomes. No values and loading shows the spinner. No values
                    // and not loading shows the empty view, for example when a search matches
                    // nothing once loading has finished. Any values show the list, even if loading
                    // is still true.
                    if (params.isEmpty()) {
                        if (buttonState.loading) {
                            BaseProgress(true)
                        } else {
                            BaseEmpty(modifier = modifier.padding(start = AppDimens.horizontalPadding))
                        }
                    } else {
                        // The selection is a collection, but only its first element is passed as
                        // the chosen value, so an empty selection passes null. Row taps go
                        // straight to viewModel.onSelectionChanged, and the list scrolls with a
                        // remembered scroll state.
                        FilterDropdownSingleColumn(
                            modifier
                                .verticalScroll(
                                    state = rememberScrollState()
                                ),
                            params,
                            viewModel::onSelectionChanged,
                            selectedParams.firstOrNull(),
                            bundle.hasImage,
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * The base setup runs first, then the view model gets the bundle that the search, selection
     * and submit calls work from.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
