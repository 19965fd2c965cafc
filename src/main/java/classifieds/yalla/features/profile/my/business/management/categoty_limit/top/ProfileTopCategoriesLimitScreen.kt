/*
 * Binds ProfileTopCategoriesLimitController to its bundle so the router can open this screen.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.top

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class ProfileTopCategoriesLimitScreen(args: ProfileTopCategoriesLimitBundle) :
    ControllerScreen(ProfileTopCategoriesLimitController::class, args)
