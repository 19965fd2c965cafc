/*
 * Loads achievements for the bundle's category and current level, and merges them into UI state
 * through the reducer. It then clears loading and records a level-info analytics event.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

import classifieds.yalla.features.wallet.loyalty.models.LoyaltyLevelMode
import mapping.CategoryIdMapper

internal suspend fun UpgradeLevelViewModel.loadAchievementDataAction() {
	invokeStartLoading()
	val categoryId = CategoryIdMapper.toCategoryId(bundle.categoryId)
	val levelAchievements = operations.getLevelAchievements(
			categoryId = categoryId,
			level = bundle.currentLevel)

	uiState.value = reducer.withAchievements(uiState.value, levelAchievements)
	mutableLoading.value = false
	val isSavedLevel = bundle.isSavedLevel
	// Downgraded mode comes from the bundle mode, and isLevelsVisible is always sent as true.
	val isDowngradedMode = LoyaltyLevelMode.DOWNGRADED == bundle.mode
	analytics.trackLevelInfo(isSavedLevel = isSavedLevel,
			isLevelsVisible = true,
			isDowngradedMode = isDowngradedMode,
			categoryId = bundle.categoryId,
			currentLevel = bundle.currentLevel)
}
