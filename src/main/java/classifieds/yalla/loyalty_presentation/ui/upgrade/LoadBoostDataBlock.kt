package classifieds.yalla.loyalty_presentation.ui.upgrade

import categories.model.toIdModel

/**
 * Loads the level list and category name for the boost screen, then starts the promo countdown.
 */
private class LoadBoostDataBlock(private val model: LoyaltyUpgradeLevelViewModel) {
    suspend operator fun invoke() {
        LoyaltyUpgradeLevelViewModel.showLoadingFor(model)
        // The second flag keeps its default value
        LoyaltyUpgradeLevelViewModel.promoStateFlowOf(model).value = LoyaltyUpgradeLevelViewModel.loadLoyaltyRewardsFor(model, true)
        val mapper = LoyaltyUpgradeLevelViewModel.mapperOf(model)
        val pricesUseCase = LoyaltyUpgradeLevelViewModel.pricesUseCaseOf(model)
        val bundle = LoyaltyUpgradeLevelViewModel.bundleOf(model)
        val levelPrices = pricesUseCase.execute(bundle.categoryId.toIdModel().id)
        // Read before updateLoyaltyLevelStateFor, so this is the level number already held in the
        // UI state.
        val levelNumber = LoyaltyUpgradeLevelViewModel.uiStateFlowOf(model).value.levelNumber
        val list = mapper.mapItems(levelPrices, levelNumber, bundle.isLevelPaid, bundle.isBuyAllLevels)
        val empty = list.isEmpty()
        val errorFlow = LoyaltyUpgradeLevelViewModel.errorStateFlowOf(model)
        // Set before the empty check, so an empty list is still reported as an error state.
        errorFlow.value = errorFlow.value.copy(false, empty)
        // With no items the category lookup, tracking and countdown are skipped, and loading is
        // still cleared.
        if (empty) {
            LoyaltyUpgradeLevelViewModel.loadingFlowOf(model).value = false
            return
        }
        val categoriesUseCase = LoyaltyUpgradeLevelViewModel.categoriesUseCaseOf(model)
        val categoryList = listOf(LoyaltyUpgradeLevelViewModel.bundleOf(model).categoryId.toIdModel())
        val category = categoriesUseCase.getCategoriesFromIds(categoryList, false).firstOrNull()
        // An unknown category gives an empty name instead of failing.
        val name = category?.name ?: ""
        val uiStateFlow = LoyaltyUpgradeLevelViewModel.uiStateFlowOf(model)
        uiStateFlow.value = uiStateFlow.value.copy(categoryName = name)
        LoyaltyUpgradeLevelViewModel.updateLoyaltyLevelStateFor(model, list, bundle.isLevelPaid, bundle.isBuyAllLevels, name)
        // Read after updateLoyaltyLevelStateFor, so this uses the slider state it just set.
        if (LoyaltyUpgradeLevelViewModel.uiStateFlowOf(model).value.showSlider) {
            val level = LoyaltyUpgradeLevelViewModel.uiStateFlowOf(model).value.selectedLevel?.level
            LoyaltyUpgradeLevelViewModel.trackSliderLevelViewFor(model, level)
        }
        LoyaltyUpgradeLevelViewModel.startPromoCountdownFor(model)
        // Loading stays on until the countdown has been started.
        LoyaltyUpgradeLevelViewModel.loadingFlowOf(model).value = false
    }
}
