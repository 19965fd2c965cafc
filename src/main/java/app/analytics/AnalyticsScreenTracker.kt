/*
 * Implements AnalyticsProvider by forwarding screen names and events unchanged to AnalyticsCore's
 * trackScreen and logEvent.
 */
package app.analytics

import analytics.AnalyticsProvider
import app.analytics3.AnalyticsEvent

class AnalyticsScreenTracker constructor(private val core: AnalyticsCore) : AnalyticsProvider {

    override fun trackScreen(screenName: String) {
        core.trackScreen(screenName)
    }

    override fun trackEvent(event: AnalyticsEvent) {
        core.logEvent(event)
    }

}
