/*
 * Reports settings-flow screen views and taps to the composite analytics provider, with screen,
 * component, section, element and action fixed by each method. Methods marked suspend switch to
 * the IO dispatcher before tracking. The other methods track on the caller's thread.
 */
package classifieds.yalla.features.settings

import analytics.CompositeAnalytics
import dispatchers.CoroutineDispatchers
import app.analytics3.AnalyticsEvent
import kotlinx.coroutines.withContext

class SettingsAnalytics(private val analyticsProvider: CompositeAnalytics, private val coroutineDispatchers: CoroutineDispatchers) {

  suspend fun trackSettingsScreen() {
    withContext(coroutineDispatchers.io) {
      analyticsProvider.trackScreen("settings")
    }
  }

  fun trackLanguageScreen() {
    analyticsProvider.trackScreen("language")
  }

  fun trackInviteFriendsScreen() {
    analyticsProvider.trackScreen("invite_friends")
  }

  /**
   * Logs a tap on the manage-notifications button, on the caller's thread.
   */
  fun logManageNotifications() {
    analyticsProvider.trackEvent(
      event = AnalyticsEvent(
        screen = "settings",
        component = "settings",
        section = "manage_notifications",
        element = "button",
        action = "tap"
      ),
    )
  }

  /**
   * The notification id travels in eventDetails under push_name, and enable chooses turn_on or
   * turn_off as the action.
   */
  suspend fun setTurnOffOnNotification(id: String, enable: Boolean) {
    withContext(coroutineDispatchers.io) {
      val props = HashMap<String, String>()
      props["push_name"] = id
      analyticsProvider.trackEvent(
        event = AnalyticsEvent(
          screen = "manage_notifications",
          component = "settings",
          section = "notifications",
          element = "button",
          action = if (enable) "turn_on"
          else "turn_off",
          eventDetails = props,
        ),
      )
    }
  }

  suspend fun trackCountryScreen() {
    withContext(coroutineDispatchers.io) {
      analyticsProvider.trackScreen("country")
    }
  }

  /**
   * autoSelect separates auto_select from select. The country id is sent both as the event label
   * and under a label key in eventDetails.
   */
  suspend fun selectCountry(autoSelect: Boolean, countryId: String) {
    withContext(coroutineDispatchers.io) {
      analyticsProvider.trackEvent(
        event = AnalyticsEvent(
          screen = "country",
          component = "settings",
          section = "country",
          element = "field",
          action = if (autoSelect) "auto_select" else "select",
          label = countryId,
          eventDetails = mapOf("label" to countryId),
        ),
      )
    }
  }

  /**
   * Same event shape as selectCountry, but the action is always select and it runs on the caller's
   * thread.
   */
  fun logLanguageSelected(languageId: String) {
    analyticsProvider.trackEvent(
      event = AnalyticsEvent(
        screen = "language",
        component = "settings",
        section = "language",
        element = "field",
        action = "select",
        label = languageId,
        eventDetails = mapOf("label" to languageId),
      ),
    )
  }

  /**
   * The invite method name becomes the section, so each sharing option is counted separately.
   */
  fun logInviteFriends(methodName: String) {
    analyticsProvider.trackEvent(
      event = AnalyticsEvent(
        screen = "invite_friends",
        component = "invite_friends",
        section = methodName,
        element = "icon",
        action = "tap",
      ),
    )
  }
}
