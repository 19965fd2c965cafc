package classifieds.yalla.features.ad.page.my.edit

import campaign.isPostingLimitReached
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

/**
 * UseCase для проверки лимитов реклама запросом [CampaignBuilderOperations.getCampaignLimitAd] и перехода на экран рекламной кампании в случае успеха.
 */
internal class CheckCampaignLimitsBlock(private val presenter: AdEditPresenter, private val flowId: Int) {

    /**
     * Nothing here is caught. If getCampaignLimitAd fails, hideProgress below is skipped, so the
     * error path must hide the progress itself.
     */
    suspend operator fun invoke() {
        presenter.showProgressDialog()
        val campaignLimit = presenter.campaignOperations.getCampaignLimitAd(presenter.bundle.ad.id)
        presenter.router.closeProgressDialog()
        // A reached limit makes this a paid posting; only that depends on the response.
        presenter.onStartAdViewCampaign(isPaidPosting = isPostingLimitReached(campaignLimit), flowId = flowId)
    }
}

internal class CheckCampaignLimitsErrorBlock(private val presenter: AdEditPresenter) {

    suspend operator fun invoke(throwable: Throwable) {
        presenter.router.closeProgressDialog()
        RxErrorReporter.logThrowable(throwable, RxCrimeScene.create())
        // An API error with a null message shows nothing.
        if (throwable is BaseApiException) presenter.toaster.showError(throwable.message ?: return)
    }
}
