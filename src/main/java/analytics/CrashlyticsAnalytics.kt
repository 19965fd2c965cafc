/*
 * Writes analytics calls to the Crashlytics log as text, so they appear alongside crash reports.
 */
package analytics

import app.analytics3.AnalyticsEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsAnalytics : AnalyticsProvider {

    private val crashlytics = FirebaseCrashlytics.getInstance()

    override fun trackScreen(screenName: String) {
        crashlytics.log("Track screen => $screenName")
    }

    override fun trackEvent(event: AnalyticsEvent) {
        // Events flagged ignoreCrashlytics are skipped; all others are logged in their toString
        // form.
        if (!event.ignoreCrashlytics)
            crashlytics.log(event.toString())
    }
}
