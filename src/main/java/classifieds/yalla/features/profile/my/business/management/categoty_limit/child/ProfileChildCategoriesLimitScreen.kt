package classifieds.yalla.features.profile.my.business.management.categoty_limit.child

import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Opens ProfileChildCategoriesLimitController with these args.
 */
class ProfileChildCategoriesLimitScreen(args: ProfileChildCategoriesLimitBundle) :
    ControllerScreen(ProfileChildCategoriesLimitController::class, args)
