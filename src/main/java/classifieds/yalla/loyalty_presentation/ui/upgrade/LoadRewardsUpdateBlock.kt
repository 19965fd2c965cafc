package classifieds.yalla.loyalty_presentation.ui.upgrade

import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode
import app.resources4.StringResources

private class LoadRewardsUpdateBlock(private val model: LoyaltyUpgradeLevelViewModel) {
    suspend operator fun invoke() {
        LoyaltyUpgradeLevelViewModel.showLoadingFor(model)
        // Both flags are false here, unlike the boost path.
        LoyaltyUpgradeLevelViewModel.promoStateFlowOf(model).value = LoyaltyUpgradeLevelViewModel.loadLoyaltyRewardsFor(model, false, false)
        val uiStateFlow = LoyaltyUpgradeLevelViewModel.uiStateFlowOf(model)
        uiStateFlow.value = uiStateFlow.value.copy(proceedButtonTitle = LoyaltyUpgradeLevelViewModel.resStorageOf(model).getString(StringResources.payment_continue))
        // Loading is cleared before the view is tracked, so tracking doesn't hold up the
        // indicator.
        LoyaltyUpgradeLevelViewModel.loadingFlowOf(model).value = false
        LoyaltyUpgradeLevelViewModel.analyticsOf(model).trackLevelView(
            isSavedLevel = LoyaltyUpgradeLevelViewModel.bundleOf(model).isSavedLevel,
            isRedesignABTest = false,
            isDownGrading = LoyaltyLevelMode.REWARDS_DOWN == LoyaltyUpgradeLevelViewModel.bundleOf(model).mode,
            level = LoyaltyUpgradeLevelViewModel.bundleOf(model).currentLevel
        )
    }
}
