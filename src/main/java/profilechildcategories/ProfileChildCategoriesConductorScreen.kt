/*
 * Gives ControllerScreen the ProfileChildCategoriesScreen class together with the bundle passed as
 * its arguments.
 */
package profilechildcategories

import classifieds.yalla.profile_presentation.ui.categories.child.ProfileChildCategoriesBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

class ProfileChildCategoriesConductorScreen(args: ProfileChildCategoriesBundle) : ControllerScreen(ProfileChildCategoriesScreen::class, args)
