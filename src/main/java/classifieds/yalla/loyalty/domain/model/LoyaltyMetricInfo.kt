/*
 * Metric kinds, each paired with a string title; SPENDING's title is plural.
 */
package classifieds.yalla.loyalty.domain.model

enum class LoyaltyMetricInfo(val title: String) {
    CASHBACK("cashback"),
    FREE_ADS("free_ads"),
    SPENDING("spendings")
}
