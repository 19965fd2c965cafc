/*
 * Draws a filter dropdown from the view model's uiState and sends every tap and keystroke back to
 * the view model, which decides selection, search results, clearing, applying and exiting. Apart
 * from one remembered text field value that keeps the search cursor, the sheet holds no state, so
 * it redraws whatever the latest uiState says. Subclasses provide the concrete view model and
 * bundle.
 */
package classifieds.yalla.features.filter.dropdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import classifieds.yalla.presentation_base.widget.SearchTextField
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import com.bluelinelabs.conductor.ControllerArgs
import com.lalafo.R

/**
 * Bottom sheet listing one filter param's values from a [FilterDropdownViewModel]: a title bar
 * with close and an optional clear action, an optional search field, the values as checkboxes
 * (radio buttons in single choice mode) and an optional apply button.
 */
abstract class FilterDropdownParamController(
    private val viewModel: FilterDropdownViewModel,
    bundle: ControllerArgs,
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    @Composable
    override fun ContentUI() {
        // Each new uiState recomposes the sheet, and every branch below reads this one snapshot.
        val uiState by viewModel.uiState.collectAsState()
        // Seeded once from the query and kept across recompositions so that typing does not reset
        // the cursor; later query changes reach the field only through the check below.
        val searchField = remember { mutableStateOf(TextFieldValue(uiState.searchQuery)) }
        Column(modifier = Modifier.fillMaxWidth()) {
            TopAppBar(
                title = { Text(text = uiState.toolbarTitle, style = AppTheme.typography.toolbarTitle) },
                navigationIcon = {
                    IconButton(onClick = { viewModel.exit() }) {
                        Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
                    }
                },
                actions = {
                    if (uiState.clearButtonVisible) {
                        TextButton(onClick = { viewModel.onClearClicked() }) { Text(text = uiState.clearButtonText) }
                    }
                },
            )
            if (uiState.searchVisible) {
                SearchTextField(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    value = searchField.value.let {
                        // The remembered value is reused while its text equals the query. If the
                        // view model sets a different query, a new value is built with the cursor
                        // at its end. For example, after typing "car" and then tapping the clear
                        // icon, a query of "" gives empty text with the cursor at 0.
                        if (it.text == uiState.searchQuery) it
                        else TextFieldValue(uiState.searchQuery, TextRange(uiState.searchQuery.length))
                    },
                    onValueChange = {
                        searchField.value = it
                        viewModel.onSearchTextChanged(it.text)
                    },
                    onClearButtonClick = { viewModel.onSearchTextChanged("") },
                )
            }
            // Weight with fill = false lets the list take only the height it needs, up to the
            // space left after the other children, so a long list cannot push the apply button off
            // screen.
            LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
                // The message waits until loading ends, so a list that is empty mid-load shows no
                // "nothing found" text.
                if (uiState.values.isEmpty() && !uiState.isLoading) {
                    item {
                        Text(
                            text = stringResource(R.string.filter__nothing_found),
                            modifier = Modifier.padding(16.dp),
                            style = AppTheme.typography.body,
                        )
                    }
                }
                items(uiState.values) { value ->
                    val checked = uiState.checkedParams.contains(value)
                    // Disabled values ignore row taps; an enabled row sends the negation of the
                    // current checked state.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 48.dp)
                            .clickable(enabled = value.isEnable) { viewModel.onParamChecked(!checked, value) }
                            .padding(start = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Falls back to the raw value when no display name is set.
                        Text(text = value.name ?: value.value, modifier = Modifier.weight(1f), style = AppTheme.typography.body)
                        if (uiState.singleChoiceMode) {
                            // The radio itself always reports true, while a tap elsewhere on the
                            // row sends !checked.
                            RadioButton(selected = checked, onClick = { viewModel.onParamChecked(true, value) }, enabled = value.isEnable)
                        } else {
                            Checkbox(checked = checked, onCheckedChange = { viewModel.onParamChecked(it, value) }, enabled = value.isEnable)
                        }
                    }
                    Divider(startIndent = 16.dp)
                }
            }
            // The button stays shown while loading and takes its loading look from the same
            // isLoading flag that holds back the empty message.
            if (uiState.showApplyButton) {
                PrimaryButton(
                    onClick = { viewModel.onApply() },
                    text = stringResource(R.string.apply),
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    loading = uiState.isLoading,
                )
            }
        }
    }

    /**
     * Back does what the close icon does, and returning true marks the press as handled.
     */
    override fun onBackPressed(): Boolean {
        viewModel.exit()
        return true
    }
}
