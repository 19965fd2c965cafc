/*
 * A concrete ProfileTopCategoriesController with no added behaviour; it takes the view model first
 * but passes the bundle first to the base constructor.
 */
package profile.topcategories

import classifieds.yalla.profile_presentation.ui.categories.top.ProfileTopCategoriesBundle
import classifieds.yalla.profile_presentation.ui.categories.top.ProfileTopCategoriesController
import classifieds.yalla.profile_presentation.ui.categories.top.ProfileTopCategoriesViewModel

class ProfileTopCategoriesControllerImpl(
    viewModel: ProfileTopCategoriesViewModel,
    bundle: ProfileTopCategoriesBundle
) : ProfileTopCategoriesController(bundle, viewModel)
