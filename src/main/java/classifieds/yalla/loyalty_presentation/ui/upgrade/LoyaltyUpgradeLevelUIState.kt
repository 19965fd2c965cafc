/*
 * Holds the immutable state of the screen for upgrading or saving a loyalty level in a category,
 * from the selected level and its mode through to the texts and flags the screen shows.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

import classifieds.yalla.loyalty_presentation.model.LoyaltyDiscountLevelPurchaseUI
import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode
import loyalty2.LoyaltyCategoryLevelModel

/**
 * Every field has a default, so the no-argument constructor gives an empty upgraded-mode state,
 * and updates can use copy with only the changed fields.
 */
data class LoyaltyUpgradeLevelUIState(
    val mode: LoyaltyLevelMode = LoyaltyLevelMode.UPGRADED,
    val categoryLevels: List<LoyaltyCategoryLevelModel> = listOf(),
    val selectedLevel: LoyaltyCategoryLevelModel? = null,
    val adsLimit: Int = 0,
    val sliderValue: Float = 0.1f,
    val levelNumber: Int = 0,
    val isSerbia: Boolean = false,
    val loyaltyDiscountLevelPurchaseUI: LoyaltyDiscountLevelPurchaseUI = LoyaltyDiscountLevelPurchaseUI.DEFAULT,
    val cashbackPercent: String = "",
    val screenTitle: String = "",
    val mainMessage: String = "",
    val buttonTitle: String = "",
    val period: String? = null,
    val saveLevelMessage: String? = null,
    val showSlider: Boolean = false,
    val showSaveLevel: Boolean = false,
    val isMaximumLevel: Boolean = false,
    val showDiscountBanner: Boolean = true,
    val categoryName: String = "",
    val paymentButtonText: String = "",
    val isFreeSave: Boolean = false,
    val isSaveLevelMode: Boolean = false,
    val isSpeedUpMode: Boolean = false
) {

    /**
     * Computed on each read rather than stored, so it always follows levelNumber in every copy; 9
     * and 12 count as high, 8 does not.
     */
    val isHighLevel: Boolean
        get() = levelNumber >= 9

    /**
     * True only for exactly 8, so it never overlaps isHighLevel; the default of 0 makes both
     * false.
     */
    val isEighthLevel: Boolean
        get() = levelNumber == 8

    /**
     * An empty companion object lets extension functions be declared on
     * LoyaltyUpgradeLevelUIState.Companion.
     */
    companion object

}
