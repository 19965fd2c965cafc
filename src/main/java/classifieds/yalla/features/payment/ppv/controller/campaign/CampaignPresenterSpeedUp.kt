/*
 * Runs the follow-up after a speed-up: it reports analytics when asked, and when clearStack is set
 * it broadcasts reload events for the ad lists and unwinds both routers to their root. It then
 * always refreshes the campaign for the model's level, paid state and category.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

import app.events.AdModelEvent
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.presentation_base.model.ReloadAction
import loyalty2.LoyaltyLevelModel

internal suspend fun CampaignPresenter.speedUpGrowthFollowUp(
    trackAnalytics: Boolean,
    model: LoyaltyLevelModel,
    clearStack: Boolean,
) {
    if (trackAnalytics) {
        loyaltyAnalytics.trackMicromarketSpeedUp(model.categoryId, model.level)
    }
    if (clearStack) {
        eventBus.post(
            QueueRegistry.queue("MY_ADS_CHANGED", AdModelEvent::class.java, true),
            AdModelEvent(adId = bundle.adId)
        )
        eventBus.post(
            QueueRegistry.queue("SELLING_CHANGED", ReloadAction::class.java, true),
            ReloadAction()
        )
        appRouter.popToRoot()
        tabMenuRouter.popToRoot()
    }
    // Runs whether or not the stack was cleared, always with the fixed source id 300056.
    refreshCampaign(model.level, model.isLevelPaid, model.categoryId, sourceId = 300056)
}
