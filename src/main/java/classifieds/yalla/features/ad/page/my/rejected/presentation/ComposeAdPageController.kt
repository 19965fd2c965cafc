/*
 * Hosts the rejected-ad screen inside a ComposeView. It collects three state flows from the view
 * model, passes them to RejectedAdPageScreen, and sends each user action back as a view model
 * method reference. The bundle is handed to the view model in setupViewModel, after the base class
 * setup has run.
 */
package classifieds.yalla.features.ad.page.my.rejected.presentation

import android.os.Bundle
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.shared.conductor.ui.ViewModelController

class ComposeAdPageController(
    private val viewModel: ComposeAdPageViewModel,
    private val bundle: AdPageBundle
) : ViewModelController(bundle, viewModel) {

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppScaffold {
                // Each collectAsState recomposes the screen whenever its own flow emits, so
                // content, loading and error can update independently of each other.
                val state by viewModel.state.collectAsState()
                val isLoading by viewModel.isLoading.collectAsState()
                val errorState by viewModel.errorState.collectAsState()

                RejectedAdPageScreen(
                    screenState = state,
                    onBackPressed = viewModel::onBackPressed,
                    clickOnOpenPosting = viewModel::clickOnOpenPosting,
                    clickOnDelete = viewModel::clickOnDelete,
                    clickOnUserInfo = viewModel::clickOnUserInfo,
                    clickOnMap = viewModel::clickOnMap,
                    clickOnAdRejectedLink = viewModel::clickOnAdRejectedLink,
                    clickOnRetry = viewModel::clickOnRetry,
                    isLoading = isLoading,
                    errorState = errorState,
                )
            }
        }
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // This runs after super.setupViewModel, so the view model receives the bundle only once
        // the base setup has finished.
        viewModel.setBundle(bundle)
    }
}
