/*
 * Shows a bottom sheet where the user types a from–to range for one filter parameter, drawn with
 * Compose and driven by FilterFromToInputParamViewModelV2. The controller keeps no input state of
 * its own. It collects the view model's flows for both values, both placeholders and the apply
 * button, and passes each edit, focus loss, clear and apply tap back to view model methods. The
 * bundle goes to the base class and is also assigned to the view model in setupViewModel. Its
 * param supplies the title and the keyboard type.
 */
package classifieds.yalla.features.filter.v2.dropdown.from_to_input

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.i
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.button.Button
import classifieds.yalla.features.ad.presentation.widget.HorizontalButtonsContainer
import classifieds.yalla.features.filter.FilterModifiers
import classifieds.yalla.features.filter.v2.widgets.FilterTextFields
import classifieds.yalla.features.search.params.input.FeedFromToInputParamBundle
import classifieds.yalla.shared.compose.widgets.AppNoRippleButton
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import com.lalafo.R.string as AppStrings
import com.lalafo.R.color as ColorRes

/**
 * The same bundle and viewModel instances are handed to BaseBottomSheetDialogCompose and also kept
 * as private fields, so ContentUI and setupViewModel can read them directly.
 */
class FilterFromToInputParamControllerV2(
    private val bundle: FeedFromToInputParamBundle,
    private val viewModel: FilterFromToInputParamViewModelV2,
) : BaseBottomSheetDialogCompose<FeedFromToInputParamBundle, FilterFromToInputParamViewModelV2, FeedFromToInputParamFilterResult>(
    argBundle = bundle,
    viewModel = viewModel
) {

    init {
        // Called once in the constructor, so it is set before ContentUI is first composed; the
        // sheet hosts text fields that take keyboard input.
        setFocusable(true)
    }

    @Composable
    override fun ContentUI() {
        AppTheme {
            Surface(
                modifier = Modifier.b().c(),
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp
                ),
                color = colorResource(ColorRes.themed_popup_color)
            ) {
                // The close icon calls dismiss without submitting anything, while the clear action
                // only calls viewModel.clearSelection and leaves the sheet open.
                Scaffold(
                    modifier = Modifier
                        .i(250.dp),
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(
                                    text = bundle.param.name,
                                    style = AppTheme.typography.title
                                )
                            },
                            navigationIcon = {
                                IconButton(
                                    onClick = this::dismiss,
                                    content = {
                                        Icon(
                                            imageVector = Icons.Default.Close,
                                            contentDescription = null
                                        )
                                    }
                                )
                            },
                            actions = {
                                AppNoRippleButton(
                                    onClick = viewModel::clearSelection,
                                    text = stringResource(AppStrings.filter_v2_clear_all)
                                )
                            }
                        )
                    },
                    bottomBar = {
                        val buttonState by viewModel.applyButtonFlow.collectAsState()

                        HorizontalButtonsContainer(
                            content = {
                                Button(
                                    modifier = Modifier
                                        .h()
                                        .a()
                                        .animateContentSize(),
                                    onClick = {
                                        // Ignore taps while the result is being submitted
                                        if (!buttonState.isSubmitting) {
                                            // The result is submitted before dismiss is called, so
                                            // the view model gets the call while the sheet is
                                            // still shown; enabled, showProgress and the label all
                                            // come from the same applyButtonFlow state, so they
                                            // change together.
                                            viewModel.submitResult()
                                            dismiss()
                                        }
                                    },
                                    enabled = buttonState.isEnabled,
                                    showProgress = buttonState.isSubmitting,
                                    content = {
                                        Text(
                                            text = buttonState.buttonText()
                                        )
                                    }
                                )
                            }
                        )
                    }
                ) {
                    // Each collectAsState recomposes this block when its flow emits, so a
                    // keystroke goes out through onFromInputChanged or onToInputChanged and comes
                    // back as a new fromValue or toValue.
                    val fromValue by viewModel.fromValueFlow.collectAsState()
                    val toValue by viewModel.toValueFlow.collectAsState()
                    val fromPlaceholder by viewModel.placeholderState.collectAsState()
                    val toPlaceholder by viewModel.placeholderFlow.collectAsState()

                    // remember keeps one FocusRequester across recompositions; without it a new
                    // instance would be created each time, not the one handed to FilterTextFields
                    // before.
                    val focusRequester = remember {
                        FocusRequester()
                    }
                    val focusManager = LocalFocusManager.current

                    // TextFieldValue is rebuilt from the plain string on every recomposition with
                    // the cursor at the end: for a fromValue of "1500", selection is TextRange(4).
                    // Only .text is sent back to the view model, so any selection the user makes
                    // is replaced by the end position on the next recomposition. Both fields are
                    // capped at 11 characters through fromMaxLength and toMaxLength.
                    FilterTextFields(
                        modifier = Modifier.padding(it),
                        focusManager = focusManager,
                        focusRequester = focusRequester,
                        colors = FilterModifiers.textFieldColors(),
                        keyboardType = FilterModifiers.keyboardType(bundle.param.type),
                        fromTextFieldValue = TextFieldValue(
                            text = fromValue,
                            selection = TextRange(fromValue.length)
                        ),
                        fromPlaceholder = FilterModifiers.formatPlaceholder(stringResource(AppStrings.filter_v2_from), fromPlaceholder),
                        fromMaxLength = 11,
                        onFromValueChange = {
                                fromTextFieldValue -> viewModel.onFromInputChanged(fromTextFieldValue.text)
                        },
                        resetFilter = viewModel::clearFromInputParam,
                        onFromInputFocusChanged = { onFocusChanged ->
                            if (!onFocusChanged) {
                                // The callback gets false when the from field loses focus, and
                                // only then are the values refreshed, so this does not run on each
                                // keystroke.
                                viewModel.refreshFromToValues()
                            }
                        },
                        toTextFieldValue = TextFieldValue(
                            text = toValue,
                            selection = TextRange(toValue.length)
                        ),
                        toPlaceholder = FilterModifiers.formatPlaceholder(stringResource(AppStrings.filter_v2_to), toPlaceholder),
                        toMaxLength = 11,
                        onToValueChange = { toTextFieldValue ->
                            viewModel.onToInputChanged(toTextFieldValue.text)
                        },
                        onToInputFocusChanged = { onFocusChanged ->
                            if (!onFocusChanged) {
                                // Same rule for the to field, so leaving either field calls
                                // refreshFromToValues.
                                viewModel.refreshFromToValues()
                            }
                        },
                        refreshParams = viewModel::clearToInputParam
                    )

                }
            }
        }
    }

    override fun setupViewModel() {
        super.setupViewModel()

        // Runs after super.setupViewModel, so the view model gets the bundle only once the base
        // setup has returned.
        viewModel.bundle = bundle
    }
}
