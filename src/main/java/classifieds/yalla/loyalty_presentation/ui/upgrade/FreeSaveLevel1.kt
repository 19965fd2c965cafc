package classifieds.yalla.loyalty_presentation.ui.upgrade

import categories.model.toIdModel
import classifieds.yalla.event_bus.QueueRegistry
import app.subscription.event.WalletBalanceChangedEvent

/** Suspend version of [freeSaveLevel]. */
internal suspend fun LoyaltyUpgradeLevelViewModel.freeSaveLevel() {
    // Not cleared in this function, whether saving succeeds or fails.
    loadingFlow.value = true

    val resultModel = setLevelUseCase.execute(bundle.categoryId.toIdModel())
    // Uses the level and id returned by the use case.
    multiModuleRouter.loadAds(resultModel.level, resultModel.id)

    // Publish the change through the event bus queue
    eventBus.publish(
        QueueRegistry.getQueue("MICROMARKET_CHANGED_EVENT", WalletBalanceChangedEvent::class.java, true),
        WalletBalanceChangedEvent(),
    )
}
