package classifieds.yalla.features.payment.ppv.controller.campaign

import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Opens CampaignController with this bundle as its arguments.
 */
data class CampaignBuilderScreen(private val bundle: CampaignBuilderBundle) : ControllerScreen(CampaignController::class, bundle)
