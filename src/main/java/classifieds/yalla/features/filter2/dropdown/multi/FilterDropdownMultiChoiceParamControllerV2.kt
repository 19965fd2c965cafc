/*
 * Shows a bottom sheet where the user picks several values of one dropdown filter parameter, with
 * a search box, a clear-all action and an apply button. The controller only draws the sheet. It
 * reads the params, selectedParams and buttonState flows from the view model and sends user
 * actions back to it: search text, selection changes, clear-all and apply. setupViewModel hands
 * the bundle to the view model after the base setup runs. The body shows a progress indicator, an
 * empty-search message or the chip list, depending on whether params is empty and whether
 * buttonState reports loading.
 */
package classifieds.yalla.features.filter2.dropdown.multi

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.AppThemeValues
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.button.AppButton
import classifieds.yalla.features.ad.presentation.widget.HorizontalButtonsContainer
import classifieds.yalla.features.filter.param.dropdown.multi.FilterDropdownMultiChoiceParamBundle
import classifieds.yalla.features.filter2.filterSheetModifier
import classifieds.yalla.features.filter2.widgets.MultiChoiceChips
import classifieds.yalla.shared.compose.widgets.AppProgressAction
import classifieds.yalla.shared.compose.widgets.AppSearchBox
import classifieds.yalla.shared.compose.widgets.AppTextButton
import classifieds.yalla.shared.compose.widgets.EmptySearchResult
import classifieds.yalla.shared.dialog.bottom_sheet.BaseBottomSheetDialogCompose
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lalafo.R.string as StringRes

class FilterDropdownMultiChoiceParamControllerV2(
    private val viewModel: FilterDropdownMultiChoiceParamViewModelV2,
    private val bundle: FilterDropdownMultiChoiceParamBundle
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    init {
        // Set in the initializer, so it is already in place before any content is composed.
        focusable = true
    }

    @Composable
    override fun ContentUI() {
        // These calls sit inside a composable, so they run again on every recomposition and
        // request the expanded, draggable state each time.
        setState(BottomSheetBehavior.STATE_EXPANDED)
        setDraggable(true)
        AppTheme {
            Surface(
                shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp),
                color = AppThemeValues.colors.surface.primary
            ) {
                // The controller can be null, which is why each hide call below uses a safe call
                // and simply does nothing when no controller exists.
                val keyboardController = LocalSoftwareKeyboardController.current
                // Each collectAsState subscribes to a view model flow, and any new emission
                // recomposes the sheet. The three values together decide what the body and bottom
                // bar show.
                val params by viewModel.params.collectAsState()
                val selectedParams by viewModel.selectedParams.collectAsState()
                val buttonState by viewModel.buttonState.collectAsState()
                Scaffold(
                    modifier = Modifier.filterSheetModifier(),
                    topBar = {
                        Column {
                            // Tapping the close icon dismisses the sheet without calling
                            // onApplyClick. Clear-all hides the keyboard first and then asks the
                            // view model to reset the selection.
                            TopAppBar(
                                title = {
                                    Text(text = bundle.name, style = AppThemeValues.typography.title)
                                },
                                navigationIcon = {
                                    IconButton(onClick = ::dismiss) {
                                        Icon(Icons.Default.Close, contentDescription = null)
                                    }
                                },
                                actions = {
                                    AppTextButton(
                                        onClick = {
                                            keyboardController?.hide()
                                            viewModel.onClearAllClick()
                                        },
                                        text = stringResource(StringRes.filter_v2_clear_all)
                                    )
                                }
                            )
                            // The typed text lives in remembered local state, separate from the
                            // view model, so it survives recomposition. Clear-all does not reset
                            // this text, so the search box keeps its query after clearing.
                            val searchValue = remember { mutableStateOf("") }
                            // Every keystroke updates the local text and forwards the full query
                            // to the view model. The clear action forwards an empty string, so the
                            // view model sees the query removed and not just hidden. Done only
                            // hides the keyboard.
                            AppSearchBox(
                                modifier = Modifier
                                    .padding(
                                        start = AppDimens.horizontalSpacing,
                                        top = AppDimens.verticalSpacing,
                                        end = AppDimens.horizontalSpacing,
                                        bottom = AppDimens.verticalSpacing
                                    )
                                    .height(36.dp)
                                    .fillMaxWidth(),
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                                keyboardActions = KeyboardActions(onDone = {
                                    keyboardController?.hide()
                                }),
                                value = searchValue.value,
                                onValueChange = { value ->
                                    searchValue.value = value
                                    viewModel.onSearchQueryChange(value)
                                },
                                onClear = {
                                    searchValue.value = ""
                                    viewModel.onSearchQueryChange("")
                                }
                            )
                        }
                    },
                    bottomBar = {
                        HorizontalButtonsContainer(
                            content = {
                                AppButton(
                                    onClick = {
                                        if (!buttonState.isLoading) {
                                            // The isLoading guard makes taps during loading do
                                            // nothing. Apply is sent before dismiss, so the view
                                            // model gets the selection before the sheet closes.
                                            viewModel.onApplyClick()
                                            dismiss()
                                        }
                                    },
                                    title = {
                                        Text(buttonState.text)
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .a()
                                        .animateContentSize(),
                                    isEnabled = buttonState.isEnabled,
                                    isLoading = buttonState.isLoading
                                )
                            }
                        )
                    }
                ) { paddingValues ->
                    val mod = Modifier
                        .padding(bottom = 90.dp)
                        .c()
                        .b()
                        .fillMaxWidth()
                    // Empty params can mean two things. If buttonState is loading, for example
                    // right after opening, a progress indicator is shown. If it is not loading,
                    // for example when a query matches nothing, the empty-search message is shown
                    // instead.
                    if (params.isEmpty()) {
                        if (buttonState.isLoading) {
                            AppProgressAction(true)
                        } else {
                            EmptySearchResult(mod.padding(start = AppDimens.horizontalSpacing))
                        }
                    } else {
                        // The chip list scrolls vertically inside the shared modifier. Each toggle
                        // goes straight to onSelectionChanged, and the list redraws from the
                        // selectedParams the view model emits back. The counter is hidden, and
                        // hasImage comes from the bundle.
                        MultiChoiceChips(
                            mod.verticalScroll(rememberScrollState()),
                            params,
                            selectedParams,
                            viewModel::onSelectionChanged,
                            showCounter = false,
                            hasImage = bundle.hasImage
                        )
                    }
                }
            }
        }
    }

    override fun setupViewModel() {
        // The base setup runs first, then the view model receives this sheet's bundle, which
        // supplies the parameter its flows describe.
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
