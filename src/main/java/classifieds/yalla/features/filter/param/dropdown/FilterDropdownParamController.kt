/*
 * Draws a bottom-sheet dropdown for picking values of a filter parameter, with Compose inside a
 * Conductor dialog controller. Everything shown is read from the view model's uiState flow. User
 * actions (close, clear, search typing, item checks, apply) go back to the view model as calls,
 * and the sheet changes only when a new state is emitted. The layout is a Box holding a Column of
 * app bar, optional search bar and list, with the apply button laid over the Box's bottom edge.
 * The close button and back press both end in dismiss().
 */
package classifieds.yalla.features.filter.param.dropdown

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.filter.models.FilterParamValueVM
import classifieds.yalla.features.filter.widgets.FilterParamValueView
import classifieds.yalla.shared.compose.widgets.AppBarClose
import classifieds.yalla.shared.compose.widgets.ButtonPrimary
import classifieds.yalla.shared.compose.widgets.SearchBar
import classifieds.yalla.shared.compose.widgets.TextAppBarButton
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import com.bluelinelabs.conductor.ControllerArgs
import localization.res
import com.lalafo.R

/**
 * Abstract base for dropdown sheets. Subclasses supply the view model and args, and the same view
 * model is passed to the base dialog and kept here for the UI.
 */
abstract class FilterDropdownParamController(
    private val viewModel: DropdownParamViewModel,
    bundle: ControllerArgs
) : BaseBottomSheetDialogCompose<DropdownParamViewModel>(bundle, viewModel) {

    @Composable
    override fun ContentUI() {
        val backgroundColor = colorResource(R.color.themed_popup_color)
        Surface(
            modifier = Modifier.systemBarsPadding(),
            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            color = backgroundColor
        ) {
            // collectAsState recomposes this Surface's content whenever the view model emits a new
            // state.
            val uiState by viewModel.uiState.collectAsState()
            val keyboard = LocalSoftwareKeyboardController.current
            // The sheet may take the screen height minus a margin of a 3.5th of it
            val maxHeight = LocalConfiguration.current.screenHeightDp.dp
            val padding = maxHeight / 3.5f
            // For a 700 dp tall screen, padding is 200 dp and the sheet's height is capped at 500
            // dp. heightIn only sets a maximum, so short content can make the sheet smaller.
            val dropdownHeight = maxHeight - padding
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = dropdownHeight)
            ) {
                Column {
                    // Hiding the keyboard before onBackPressed stops the soft keyboard opened by
                    // the search bar from staying up after the sheet is dismissed.
                    AppBarClose(
                        icon = painterResource(id = R.drawable.ic_close),
                        text = uiState.title,
                        accentColor = MaterialTheme.colors.onSurface,
                        onButtonClicked = {
                            keyboard?.hide()
                            onBackPressed()
                        },
                        buttonEnd = {
                            if (uiState.showClearButton) {
                                // The clear button is present only when showClearButton is set. It
                                // can still appear disabled through clearEnabled.
                                TextAppBarButton(
                                    onClick = { viewModel.onClearClicked() },
                                    enabled = uiState.clearEnabled
                                )
                            }
                        }
                    )
                    if (uiState.showSearch) {
                        // The query shown is always uiState.query, so each keystroke goes through
                        // onSearchTextChanged, and the field updates only once the new state comes
                        // back. Clearing is sent as an empty query through the same call.
                        SearchBar(
                            query = uiState.query,
                            modifier = Modifier
                                .height(36.dp)
                                .fillMaxWidth()
                                .padding(
                                    start = 16.dp,
                                    end = 16.dp
                                ),
                            autoFocus = false,
                            onQueryChange = viewModel::onSearchTextChanged,
                            onClearInputClicked = { viewModel.onSearchTextChanged("") }
                        )
                    }
                    // With search shown, the list takes all remaining height, up to the Box's cap,
                    // so the sheet keeps its size while results shrink. Without search, the list
                    // sizes to its content.
                    val columnModifier = when (uiState.showSearch) {
                        true -> Modifier.fillMaxHeight()
                        false -> Modifier.fillMaxWidth()
                    }
                    LazyColumn(modifier = columnModifier) {
                        val item = uiState.items
                        // An empty item list is drawn as a single centered progress spinner, not
                        // as an empty list.
                        if (item.isEmpty()) {
                            item {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    CircularProgressIndicator()
                                }
                            }
                        } else {
                            // Only FilterParamValueVM entries are drawn. Any other entry type
                            // takes up a slot but draws nothing.
                            items(item) { value ->
                                if (value is FilterParamValueVM) {
                                    // The checked state depends on selectedItems containing this
                                    // exact value, so it follows the value type's equals. A tap is
                                    // only reported to onParamValueListener, and the checkbox
                                    // changes once the state comes back.
                                    FilterParamValueView(
                                        title = value.name.orEmpty(),
                                        checked = uiState.selectedItems.contains(value),
                                        onCheckedChange = { checked ->
                                            viewModel.onParamValueListener(
                                                check = checked,
                                                value
                                            )
                                        },
                                        selectableType = uiState.multiSelect,
                                        iconUrl = value.imageUrl,
                                        enabled = uiState.itemsEnabled
                                    )
                                }
                            }
                        }
                        // The trailing 32 dp spacer lets the last row scroll clear of the apply
                        // button, which sits over the bottom of the list.
                        if (uiState.showApplyButton) {
                            item { Spacer(modifier = Modifier.height(32.dp)) }
                        }
                    }
                }
                if (uiState.showApplyButton) {
                    // Placed in the outer Box, not the Column, so that BottomCenter alignment pins
                    // the button over the list rather than below it.
                    ButtonPrimary(
                        text = res(R.string.all_apply),
                        enabled = true,
                        accentColor = colorResource(R.color.themed_popup_color),
                        modifier = Modifier.align(Alignment.BottomCenter),
                        onClick = {
                            keyboard?.hide()
                            viewModel.onApply()
                        }
                    )
                }
            }
        }
    }

    /**
     * Returning true tells the caller the back press was handled after the dialog is dismissed.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }
}
