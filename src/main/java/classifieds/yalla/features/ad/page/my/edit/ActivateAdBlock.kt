package classifieds.yalla.features.ad.page.my.edit

import campaign.hasPostingLimit
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.page.my.edit.models.AdActivationData
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

/**
 * UseCase для публикации и активации объявления.
 * Вызывает [editAd], затем загружает данные для формы редактирования и лимит размещения,
 * скрывает прогресс, обновляет «Мои объявления» (SELLING_CHANGED и SOLD_CHANGED),
 * отправляет аналитику публикации и, если лимит получен без ошибки,
 * открывает экран рекламной кампании.
 * При ошибке скрывает прогресс и показывает текст ошибки API пользователю.
 */
internal class ActivateAdBlock(private val presenter: AdEditPresenter) {

    suspend operator fun invoke() {
        presenter.showProgressDialog()
        presenter.postingOperations.editAd()
        val myAdModels = presenter.getDetails()

        // Only the limit request is wrapped. Its failure is kept in activationData so the models,
        // list reloads and analytics below still run. A failure in editAd or getDetails leaves
        // invoke before any of that, with the progress still shown.
        val activationData = try {
            val limit = presenter.campaignOperations.getCampaignLimitAd(presenter.bundle.ad.id)
            AdActivationData(myAdModels = myAdModels, limit = limit)
        } catch (t: Throwable) {
            AdActivationData(error = t, myAdModels = myAdModels)
        }

        // Reached whether or not the limit request failed, so the progress is always hidden at
        // this point.
        presenter.router.closeProgressDialog()

        presenter.baseModels = activationData.myAdModels.baseModels
        presenter.editAd = activationData.myAdModels.viewModels

        val queueRegistry = QueueRegistry
        presenter.eventBus.post(queueRegistry.getQueue("SELLING_CHANGED", ReloadAction::class.java, true), ReloadAction())
        presenter.eventBus.post(queueRegistry.getQueue("SOLD_CHANGED", ReloadAction::class.java, true), ReloadAction())

        // Analytics are sent even when the limit request failed.
        val analyticsFields = activationData.myAdModels.baseModels.adModel.optFields()
        presenter.adAnalytics.trackPublishAd(analyticsFields)

        // If the limit request failed, the flow ends here after the refresh, without opening the
        // campaign screen.
        if (activationData.error == null) {
            // Идентификатор потока кампании: для бизнес-объявления и для частного
            val flowId = if (presenter.ad.businessModel?.isBusiness() == true) {
                300037
            } else {
                300036
            }
            presenter.onStartAdViewCampaign(campaignLimit = activationData.limit.hasPostingLimit(), flowId = flowId, activating = false)
        }
    }
}

internal class ActivateAdErrorBlock(private val presenter: AdEditPresenter) {

    /**
     * Every throwable is logged. Only a BaseApiException is tracked as a publish error and shown
     * to the user; other errors only hide the progress.
     */
    suspend operator fun invoke(throwable: Throwable) {
        presenter.router.closeProgressDialog()
        RxErrorReporter.logThrowable(throwable, RxCrimeScene.create())
        if (throwable is BaseApiException) {
            val message = throwable.firstErrorMsg
            presenter.trackingPublishError(message)
            presenter.view?.showErrorMsg(message)
        }
    }
}
