/*
 * Builds the loyalty upgrade screen from one event and opens it through appRouter. The event's
 * current and previous levels, the optional category, the full event list and a rewards event
 * raised to the top level all go into one bundle.
 */
package classifieds.yalla.shared.navigation

import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.loyalty.domain.model.LoyaltyMicroMarketEvent
import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode
import classifieds.yalla.loyalty_presentation.ui.upgrade.LoyaltyUpgradeLevelBundle
import loyalty.upgrade.factory.LoyaltyUpgradeLevelScreen

internal suspend fun MultiModuleRouterImpl.openLoyaltyUpgradeScreen(
    mode: LoyaltyLevelMode,
    event: LoyaltyMicroMarketEvent,
    categoryIdModel: CategoryIdModel?,
    events: List<LoyaltyMicroMarketEvent>,
    rewardsEvent: LoyaltyMicroMarketEvent?,
    maxLevel: Int,
) {
    val currentLevel = event.currentLevel
    // Null when there is no rewards event. Otherwise it is a copy of the rewards event with
    // currentLevel set to maxLevel, so a maxLevel of 5 gives currentLevel 5.
    val nextLevelEventData = rewardsEvent?.copy(currentLevel = maxLevel)
    // The previous level is passed as startAlphaValue, while currentLevel comes from the same
    // event.
    val previousLevel = event.previousLevel
    appRouter.navigateToScreen(
        LoyaltyUpgradeLevelScreen(
            LoyaltyUpgradeLevelBundle(
                mode = mode,
                currentLevel = currentLevel,
                category = categoryIdModel,
                items = events,
                upgradeLevel = nextLevelEventData,
                startAlphaValue = previousLevel,
                300000,
            ),
        ),
    )
}
