/*
 * Runs the continue step for a campaign. It shows a loading dialog, sends the presenter's ad back
 * to moderation and sets canPay. It then posts an AdModelEvent to the MY_ADS_CHANGED queue and
 * applies the chosen price with the duration's value.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

import app.events.AdModelEvent
import campaign.CampaignPricing
import campaign.SeekbarStep
import classifieds.yalla.event_bus.QueueRegistry

internal class ContinueButtonAction(private val presenter: CampaignPresenter,
                                    private val price: CampaignPricing,
                                    private val duration: SeekbarStep) : suspend () -> Unit {
    override suspend operator fun invoke() {
        presenter.appRouter.showLoadingDialog()
        presenter.campaignBuilderOperations.reModeratedAd(presenter.bundle.adId)
        presenter.canPay = true
        val event = AdModelEvent(adId = presenter.bundle.adId)
        presenter.eventBus.post(QueueRegistry.getQueue("MY_ADS_CHANGED", AdModelEvent::class.java, true), event)
        presenter.applyCampaignAsync(price, duration.value)

        // This line runs only if every call above returns normally, so an exception from any of
        // them leaves the dialog open here.
        presenter.appRouter.closeProgressDialog()
    }
}
