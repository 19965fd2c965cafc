/*
 * A bottom sheet lets the user pick a from/to range for a dropdown filter parameter, either by
 * typing numbers into two fields or by tapping entries in two side-by-side value lists. Everything
 * shown is read from the view model's uiState flow, and every user action is passed on to a
 * view-model method. The sheet itself holds only focus and keyboard handles. setupViewModel hands
 * the bundle to viewModel.init after the base class has done its own setup. The Apply button is
 * drawn over the bottom of the content and shows only while uiState.isEnableApply is true.
 */
package classifieds.yalla.features.filter.param.dropdown.fromto

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import classifieds.yalla.features.filter.models.FilterParamValueVM
import classifieds.yalla.features.filter.widgets.FilterTextField
import classifieds.yalla.shared.compose.widgets.AppBar
import classifieds.yalla.shared.compose.widgets.ApplyButton
import classifieds.yalla.shared.compose.widgets.ClearButton
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose

import com.lalafo.R

/**
 * The view model and bundle come in through the constructor and are also passed to the base
 * bottom-sheet class.
 */
class FilterDropdownFromToParamController(
    private val viewModel: FilterDropdownFromToParamViewModel,
    private val bundle: FilterDropdownFromToParamBundle,
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    @Composable
    override fun ContentUI() {
        Surface(
            modifier = Modifier.statusBarsPadding(),
            shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp),
            color = colorResource(id = R.color.themed_popup_color)
        ) {
            // collectAsState recomposes this content each time the view model emits a new uiState,
            // so the fields and lists always show the latest values.
            val uiState by viewModel.uiState.collectAsState()
            val keyboardController = LocalSoftwareKeyboardController.current
            // remember keeps one FocusRequester across recompositions, so FilterTextField keeps
            // working with the same focus target.
            val requester = remember { FocusRequester() }
            val focusManager = LocalFocusManager.current

            val configuration = LocalConfiguration.current
            val screenHeight = configuration.screenHeightDp.dp
            // The height cap is screenHeight minus screenHeight / 3.5. On an 800dp screen that is
            // 800 − 228.6 ≈ 571dp, so the sheet never grows past about 71% of the screen.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = screenHeight - screenHeight / 3.5f)
                    .padding(bottom = 8.dp)
                    .navigationBarsPadding()
            ) {
                Column {
                    // The close icon hides the soft keyboard before onBackPressed, which dismisses
                    // the sheet.
                    AppBar(
                        navIcon = painterResource(
                            id = R.drawable.ic_close
                        ),
                        onNavIconClick = {
                            keyboardController?.hide()
                            onBackPressed()
                        },
                        title = uiState.title,
                        actions = {
                            if (uiState.showClear) {
                                // Whether the button appears depends on showClear, but it is
                                // enabled only while at least one bound is set.
                                ClearButton(
                                    onClick = { viewModel.onClearClicked() },
                                    text = uiState.clearText,
                                    enabled = uiState.paramFrom != null || uiState.paramTo != null
                                )
                            }
                        }
                    )
                    // A null bound is shown as an empty string. The clear icons send "" to the
                    // same change handlers that typing uses, not null.
                    FilterTextField(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        focusManager = focusManager,
                        focusRequester = requester,
                        fromText = uiState.paramFrom?.value.orEmpty(),
                        fromHint = uiState.fromHint,
                        fromMaxLines = 4,
                        fromSingleLine = false,
                        fromKeyboardType = KeyboardType.Number,
                        onFromChange = viewModel::onChangeFrom,
                        fromTextStyle = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.SemiBold),
                        onFromClear = { viewModel.onChangeFrom("") },
                        toText = uiState.paramTo?.value.orEmpty(),
                        toHint = uiState.toHint,
                        toMaxLines = 4,
                        toSingleLine = false,
                        toReadOnly = false,
                        toKeyboardType = KeyboardType.Number,
                        onToChange = viewModel::onChangeTo,
                        toTextStyle = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.SemiBold),
                        onToClear = { viewModel.onChangeTo("") }
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                    // The Apply button is laid over the bottom of the enclosing Box, and this row
                    // adds 100dp of bottom padding beneath both lists.
                    Row(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 100.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Both lists take weight 0.5f, so they split the row width evenly after
                        // the 16dp spacer between them.
                        LazyColumn(
                            modifier = Modifier
                                .weight(0.5f)
                                .fillMaxHeight()
                        ) {
                            // Entries that are not FilterParamValueVM render nothing. Tapping a
                            // rendered value calls onSelectFrom with that value.
                            items(uiState.fromValues) { item ->
                                if (item is FilterParamValueVM) {
                                    Text(
                                        text = item.value,
                                        modifier = Modifier
                                            .clickable { viewModel.onSelectFrom(item) }
                                            .padding(top = 12.dp, bottom = 12.dp),
                                        color = colorResource(id = R.color.primary_text),
                                        style = MaterialTheme.typography.h6
                                    )
                                }
                            }
                        }
                        Spacer(modifier = Modifier.size(16.dp))
                        LazyColumn(
                            modifier = Modifier
                                .weight(0.5f)
                                .fillMaxHeight()
                        ) {
                            // This list mirrors the "from" list, but a tap goes to onSelectTo.
                            items(uiState.toValues) { item ->
                                if (item is FilterParamValueVM) {
                                    Text(
                                        text = item.value,
                                        modifier = Modifier
                                            .clickable { viewModel.onSelectTo(item) }
                                            .padding(top = 12.dp, bottom = 12.dp),
                                        color = colorResource(id = R.color.primary_text),
                                        style = MaterialTheme.typography.h6
                                    )
                                }
                            }
                        }
                    }

                }
                // The button is declared after the Column inside the Box, so it is drawn on top of
                // the lists at the bottom centre. It hides the keyboard before calling onApply.
                if (uiState.isEnableApply) {
                    ApplyButton(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        onClick = {
                            keyboardController?.hide()
                            viewModel.onApply()
                        },
                        text = stringResource(id = R.string.all_apply)
                    )
                }
            }
        }

    }

    /**
     * Back only dismisses the sheet and returns true. It does not call any view-model method, so
     * unapplied edits are not passed to onApply.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    /**
     * The base setup runs first, then the view model is initialised with this sheet's bundle.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.init(bundle)
    }
}
