/*
 * Saves the current loyalty level for free, then opens a new upgrade screen in upgraded mode with
 * the level and category the server returned, and broadcasts a level-change event.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

import classifieds.yalla.features.wallet.loyalty.models.LoyaltyLevelMode
import classifieds.yalla.shared.eventbus.BusEvent
import classifieds.yalla.shared.eventbus.EventType
import mapping.CategoryIdMapper

internal suspend fun UpgradeLevelViewModel.freeSaveLevelAction() {
	// This action never clears the flag; freeSaveLevelError does that on failure.
	mutableLoading.value = true
	val categoryId = bundle.categoryId
	val response = operations.saveLevel(CategoryIdMapper.toCategoryId(categoryId))
	// The response's category goes through categoryIdUseCase before it is mapped back to a model
	// for the new bundle.
	val resolvedCategoryId = categoryIdUseCase.execute(response.categoryId)
	val categoryIdModel = CategoryIdMapper.toCategoryIdModel(resolvedCategoryId)
	router.navigateTo(UpgradeLevelScreen(UpgradeLevelBundle(
			mode = LoyaltyLevelMode.UPGRADED,
			currentLevel = response.level,
			categoryId = categoryIdModel,
			countdownMillis = 300000,
			isFreeSaveFlow = true)))
	eventBus.send(EventType.loyaltyLevelChanged(), BusEvent())
}
