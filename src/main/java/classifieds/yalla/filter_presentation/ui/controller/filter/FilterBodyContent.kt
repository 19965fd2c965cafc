/*
 * Renders the filter screen body as three overlapping states driven by the view model's loading
 * flag and error state: the controller's content, the loading UI, and an error view with a retry
 * action. Content and error view never show together, because they test the same two error flags
 * in opposite ways.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import classifieds.yalla.presentation_base.widget.DefaultAnimatedVisibility
import classifieds.yalla.presentation_base.widget.EmptyViewUINew
import classifieds.yalla.shared.compose.widgets.loadingUI

class FilterBodyContent(
  private val controller: FilterController,
) {

  @Composable
  operator fun invoke(paddingValues: PaddingValues) {
    val errorState by controller.viewModel.errorState.collectAsState()
    val isLoading by controller.viewModel.isLoading.collectAsState()

    // Content is visible only when nothing is loading and neither error flag is set; emptyModifier
    // carries the scaffold's bottom padding.
    DefaultAnimatedVisibility(
      emptyModifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()),
      isVisible = !isLoading && !errorState.showNetworkErrorMessage && !errorState.showUnknownErrorMessage
    ) {
      controller.renderContent()
    }

    loadingUI(isLoading = isLoading)

    DefaultAnimatedVisibility(
      emptyModifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()),
      isVisible = errorState.showNetworkErrorMessage || errorState.showUnknownErrorMessage
    ) {
      // Which message appears follows the two flags, and the action button calls the view model's
      // retry.
      EmptyViewUINew(
        showNetworkError = errorState.showNetworkErrorMessage,
        showUnexpectedError = errorState.showUnknownErrorMessage,
        onActionClick = controller.viewModel::retry
      )
    }
  }
}
