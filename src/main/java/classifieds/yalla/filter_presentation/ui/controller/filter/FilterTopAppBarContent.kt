/*
 * Builds the filter screen's top bar from the same loading flag and error state the body reads.
 * The close icon calls the view model's back handling. A clear-all text button appears only when
 * the body content is visible, that is, when nothing is loading and no error flag is set. Clearing
 * first drops focus and hides the keyboard, then asks the view model to clear the filter.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.presentation_base.widget.ToolbarTextButtonNew
import storage.StringResources
import com.lalafo.R.string as StringIds

class FilterTopAppBarContent(
  private val controller: FilterController,
  private val focusManager: FocusManager,
  private val keyboardController: SoftwareKeyboardController?
) {
  @Composable
  operator fun invoke() {
    val errorState by controller.viewModel.errorState.collectAsState()
    val isLoading by controller.viewModel.isLoading.collectAsState()

    TopAppBar(
      title = FilterControllerComposables.filterLabel,
      navigationIcon = {
        IconButton(
          onClick = controller.viewModel::onBackPressed,
          content = FilterControllerComposables.closeIcon
        )
      },
      actions = {
        if (!isLoading && !errorState.showNetworkErrorMessage && !errorState.showUnknownErrorMessage) {
          ToolbarTextButtonNew(
            onClick = {
              clearFilter(
                focusManager = focusManager,
                keyboardController = keyboardController,
                controller = controller
              )
            },
            text = StringResources.getString(StringIds.filter_v2_clear_all)
          )
        }
      }
    )
  }

  private fun clearFilter(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    controller: FilterController
  ) {
    // Focus and keyboard are dismissed before clickClearFilter, so no input field stays focused
    // with the keyboard open while the view model clears the values.
    focusManager.clearFocus()
    // keyboardController is nullable; when it is absent, only focus is cleared.
    keyboardController?.hide()
    controller.viewModel.clickClearFilter()
  }
}
