/*
 * Shows the child-category screen in a Compose view. During setup the view model receives the
 * controller's bundle. The screen is then drawn from the view model's observed state, loading and
 * error values. Every user action the screen reports is sent back to a view-model method.
 */
package classifieds.yalla.categories_presentation.ui.controller.child

import android.os.Bundle
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.shared.conductor.ui.ViewModelController

abstract class ChildCategoriesController(
    private val bundle: ChildCategoriesBundle,
    private val viewModel: ChildCategoriesViewModel
) : ViewModelController(
    bundle, viewModel
) {

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppScaffold {
                // collectAsState recomposes this content whenever the state, loading or error
                // value changes.
                val state by viewModel.state.collectAsState()
                val loading by viewModel.isLoading.collectAsState()
                val errorState by viewModel.errorState.collectAsState()
                // The screen gets only values and method references, so retry, back, category
                // clicks, search and select-all are all handled by the view model.
                ChildCategoriesScreen(
                    state = state,
                    isLoading = loading,
                    errorUiState = errorState,
                    onRetryClick = viewModel::onRetryPressed,
                    onNavigationBackButtonClick = viewModel::onBackPressed,
                    onCategoryClick = viewModel::onCategoryClicked,
                    onSearchTextChanged = viewModel::onSearchTextChanged,
                    onAllInCategoryClick = viewModel::onSelectAllPressed
                )
            }
        }
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // The view model gets the same bundle that was passed to the base controller's
        // constructor.
        viewModel.setBundle(bundle)
    }
}
