/*
 * Hosts the child-category screen in a Compose view. onViewCreated renders the route with the view
 * model and navigator. onContextAvailable hands the bundle to the view model so its state is set
 * from these arguments.
 */
package classifieds.yalla.features.profile.filter.categories.child

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import base.BaseComposeController
import classifieds.yalla.shared.presentation.compose.platform.setComposeContent

class ProfileChildCategoriesController(
    private val bundle: ProfileChildCategoriesBundle,
    private val viewModel: ProfileChildCategoriesViewModel,
    private val navigator: ProfileChildCategoriesNavigator
) : BaseComposeController(bundle, viewModel) {

    override fun onViewCreated(view: ComposeView) {
        setComposeContent(view) {
            ProfileChildCategoriesRoute(viewModel, navigator)
        }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)

        viewModel.setBundle(bundle)
    }
}
