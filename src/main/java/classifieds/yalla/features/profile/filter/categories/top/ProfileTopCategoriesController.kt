/*
 * Hosts the profile top-categories Compose screen. When the view is created, it renders the route
 * with the view model and navigator. Once a context is available, it starts the view model with
 * the bundle.
 */
package classifieds.yalla.features.profile.filter.categories.top

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.shared.presentation.compose.platform.setContent
import controller.ComposeController

class ProfileTopCategoriesController(
    private val bundle: ProfileTopCategoriesBundle,
    private val viewModel: ProfileTopCategoriesViewModel,
    private val navigator: ProfileTopCategoriesNavigator
) : ComposeController(
    bundle, viewModel
) {

    override fun onViewCreated(view: ComposeView) {
        setContent(view) {
            ProfileTopCategoriesRoute(viewModel, navigator)
        }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // This call runs after the superclass hook, so the base controller's context handling
        // happens first.
        viewModel.start(bundle)
    }
}
