/*
 * Binds the category-limit screen to its controller, handing the bundle over as the controller's
 * arguments.
 */
package classifieds.yalla.features.profile.my.business.plan.category_limit

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class CategoriesLimitScreen(args: CategoriesLimitBundle) : ControllerScreen(CategoriesLimitController::class, args)
