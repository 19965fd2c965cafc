/*
 * Declares five loyalty level modes: upgrade, downgrade, buy and two rewards directions.
 */
package classifieds.yalla.loyalty_presentation.model

enum class LoyaltyLevelMode {
    UPGRADED, DOWNGRADED, BUY, REWARDS_UP, REWARDS_DOWN
}
