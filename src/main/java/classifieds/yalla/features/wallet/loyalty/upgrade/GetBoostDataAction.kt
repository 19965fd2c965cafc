/*
 * Fetches boost prices for the selected level and category. Empty prices mark the filter state as
 * an error and stop. Otherwise it fetches the category name, reduces it and the prices into state,
 * and starts the countdown.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

import mapping.CategoryIdMapper

internal suspend fun UpgradeLevelViewModel.getBoostDataAction() {
	invokeStartLoading()
	val selectedLevel = uiState.value.selectedLevel
	val categoryId = CategoryIdMapper.toCategoryId(bundle.categoryId)
	val levelBoostPrices = operations.getLevelPrices(categoryId, selectedLevel)
	val isDataEmpty = levelBoostPrices.isEmpty()
	// isLoading is cleared before the empty check, so both branches leave it false.
	mutableFilterLoadState.value = mutableFilterLoadState.value.withFlags(
			isLoading = false, isError = isDataEmpty)

	if (isDataEmpty) {
		mutableLoading.value = false
		return
	}

	val categoryName = operations.getCategoryName(categoryId)
	uiState.value = uiState.value.copy(categoryName = categoryName)
	uiState.value = reducer.reduce(state = uiState.value,
			priceList = levelBoostPrices,
			categoryName = categoryName)
	// The countdown starts only once state holds the reduced prices.
	invokeStartCountdown()
	mutableLoading.value = false
}
