/*
 * Shows a bottom-sheet picker for one posting parameter in Compose, drawn entirely from the view
 * model's UI state. Every emission of that state recomposes the toolbar, the optional search
 * field, the value list and the optional apply panel. Taps on values, the clear button, search
 * edits and apply all go to the view model. Only closing is handled here, by dismissing the sheet.
 * Subclasses supply the concrete view model.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.ad.postingv2.params.models.PostingParamValueVM
import classifieds.yalla.shared.compose.widgets.SearchTextField
import classifieds.yalla.shared.compose.widgets.SubmitButtonPanel
import classifieds.yalla.shared.compose.widgets.CheckBoxItem
import classifieds.yalla.shared.compose.widgets.RadioButtonUI
import classifieds.yalla.shared.compose.widgets.ToolbarTextButton
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import com.bluelinelabs.conductor.ControllerArgs
import app.resources2.DrawableIds
import com.lalafo.R.string as StringIds
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import classifieds.yalla.shared.compose.theme.AppTheme

/**
 * The same view model is given to the base class and kept as a protected open property, so the
 * sheet's lifecycle and its content use one instance.
 */
abstract class PostingDropdownParamController(
    protected open val viewModel: PostingDropdownParamViewModel,
    controllerArgs: ControllerArgs,
) : BaseBottomSheetDialogCompose(controllerArgs, viewModel) {

    @Composable
    override fun ContentUI() {
        AppTheme {
            Surface(
                modifier = Modifier.statusBarsPadding(),
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            ) {
                // collectAsState turns the state flow into Compose state, so each new state object
                // redraws the content below.
                val state by viewModel.uiState.collectAsState()
                // The keyboard controller can be null, and the safe calls then skip hiding it
                // without failing.
                val keyboard = LocalSoftwareKeyboardController.current

                // The sheet takes the screen height minus a 1/3.5 share of it
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(LocalConfiguration.current.screenHeightDp.dp - LocalConfiguration.current.screenHeightDp.dp / 3.5f)
                        .navigationBarsPadding(),
                ) {
                    // On a 700dp-tall screen the Box above is 700 − 200 = 500dp high, and this
                    // column stacks the toolbar, the search field and the list inside it.
                    Column {
                        // The close icon hides the keyboard first and then goes through this
                        // controller's onBackPressed, so it closes the sheet the same way as the
                        // system back action.
                        topAppBar(
                            navigationIcon = painterResource(DrawableIds.ic_close),
                            onBack = {
                                keyboard?.hide()
                                this@PostingDropdownParamController.onBackPressed()
                            },
                            title = state.toolbarTitle,
                            actions = {
                            if (state.clearButtonVisible) {
                                // The clear action is shown only when the state allows it, and the
                                // view model decides what it resets.
                                ToolbarTextButton(
                                    text = state.clearButtonText,
                                    onClick = {
                                        viewModel.onClearClicked()
                                    }
                                )
                            }
                        })
                        if (state.searchVisible) {
                            // The clear icon sends an empty query through the same handler as
                            // typing, so the view model receives every search change through one
                            // path.
                            SearchTextField(
                                value = state.searchQuery,
                                onValueChange = {
                                    viewModel.onSearchTextChanged(it)
                                },
                                onClearButtonClick = {
                                    viewModel.onSearchTextChanged("")
                                },
                                modifier = Modifier
                                    .height(36.dp)
                                    .fillMaxWidth(),
                            )
                        }
                        LazyColumn(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            // Entries that are not PostingParamValueVM render nothing, so the list
                            // can show fewer rows than there are values.
                            items(state.values) { cat ->
                                if (cat is PostingParamValueVM) {
                                    // Single-choice mode draws radio buttons and multi-choice mode
                                    // draws checkboxes. Both report the new selection flag and the
                                    // item to onItemClicked. A row shows as checked when
                                    // checkedParams contains an equal value.
                                    if (state.singleChoiceMode) {
                                        RadioButtonUI(
                                            name = cat.value,
                                            selected = state.checkedParams.contains(cat),
                                            onClick = { isSelected -> viewModel.onItemClicked(isSelected, cat) },
                                        )
                                    } else {
                                        CheckBoxItem(
                                            name = cat.value,
                                            checked = state.checkedParams.contains(cat),
                                            onClick = { isSelected -> viewModel.onItemClicked(isSelected, cat) }
                                        )
                                    }
                                }
                            }
                            if (state.showApplyButton) {
                                item {
                                    // The 48dp gap at the end of the list lets the last row scroll
                                    // above the apply panel, which overlays the bottom of the Box.
                                    Spacer(modifier = Modifier.height(48.dp))
                                }
                            }
                        }
                    }
                    if (state.showApplyButton) {
                        // This panel is declared after the Column and aligned to the bottom
                        // centre, so it is drawn on top of the list rather than below it.
                        SubmitButtonPanel(
                            onClick = {
                                keyboard?.hide()
                                viewModel.onApply()
                            },
                            text = stringResource(StringIds.all_apply),
                            modifier = Modifier.align(Alignment.BottomCenter)
                        )
                    }
                }
            }
        }
    }

    /**
     * This always reports the back action as consumed after it closes the sheet.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }
}
