package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.presentation_base.model.ReloadAction
import app.subscription.event.FeatureStatusEvent
import com.lalafo.R

/**
 * UseCase для редактирования объявления.
 *
 * Вызывает [editAd] через [classifieds.yalla.features.ad.postingv2.PostingOperations],
 * при успехе показывает тост, шлёт коллбэк перезагрузки через [QueueRegistry] и закрывает
 * экран редактирования. Если объявление не получено, только скрывает прогресс.
 */
internal class EditAdBlock(private val presenter: AdEditPresenter) {

    suspend operator fun invoke() {
        presenter.showProgressDialog()
        // A null result ends the flow with the screen still open: no toast, tracking, reload
        // events or exit.
        val adModel = presenter.postingOperations.editAd() ?: run {
            presenter.router.closeProgressDialog()
            return
        }
        presenter.router.closeProgressDialog()
        presenter.toaster.showSuccess(presenter.resStorage.getString(R.string.ad_edit_auto_save))
        presenter.trackPublishSuccess(adModel)
        val queueRegistry = QueueRegistry
        presenter.eventBus.post(queueRegistry.getQueue("SELLING_CHANGED", ReloadAction::class.java, true), ReloadAction())
        presenter.eventBus.post(queueRegistry.getQueue("SOLD_CHANGED", ReloadAction::class.java, true), ReloadAction())
        // Besides both list reloads, MY_ADS_EDIT receives FeatureStatusEvent(true).
        presenter.eventBus.post(queueRegistry.getQueue("MY_ADS_EDIT", FeatureStatusEvent::class.java, true), FeatureStatusEvent(true))
        // Exit runs only after the toast, the tracking and all three posts.
        presenter.router.exit()
    }
}
