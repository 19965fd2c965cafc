/*
 * Sends two fixed-name events with empty bundles to Firebase Analytics and writes a matching line
 * to the app log for each. The FirebaseAnalytics instance is fetched only when the first event is
 * logged, through a lazy holder.
 */
package classifieds.yalla.features.tracking.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.logging.AppLogger

class FirebaseEvents(context: Context) {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still fetch the instance
     * once.
     */
    private val firebaseLazy = lazy {
        createFirebaseAnalytics(context)
    }

    private val firebase: FirebaseAnalytics
        get() = firebaseLazy.value

    fun trackContactsAll() {
        val event = "Contacts_all_android"
        firebase.logEvent(event, Bundle())
        AppLogger.log("Track Firebase event => $event")
    }

    fun logPublish() {
        val event = "publish"
        firebase.logEvent(event, Bundle())
        AppLogger.log("Track Firebase event => PUBLISH")
    }

    companion object {
        private fun createFirebaseAnalytics(context: Context): FirebaseAnalytics {
            return FirebaseAnalytics.getInstance(context)
        }
    }
}
