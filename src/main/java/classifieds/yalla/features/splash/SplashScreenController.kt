/*
 * Shows the themed splash by setting the compose view's content to the preview lambda. It passes
 * the splash bundle to the view model only after the base view-model setup has run.
 */
package classifieds.yalla.features.splash

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.shared.conductor.ui.ViewModelController
import classifieds.yalla.shared.navigation.bundles.SplashScreenBundle

class SplashScreenController(
    private val viewModel: SplashScreenViewModel,
    private val bundle: SplashScreenBundle
) : ViewModelController(bundle, viewModel) {

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent(SplashComposableSingletons.splashPreviewLambda)
    }

    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
