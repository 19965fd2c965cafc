/*
 * Subclasses ChildCategoriesController only to give it a concrete screen class, passing the bundle
 * and view model to it in swapped order.
 */
package categories.child

import classifieds.yalla.categories_presentation.ui.controller.child.ChildCategoriesController
import classifieds.yalla.categories_presentation.ui.controller.child.ChildCategoriesBundle
import classifieds.yalla.categories_presentation.ui.controller.child.ChildCategoriesViewModel

class ChildCategoriesScreen(
    viewModel: ChildCategoriesViewModel,
    bundle: ChildCategoriesBundle,
) : ChildCategoriesController(bundle, viewModel)
