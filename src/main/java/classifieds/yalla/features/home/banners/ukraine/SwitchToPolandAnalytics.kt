package classifieds.yalla.features.home.banners.ukraine

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent2

class SwitchToPolandAnalytics(private val analyticsProvider: CompositeAnalytics) {

  /**
   * Same category, action and label as trackCountryClick. Only the "back" state tells them apart.
   */
  fun trackCountryBackClick() {
    analyticsProvider.trackEvent2(
      AnalyticsEvent2(
        category = "home",
        action = "info",
        label = "country",
        element = "button",
        state = "back"
      )
    )
  }

  fun trackMoreClick() {
    analyticsProvider.trackEvent2(
      AnalyticsEvent2(
        category = "home",
        action = "info",
        label = "more",
        element = "button",
        state = "tap"
      )
    )
  }

  /**
   * The country id is sent as a string in eventDetails.
   */
  fun trackCountryClick(countryId: Int) {
    analyticsProvider.trackEvent2(
      AnalyticsEvent2(
        category = "home",
        action = "info",
        label = "country",
        element = "button",
        state = "tap",
        eventDetails = hashMapOf("country_id" to countryId.toString())
      )
    )
  }
}
