/*
 * Maps each loyalty metric to a string title; SPENDING's title is spendings.
 */
package classifieds.yalla.features.wallet.loyalty.models

enum class LoyaltyMetricInfo(val title: String) {
    CASHBACK("cashback"),
    FREE_ADS("free_ads"),
    SPENDING("spendings")
}
