/*
 * Wallet analytics contract: builds events by screen and section, and tracks the auto-refill
 * block, screen actions and promo banners.
 */
package classifieds.yalla.wallet.analytics

import app.analytics3.AnalyticsEvent

interface WalletAnalyticsTracker {
    fun createTrackingEvent(screen: String, section: String?): AnalyticsEvent

    fun trackAutoRefillBlock(action: String, enabled: Boolean? = null, element: String = "button")

    fun trackScreen(action: String)

    suspend fun trackPromoBanner(flowId: Int)
}
