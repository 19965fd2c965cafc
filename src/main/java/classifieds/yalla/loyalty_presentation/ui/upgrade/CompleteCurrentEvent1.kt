package classifieds.yalla.loyalty_presentation.ui.upgrade

import categories.model.toIdModel

/** Suspend version of [completeCurrentEvent]. */
internal suspend fun LoyaltyUpgradeLevelViewModel.completeCurrentEvent(isContinueFlow: Boolean) {
    // Rewards are handled only if the deletion returns without throwing.
    deleteEventUseCase.execute(bundle.categoryId.toIdModel().id)

    handleRewardsFor(isContinueFlow)
}
