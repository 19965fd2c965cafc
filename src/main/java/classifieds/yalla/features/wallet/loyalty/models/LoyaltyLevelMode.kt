/*
 * Five loyalty level modes, with no data or behaviour attached.
 */
package classifieds.yalla.features.wallet.loyalty.models

enum class LoyaltyLevelMode {
    UPGRADED,
    DOWNGRADED,
    BUY,
    REWARDS_UP,
    REWARDS_DOWN
}
