/*
 * Hosts the top-categories profile screen in a Compose view, feeding the view model's state flows
 * and handlers into ProfileTopCategoriesScreen. The view model receives the bundle once it is set
 * up, and it needs the bundle before it can load or navigate.
 */
package classifieds.yalla.profile_presentation.ui.categories.top

import android.os.Bundle
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.shared.conductor.ui.ViewModelController

abstract class ProfileTopCategoriesController(
    private val bundle: ProfileTopCategoriesBundle,
    private val viewModel: ProfileTopCategoriesViewModel
) : ViewModelController(bundle, viewModel) {

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppScaffold {
                // Each collectAsState recomposes the screen when its own flow emits, so the
                // content, the spinner and the error banner update independently.
                val state by viewModel.state.collectAsState()
                val isLoading by viewModel.isLoading.collectAsState()
                val errorState by viewModel.errorState.collectAsState()
                ProfileTopCategoriesScreen(
                    state = state,
                    isLoading = isLoading,
                    errorUiState = errorState,
                    clickOnRetry = viewModel::clickOnRetry,
                    onNavigationBackButtonClick = viewModel::onBackPressed,
                    onCategoryClick = viewModel::onCategoryClick,
                    onClearClick = viewModel::onClearClick
                )
            }
        }
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // This runs after the base setup so that the view model holds the bundle. Its loading,
        // publishing and navigation code reads that bundle, and an unset lateinit property would
        // throw.
        viewModel.bindBundle(bundle)
    }
}
