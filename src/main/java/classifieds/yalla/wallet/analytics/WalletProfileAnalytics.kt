/*
 * Implements WalletAnalyticsTracker for the wallet profile by picking business-dependent flow ids
 * and delegating to WalletAnalytics. The promo code event is the exception: this class builds and
 * sends it itself. Each call asks the provider's isEnabled() for the business flag and passes that
 * flag to prepareId to get bp_type.
 */
package classifieds.yalla.wallet.analytics

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import text.bbcode.Identifiable

class WalletProfileAnalytics(
    private val walletBusinessProfileProvider: Identifiable,
    private val analyticsProvider: CompositeAnalytics,
    private val walletAnalytics: WalletAnalytics
) : WalletAnalyticsTracker {

    /**
     * Tracks the promo_code tap immediately and also returns the same event object. A null section
     * is reported as "menu".
     */
    override fun createTrackingEvent(screen: String, section: String?): AnalyticsEvent {
        val event = AnalyticsEvent(
            screen,
            "promo_code",
            section ?: "menu",
            "button",
            "tap"
        )
        analyticsProvider.trackEvent2(
            event
        )
        return event
    }

    override fun trackAutoRefillBlock(action: String, autoReplenish: Boolean?, element: String) {
        val isBusinessProfile = walletBusinessProfileProvider.isEnabled()
        // Business profiles are reported under their own flow id
        val flowId = if (isBusinessProfile) {
            300053
        } else {
            300052
        }
        val bpType = walletBusinessProfileProvider.prepareId(isBusinessProfile)
        walletAnalytics.trackActivation(
            element = element,
            action = action,
            autoReplenish = autoReplenish,
            flowId = flowId,
            bpType = bpType
        )
    }

    override fun trackScreen(action: String) {
        val isBusinessProfile = walletBusinessProfileProvider.isEnabled()
        // These flow ids form a separate pair from the auto-refill block's pair. For example, a
        // business profile reports 300051 here but 300053 there.
        val flowId = if (isBusinessProfile) {
            300051
        } else {
            300050
        }
        val bpType = walletBusinessProfileProvider.prepareId(isBusinessProfile)

        walletAnalytics.trackButtonClick(
            component = "wallet",
            section = "settings",
            action = action,
            flowId = flowId,
            bpType = bpType
        )
    }

    /**
     * Passes null for bp_type, limit and duration and always forces the component "wallet", so the
     * recommended or after_ppv fallback never applies. Only the business flag changes the
     * category.
     */
    override suspend fun trackPromoBanner(flowId: Int) {
        val isBusinessProfile = walletBusinessProfileProvider.isEnabled()
        walletAnalytics.replenishButtonView(flowId, isBusinessProfile, null, null, null, "wallet")
    }
}
