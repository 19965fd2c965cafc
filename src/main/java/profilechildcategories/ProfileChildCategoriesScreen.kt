/*
 * Concrete screen for the profile child-categories controller. It takes the view model and the
 * bundle and passes them to ProfileChildCategoriesController with the bundle first.
 */
package profilechildcategories

import classifieds.yalla.profile_presentation.ui.categories.child.ProfileChildCategoriesBundle
import classifieds.yalla.profile_presentation.ui.categories.child.ProfileChildCategoriesController
import classifieds.yalla.profile_presentation.ui.categories.child.ProfileChildCategoriesViewModel

class ProfileChildCategoriesScreen(viewModel: ProfileChildCategoriesViewModel,
                                   bundle: ProfileChildCategoriesBundle) : ProfileChildCategoriesController(bundle, viewModel)
