/*
 * Body of the search-param screen. It collects the view model's parameter list, error state and
 * loading flag as Compose state and switches between three views: the list, a loading indicator
 * and the error view. Any emission from the three flows recomposes this function, so the
 * visibility conditions below are always re-evaluated together.
 */
package classifieds.yalla.features.cart.checkout.search_param

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import classifieds.yalla.presentation_base.widget.DefaultAnimatedVisibility
import classifieds.yalla.shared.compose.widgets.LoadingUI

@Composable
internal fun ListBodyContent(
    controller: SearchParamController,
    keyboardController: SoftwareKeyboardController?,
    paddingValues: PaddingValues
) {
    val viewModel = controller.viewModel
    val paramList by viewModel.params.collectAsState()
    val errorUiState by viewModel.errorState.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()

    // The list shows only when nothing is loading and neither error flag is set. For example,
    // isLoading false with a network error hides it.
    DefaultAnimatedVisibility(
        isVisible = isLoading.not() &&
            errorUiState.showNetworkErrorMessage.not() &&
            errorUiState.showUnknownErrorMessage.not(),
        emptyModifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding())
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            ParamListContent(
                items = paramList,
                controller = controller,
                keyboardController = keyboardController
            )
        }
    }
    LoadingUI(isLoading)
    // Shown whenever either error flag is set, without checking isLoading.
    DefaultAnimatedVisibility(
        isVisible = errorUiState.showNetworkErrorMessage || errorUiState.showUnknownErrorMessage,
        emptyModifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding())
    ) {
        ErrorStateContent(viewModel, errorUiState)
    }
}
