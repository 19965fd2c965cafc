/*
 * Opens the business profile plan controller with the given selection bundle.
 */
package classifieds.yalla.features.profile.my.business.plan

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class BusinessProfilePlanScreen(
    args: BusinessProfilePlanSelectionBundle
) : ControllerScreen(BusinessProfilePlanController::class, args)
