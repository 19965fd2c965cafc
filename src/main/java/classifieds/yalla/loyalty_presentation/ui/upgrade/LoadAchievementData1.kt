package classifieds.yalla.loyalty_presentation.ui.upgrade

import categories.model.toIdModel
import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode
import com.lalafo.R

/** Suspend version of [loadAchievementData]. */
internal suspend fun LoyaltyUpgradeLevelViewModel.loadAchievementData() {
    showLoading()
    // An unknown category id yields an empty category name.
    val data = mapper.mapHeader(
        achievementUseCase.execute(bundle.categoryId.toIdModel(), bundle.currentLevel),
        categoriesUseCase.getCategoriesFromIds(listOf(bundle.categoryId.toIdModel()), false).firstOrNull()?.name ?: "",
    )
    // The title shows cashback as a percentage, e.g. 5 becomes "5%". {N} uses the level number
    // already in state.
    uiStateFlow.value = uiStateFlow.value.copy(
        adsLimit = data.adLimit,
        screenTitle = "${data.cashback}%",
        saveLevelMessage = resStorage.getString(R.string.loyalty_level_upgraded)
            .replace("{N}", uiStateFlow.value.levelNumber.toString())
            .replace("{category}", data.categoryName),
        buttonTitle = resStorage.getString(R.string.payment_continue),
        period = data.endTime,
    )
    // Cleared only when both requests succeed.
    loadingFlow.value = false
    analytics.trackLevelUpgrade(bundle.isSavedLevel, true, LoyaltyLevelMode.DOWNGRADED == bundle.mode, bundle.categoryId, bundle.currentLevel)
}
