/*
 * Hosts the child-categories screen as a Compose controller: once the view exists it renders
 * ChildCategoriesRoute with its view model and navigator, and when a context becomes available it
 * hands the bundle to the view model.
 */
package classifieds.yalla.features.category.presentation.child

import android.content.Context

import androidx.compose.ui.platform.ComposeView

import classifieds.yalla.shared.presentation.compose.platform.setComposeContent

import controllers.ComposeController

class ChildCategoriesController(
    private val bundle: ChildCategoriesBundle,
    private val viewModel: ChildCategoriesViewModel,
    private val navigator: ChildCategoriesNavigator
) : ComposeController(bundle, viewModel) {

    override fun onViewCreated(view: ComposeView) {
        setComposeContent(this, view) {
            ChildCategoriesRoute(viewModel = viewModel, navigator = navigator)
        }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // The superclass handles the context first, and only then does the view model receive the
        // same bundle that was passed to the superclass constructor.
        viewModel.setBundle(bundle = bundle)
    }
}
