/*
 * Hosts the top-categories screen. It takes its bundle, view model and navigator through the
 * constructor, passes the bundle to the view model once a context exists, and draws
 * TopCategoriesRoute into the Compose view.
 */
package classifieds.yalla.features.category.presentation.top

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.shared.conductor.ControllerLifecycleListener
import classifieds.yalla.shared.presentation.compose.platform.ComposeContentHost
import controller.BaseComposeController

class TopCategoriesController(
  private val bundle: TopCategoriesBundle,
  private val viewModel: TopCategoriesViewModel,
  private val navigator: CategoriesNavigator
) : BaseComposeController<TopCategoriesViewModel, TopCategoriesBundle>(bundle, viewModel) {

  init {
    addLifecycleListener(ControllerLifecycleListener())
  }

  override fun onContextAvailable(context: Context) {
    super.onContextAvailable(context)
    // This runs after the base class has handled the context, so the view model gets its arguments
    // only once the controller is attached.
    viewModel.setBundle(bundle)
  }

  override fun onViewCreated(view: ComposeView) {
    ComposeContentHost.setContent(this, view) {
      // The route receives the navigator, so screen changes start from the composable and not from
      // this controller.
      TopCategoriesRoute(viewModel, navigator)
    }
  }
}
