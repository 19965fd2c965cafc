/*
 * Shows a bottom-sheet screen where the user searches a list of filter values and picks at most
 * one, then confirms the pick. The controller holds no selection state of its own: it collects the
 * view model's params, selectedParams and buttonState flows and sends every user action (search
 * text, selection, clear, confirm) back to the view model. The only local UI state is the search
 * text. The view model gets the bundle in setupViewModel, and the result is pushed through
 * finishWithResult just before the sheet is dismissed.
 */
package classifieds.yalla.features.filter.v2.dropdown.single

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppSurface
import classifieds.yalla.design_system.design.compose.AppTypography
import classifieds.yalla.design_system.design.compose.ClassifiedsK1Theme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.button.Button
import classifieds.yalla.features.ad.presentation.widget.HorizontalButtonsContainer
import classifieds.yalla.features.filter.filter_v2_common_modifiers
import classifieds.yalla.features.filter.param.dropdown.single.FilterDropdownSingleChoiceParamBundle
import classifieds.yalla.features.filter.v2.widgets.SingleChoiceList
import classifieds.yalla.shared.compose.widgets.AdTextActionButton
import classifieds.yalla.shared.compose.widgets.AppTextField
import classifieds.yalla.shared.compose.widgets.EmptyView
import classifieds.yalla.shared.compose.widgets.LoadingView
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import com.lalafo.R

/**
 * The view model and bundle are passed both to the base sheet and kept here. The bundle supplies
 * the title and the hasImage flag.
 */
class FilterDropdownSingleChoiceParamControllerV2(
    private val viewModel: FilterDropdownSingleChoiceParamViewModelV2,
    private val bundle: FilterDropdownSingleChoiceParamBundle
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    /**
     * Set once at construction, before any content is composed.
     */
    init {
        isFocusable = true
    }

    /**
     * Recomposes whenever one of the three collected flows emits, so the list, loading or empty
     * view and bottom button always mirror the view model's latest state.
     */
    @Composable
    override fun ContentUI() {
        // Sheet behaviour is set on every composition, before the themed content is drawn.
        setState(3)
        setDraggable(true)
        ClassifiedsK1Theme {
            AppSurface(
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp
                ),
                color = colorResource(id = R.color.themed_popup_color)
            ) {
                // May be null, which is why every hide call below uses a safe call.
                val keyboardController = LocalSoftwareKeyboardController.current

                // The flows hold the values that may be shown, the current selection and the
                // bottom button's text and flags; all three are read by the branches below.
                val params by viewModel.params.collectAsState()
                val selectedParams by viewModel.selectedParams.collectAsState()
                val buttonState by viewModel.buttonState.collectAsState()
                Scaffold(
                    modifier = Modifier.filter_v2_common_modifiers(),
                    topBar = {
                        Column {
                            // The close icon dismisses without calling finishWithResult, so
                            // nothing is reported back. Clear all hides the keyboard and clears
                            // the selection in the view model but leaves the search text as typed.
                            TopAppBar(
                                title = {
                                    Text(
                                        text = bundle.name,
                                        style = AppTypography.current.handwrite
                                    )
                                },
                                navigationIcon = {
                                    IconButton(onClick = { dismiss() }) {
                                        Icon(
                                            imageVector = Icons.Default.Close,
                                            contentDescription = null
                                        )
                                    }
                                },
                                actions = {
                                    AdTextActionButton(
                                        onClick = {
                                            keyboardController?.hide()
                                            viewModel.clearSelection()
                                        },
                                        text = stringResource(R.string.filter_v2_clear_all)
                                    )
                                }
                            )
                            // Kept in composition so the field can show typed text at once; the
                            // view model only receives copies through searchValueParam and never
                            // writes this value back.
                            var searchValue by remember { mutableStateOf("") }
                            // Each edit and the trailing-icon clear update the local text and the
                            // view model together, so the field and the filtered params stay in
                            // step. The Done key only hides the keyboard.
                            AppTextField(
                                modifier = Modifier
                                    .padding(
                                        start = Spacing.medium,
                                        top = Spacing.small,
                                        end = Spacing.medium,
                                        bottom = Spacing.small
                                    )
                                    .height(36.dp)
                                    .fillMaxWidth(),
                                keyboardOptions = KeyboardOptions(
                                    imeAction = ImeAction.Done
                                ),
                                keyboardActions = KeyboardActions(
                                    onDone = {
                                        keyboardController?.hide()
                                    },
                                ),
                                value = searchValue,
                                onValueChange = {
                                    searchValue = it
                                    viewModel.searchValueParam(it)
                                },
                                onTrailingIconClick = {
                                    searchValue = ""
                                    viewModel.searchValueParam("")
                                }
                            )
                        }
                    },
                    bottomBar = {
                        HorizontalButtonsContainer {
                            // The flags are used crosswise: visible drives the button's enabled
                            // state and enabled drives its loading spinner.
                            Button(
                                onClick = {
                                    // ignored while the button is busy
                                    if (buttonState.enabled.not()) {
                                        // The result is handed to the view model before the sheet
                                        // closes, so it is reported while the controller is still
                                        // alive. With enabled true (loading), a tap does nothing.
                                        viewModel.finishWithResult()
                                        dismiss()
                                    }
                                },
                                content = {
                                    Text(
                                        text = buttonState.text
                                    )
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .navigationBarsPadding()
                                    .animateContentSize(),
                                enabled = buttonState.visible,
                                loading = buttonState.enabled
                            )
                        }
                    }
                ) {
                    // Built once and shared by the empty view and the list so both keep the same
                    // bottom space and the same insets for the keyboard and system bars.
                    val modifier = Modifier
                        .padding(bottom = 90.dp)
                        .imePadding()
                        .systemBarsPadding()
                        .fillMaxWidth()
                    // An empty list has two meanings, picked by the loading flag: with enabled
                    // true the data is still coming and a spinner shows; otherwise nothing matched
                    // and the empty view shows.
                    if (params.isEmpty()) {
                        if (buttonState.enabled) {
                            LoadingView(true)
                        } else {
                            EmptyView(
                                modifier.padding(start = Spacing.medium)
                            )
                        }
                    } else {
                        // Scrolls vertically inside the shared modifier. Only the first entry of
                        // selectedParams is passed as the selected item, so a list with two
                        // entries shows one; an empty selection passes null. Taps go straight to
                        // onSelectionChanged.
                        SingleChoiceList(
                            modifier.verticalScroll(rememberScrollState()),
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
     * The base setup runs first, then the bundle is handed to the view model, which is where it
     * receives the parameter to show.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setup(bundle)
    }
}
