/*
 * Applies the campaign again with the same price and duration value, with a loading dialog around
 * the call. Unlike the continue step, it does not send the ad to moderation, set canPay or post an
 * event.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

import campaign.CampaignPricing
import campaign.SeekbarStep

internal class ContinueButtonRetryAction(private val presenter: CampaignPresenter,
                                         private val price: CampaignPricing,
                                         private val duration: SeekbarStep) : suspend () -> Unit {
    override suspend operator fun invoke() {
        presenter.appRouter.showLoadingDialog()
        // If this throws, the next line is skipped and the dialog stays open.
        presenter.applyCampaignAsync(price, duration.value)
        presenter.appRouter.closeProgressDialog()
    }
}
