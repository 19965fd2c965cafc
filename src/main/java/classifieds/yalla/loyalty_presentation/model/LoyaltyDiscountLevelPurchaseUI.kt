/*
 * Declares three fixed constants, DEFAULT, TWO and THREE, for loyalty purchase display.
 */
package classifieds.yalla.loyalty_presentation.model

enum class LoyaltyDiscountLevelPurchaseUI {
    DEFAULT,
    TWO,
    THREE
}
