package profilechildcategories

import classifieds.yalla.profile_presentation.ui.categories.child.ProfileChildCategoriesBundle
import classifieds.yalla.profile_presentation.ui.categories.child.ProfileChildCategoriesController
import classifieds.yalla.profile_presentation.ui.categories.child.ProfileChildCategoriesController2

/**
 * Adapts the shared child categories controller; its constructor takes the bundle before the view
 * model.
 */
class ProfileChildCategoriesScreen(viewModel: ProfileChildCategoriesController2,
                                   bundle: ProfileChildCategoriesBundle) : ProfileChildCategoriesController(bundle, viewModel)
