/*
 * Sends events and screen views to Firebase Analytics. Before each send it refreshes the user id,
 * read through getUserIdBlocking, and the android_ga_id user property, taken from the current
 * country region. Screen tracking uses the activity last set through setCurrentActivity, which
 * ActivityTracker supplies.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.analytics3.AnalyticsEvent
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.UserStorage
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsCore constructor(
        context: Context,
        private val countryManager: CountryManager,
        private val userStorage: UserStorage) {

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private var currentActivity: Activity? = null

    fun setCurrentActivity(activity: Activity?) {
        this.currentActivity = activity
    }

    /**
     * The event's component becomes the Firebase event name. Section, element and action are
     * always put, and label only when it is non-null.
     */
    fun logEvent(event: AnalyticsEvent) {
        firebaseAnalytics.setUserId(userStorage.getUserIdBlocking().toString())
        firebaseAnalytics.setUserProperty("android_ga_id", countryManager.getCurrentCountryRegion())
        val bundle = Bundle()
        bundle.putString("section", event.section)
        bundle.putString("element", event.element)
        bundle.putString("action", event.action)
        val label = event.label
        if (label != null) {
            bundle.putString("label", label)
        }
        firebaseAnalytics.logEvent(event.component, bundle)
    }

    fun trackScreen(name: String) {
        // With no current activity the screen name is dropped rather than queued, and the user id
        // and property are not refreshed.
        if (currentActivity != null) {
            firebaseAnalytics.setUserId(userStorage.getUserIdBlocking().toString())
            firebaseAnalytics.setUserProperty("android_ga_id", countryManager.getCurrentCountryRegion())
            firebaseAnalytics.setCurrentScreen(currentActivity!!, name, null)
        }
    }

}
