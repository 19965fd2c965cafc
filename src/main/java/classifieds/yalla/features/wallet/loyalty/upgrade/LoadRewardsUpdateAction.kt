package classifieds.yalla.features.wallet.loyalty.upgrade

import classifieds.yalla.features.wallet.loyalty.models.LoyaltyLevelMode

/**
 * Applies a loaded rewards update to the screen state, stops loading and reports the upgrade screen.
 */
internal class LoadRewardsUpdateAction(
    private val model: UpgradeLevelViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        model.invokeStartLoading()
        // The reducer's result replaces the current state, and isLoading is cleared only after
        // that write.
        model.uiState.value = model.reducer.reduce(model.uiState.value)
        model.isLoading.value = false
        // The two parameters after isDownLevel are left to their defaults
        model.analytics.trackUpgradeScreen(
            isSavedLevel = model.bundle.isSavedLevel,
            isStorageAvailable = false,
            isDownLevel = model.bundle.mode == LoyaltyLevelMode.REWARDS_DOWN,
            currentLevel = model.bundle.currentLevel
        )
    }

}
