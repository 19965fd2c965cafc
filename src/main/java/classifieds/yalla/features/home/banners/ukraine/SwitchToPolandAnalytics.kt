/*
 * Sends the banner's user actions as AnalyticsEvent objects through
 * CompositeAnalytics.trackEvent2. Every event has screen "home" and component "info", and they
 * differ only in section, action and details.
 */
package classifieds.yalla.features.home.banners.ukraine

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent

class SwitchToPolandAnalytics(private val analyticsProvider: CompositeAnalytics) {

  /**
   * Shares section "country" with trackCountryClick, and only the action "back" tells the two
   * apart.
   */
  fun trackCountryBackClick() {
    analyticsProvider.trackEvent2(
      AnalyticsEvent(
        screen = "home",
        component = "info",
        section = "country",
        element = "button",
        action = "back"
      )
    )
  }

  fun trackMoreClick() {
    analyticsProvider.trackEvent2(
      AnalyticsEvent(
        screen = "home",
        component = "info",
        section = "more",
        element = "button",
        action = "tap"
      )
    )
  }

  /**
   * Only this event carries details, with the country id as a string under "country_id".
   */
  fun trackCountryClick(countryId: Int) {
    analyticsProvider.trackEvent2(
      AnalyticsEvent(
        screen = "home",
        component = "info",
        section = "country",
        element = "button",
        action = "tap",
        eventDetails = hashMapOf("country_id" to countryId.toString())
      )
    )
  }

  fun trackClose() {
    analyticsProvider.trackEvent2(
      AnalyticsEvent(
        screen = "home",
        component = "info",
        section = "close",
        element = "button",
        action = "tap"
      )
    )
  }
}
