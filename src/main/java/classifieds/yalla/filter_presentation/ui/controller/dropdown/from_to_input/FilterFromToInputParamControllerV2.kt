/*
 * Compose content of a bottom sheet controller, driven by three view model flows: searchResults
 * feeds the from field, filterState feeds the to field and state drives the apply button. The
 * bundle reaches the view model through setupViewModel, while ContentUI reads the param's name and
 * labels straight from the bundle. Back and the navigation icon both only dismiss the sheet, and
 * clear all asks the view model to clear and refresh.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_input

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import com.lalafo.R
import common.model.ApplyButtonUIState

/**
 * Bottom sheet with the "from" and "to" inputs of one filter param. Every edit goes to the view
 * model, whose apply button state shows the matching ads count; apply hands the range back as the
 * result and closes the sheet.
 */
abstract class FilterFromToInputParamControllerV2(
    private val bundle: FilterFromToInputParamBundle,
    private val viewModel: FilterFromToInputParamViewModelV2,
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    init {
        focusable = true
    }

    @Composable
    override fun ContentUI() {
        val fromValue by viewModel.searchResults.collectAsState()
        val toValue by viewModel.filterState.collectAsState()
        // state is cast to ApplyButtonUIState and read through value, so each new emission
        // recomposes with a new text, enabled flag and progress flag; a value of another type
        // throws ClassCastException.
        val buttonState = viewModel.state.collectAsState().value as ApplyButtonUIState
        Column(modifier = Modifier.fillMaxWidth()) {
            TopAppBar(
                title = { Text(text = bundle.param.name, style = AppTheme.typography.toolbarTitle) },
                navigationIcon = {
                    IconButton(onClick = { dismiss() }) {
                        ComposableSingletonsFilterFromToInputParamControllerV2Kt.`lambda-1`()
                    }
                },
                actions = {
                    TextButton(onClick = { viewModel.clearAndRefresh() }) {
                        Text(text = stringResource(R.string.filter_v2_clear_all))
                    }
                },
            )
            // The Number keyboard only shapes input on screen. Nothing is filtered here, and each
            // change reaches the view model as the raw string.
            OutlinedTextField(
                value = fromValue,
                onValueChange = viewModel::onFromQueryChanged,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                label = { Text(text = bundle.param.labelFrom) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            OutlinedTextField(
                value = toValue,
                onValueChange = viewModel::onToQueryChanged,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                label = { Text(text = bundle.param.labelTo) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            // enabled and loading come from the same state as the click guard, so while progress
            // shows, the button is drawn as loading and a click does nothing.
            PrimaryButton(
                onClick = {
                    // Ignored while the count is loading, so the result is not sent twice.
                    if (!buttonState.showApplyButtonProgress) {
                        viewModel.returnResult()
                        dismiss()
                    }
                },
                text = buttonState.applyButtonText,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                enabled = buttonState.applyButtonEnable,
                loading = buttonState.showApplyButtonProgress,
            )
        }
    }

    /**
     * The base setup runs first, then the bundle is handed to the view model so it knows which
     * param this sheet edits.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }

    /**
     * Returning true marks back as handled, so it closes this sheet and goes no further.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }
}
