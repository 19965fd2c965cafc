/*
 * Opens ProfileTopCategoriesControllerImpl as a controller screen, passing the top categories
 * bundle as its arguments.
 */
package profile.topcategories

import classifieds.yalla.profile_presentation.ui.categories.top.ProfileTopCategoriesBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

class ProfileTopCategoriesScreen(args: ProfileTopCategoriesBundle) :
    ControllerScreen(ProfileTopCategoriesControllerImpl::class, args)
