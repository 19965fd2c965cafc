/*
 * Base Conductor controller that renders the top-categories screen with Compose. It reads the
 * screen's state from TopCategoriesViewModel and sends user actions back to it. The bundle is
 * handed to the view model during setupViewModel.
 */
package classifieds.yalla.categories_presentation.ui.controller.top

import android.os.Bundle
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.bluelinelabs.conductor.Controller

abstract class TopCategoriesController(
    private val bundle: TopCategoriesBundle,
    private val viewModel: TopCategoriesViewModel,
    tabMenuHideHandler: Controller.LifecycleListener
) : ViewModelController(
    bundle,
    viewModel
) {
    /**
     * Registering the listener at construction lets it receive every lifecycle callback of this
     * controller.
     */
    init {
        addLifecycleListener(tabMenuHideHandler)
    }

    override fun onCreateView(view: ComposeView, savedInstanceState: Bundle?) {
        view.setContent {
            AppScaffold {
                // Each collectAsState call recomposes the screen whenever its flow emits a new
                // value.
                val state by viewModel.state.collectAsState()
                val isLoading by viewModel.isLoading.collectAsState()
                val errorState by viewModel.errorState.collectAsState()
                TopCategoriesScreen(
                    state = state,
                    isBusinessProfileAvailable = isLoading,
                    errorUiState = errorState,
                    onNavigationBackButtonClick = { viewModel.onBackPressed() },
                    onCategoryClick = viewModel::onCategoryClick,
                    onBusinessCategoryClick = viewModel::onTermsClick,
                    onRetry = viewModel::onRetryPressed,
                )
            }
        }
    }

    override fun setupViewModel() {
        // The base setup runs first, and the bundle is handed over only after it, so the view
        // model receives its arguments once it is set up.
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
