/*
 * Shows a bottom sheet where the user enters a "from" and "to" value for one filter parameter,
 * then applies or clears it. All field text, hints and the apply button state come from flows on
 * the view model and are collected in the Compose UI. Each edit, clear or focus change goes back
 * to the view model as a call, and the next emitted value redraws the fields. The apply button
 * calls submitResult and then closes the sheet, while the close icon only closes it. The bundle is
 * handed to the view model in setupViewModel, after the base setup.
 */
package classifieds.yalla.features.filter2.dropdown.from_to_input

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.button.MajorHashtagLikeButton
import classifieds.yalla.features.ad.presentation.widget.HorizontalButtonsContainer
import classifieds.yalla.features.filter2.filterImeActionType
import classifieds.yalla.features.filter2.formatInputLabel
import classifieds.yalla.features.filter2.toOptionType
import classifieds.yalla.features.filter2.widgets.FilterFromToInputWidgetNew
import classifieds.yalla.features.search.params.input.FeedFromToInputParamBundle
import classifieds.yalla.shared.compose.widgets.SecondaryMiniButton
import classifieds.yalla.shared.dialog.bottom_sheet.BaseBottomSheetDialogCompose
import com.lalafo.R.color as ColorRes
import com.lalafo.R.string as StringRes
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Keeps the bundle both for the UI, where it supplies the title and option type, and for the view
 * model. Both are also passed to the base bottom sheet.
 */
class FilterFromToInputParamControllerV2(
    private val bundle: FeedFromToInputParamBundle,
    private val viewModel: FilterFromToInputParamViewModelV2
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    init {
        // Set in init so the flag is already true when the sheet is first shown, not changed
        // later.
        focusable = true
    }

    @Composable
    override fun ContentUI() {
        AppTheme {
            Surface(
                modifier = WindowInsetsPadding_androidKt.c(WindowInsetsPadding_androidKt.b(Modifier)),
                // Only the top corners are rounded
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                color = colorResource(ColorRes.themed_popup_color)
            ) {
                // The inputs receive paddingValues from this Scaffold, so they are laid out
                // between the top bar and the bottom apply bar and not under them.
                Scaffold(
                    modifier = SizeKt.i(Modifier, 250.dp),
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(text = bundle.param.name, style = AppTheme.typography.title)
                            },
                            actions = {
                                IconButton(
                                    onClick = ::dismiss
                                ) {
                                    // The close icon only dismisses, so the view model's current
                                    // values are not submitted.
                                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                                }
                            },
                            rightAction = {
                                SecondaryMiniButton(
                                    onClick = viewModel::clearSelection,
                                    text = stringResource(StringRes.filter_v2_clear_all),
                                )
                            }
                        )
                    },
                    bottomBar = {
                        val applyButtonState by viewModel.applyButtonFlow.collectAsState()
                        HorizontalButtonsContainer(
                            content = {
                                MajorHashtagLikeButton(
                                    modifier = WindowInsetsPadding_androidKt.a(SizeKt.h(Modifier, 1f))
                                        .animateContentSize(),
                                    isActive = applyButtonState.isActive,
                                    isLoading = applyButtonState.isLoading,
                                    onClick = {
                                        if (!applyButtonState.isLoading) {
                                            // Runs only when the button is not loading, so a tap
                                            // during loading is ignored. The result is submitted
                                            // before dismiss, while the sheet is still open.
                                            viewModel.submitResult()
                                            dismiss()
                                        }
                                    },
                                    content = {
                                        Text(text = applyButtonState.title)
                                    }
                                )
                            }
                        )
                    }
                ) { paddingValues ->

                    val toValue by viewModel.toValueFlow.collectAsState()
                    // The fields hold no text of their own: they show whatever these flows last
                    // emitted. Typing goes through updateFromValue or updateToValue, and the new
                    // text appears only after the flow emits it.
                    val fromValue by viewModel.fromValueFlow.collectAsState()
                    val fromValueHint by viewModel.minPlaceholderFlow.collectAsState()
                    // Both hints are combined with the localized "from" and "to" strings by
                    // formatInputLabel to build the field labels.
                    val toValueHint by viewModel.maxMinPlaceholderFlow.collectAsState()

                    // remember keeps the same FocusRequester across recompositions. Without it, a
                    // new requester would be made on every redraw and any earlier focus request
                    // would be lost.
                    val mainFocusRequester = remember { FocusRequester() }
                    val requester = LocalFocusManager.current

                    // A new TextFieldValue is built on each recomposition, with the selection
                    // collapsed at the end of the text. For example, "1500" gets TextRange(4), so
                    // the cursor stays after the last digit instead of jumping back to the start.
                    // Each field is given a max length of 11.
                    FilterFromToInputWidgetNew(
                        modifier = Modifier.padding(paddingValues),
                        leadingFocusManager = requester,
                        hasMainFocusRequester = mainFocusRequester,
                        imeActionType = filterImeActionType(),
                        optionType = bundle.param.type.toOptionType(),

                        fromPrice = TextFieldValue(fromValue, TextRange(fromValue.length)),
                        fromPriceLabel = formatInputLabel(
                            stringResource(StringRes.filter_v2_from),
                            fromValueHint
                        ),
                        fromMaxLength = 11,
                        onFromPriceChanged = { viewModel.updateFromValue(it.text) },
                        onFromPriceClearClicked = viewModel::clearFromInputParam,
                        onFromFocusChanged = { if (!it) viewModel.clearToValue() },

                        toPrice = TextFieldValue(toValue, TextRange(toValue.length)),
                        toPriceLabel = formatInputLabel(
                            stringResource(StringRes.filter_v2_to),
                            toValueHint
                        ),
                        toMaxLength = 11,
                        onToPriceChanged = { viewModel.updateToValue(it.text) },
                        onToPriceClearClicked = viewModel::clearToInputParam,
                        onToFocusChanged = { if (!it) viewModel.clearToValue() },
                    )
                }
            }
        }
    }

    override fun setupViewModel() {
        // The base setup runs first and the bundle is passed afterward. Flows that depend on the
        // bundle only get its parameter once setBundle is called.
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
