/*
 * Hosts ProfileChildCategoriesScreen in a ComposeView. The content collects the view model's state
 * and routes back, category, confirm-all, search and clear events to view-model methods.
 * setupViewModel binds the bundle only after the base setup has run.
 */
package classifieds.yalla.profile_presentation.ui.categories.child

import android.os.Bundle
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.shared.conductor.ui.ViewModelController

/**
 * Abstract, so a subclass supplies the concrete controller. The same bundle goes both to the base
 * class and to bindBundle.
 */
abstract class ProfileChildCategoriesController(
    private val bundle: ProfileChildCategoriesBundle,
    private val viewModel: ProfileChildCategoriesViewModel
) : ViewModelController(bundle, viewModel) {

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppScaffold {
                // collectAsState recomposes the screen each time the view model publishes a new
                // state.
                val state by viewModel.state.collectAsState()
                ProfileChildCategoriesScreen(
                    state = state,
                    onNavigationBackButtonClick = viewModel::onBackPressed,
                    onCategoryClick = viewModel::onCategoryClicked,
                    onAllInCategoryClick = viewModel::confirmSelection,
                    onSearchTextChanged = viewModel::onSearchTextChanged,
                    onClearClick = viewModel::clearSelection
                )
            }
        }
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // The view model's bundle is lateinit and is read on every click, search and confirm, so
        // it must be bound here before any of those run.
        viewModel.bindBundle(bundle)
    }
}
