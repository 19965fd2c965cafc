/*
 * Sends two Firebase Analytics events with empty bundles and writes a log line for each. The
 * Firebase instance is fetched only on first use.
 */
package classifieds.yalla.features.tracking.analytics

import android.content.Context
import android.os.Bundle
import logging.Logger

class FirebaseAnalytics(context: Context) {
    /**
     * Lazy, so getInstance runs at the first logged event rather than when this class is built.
     */
    private val firebaseAnalyticsLazy = lazy { com.google.firebase.analytics.FirebaseAnalytics.getInstance(context) }
    private val firebaseAnalytics get() = firebaseAnalyticsLazy.value

    fun logPublish() {
        val name = "publish"
        firebaseAnalytics.logEvent(name, Bundle())
        Logger.log("Track Firebase event => PUBLISH")
    }

    fun logContactsAll() {
        val name = "Contacts_all_android"
        firebaseAnalytics.logEvent(name, Bundle())
        Logger.log("Track Firebase event => $name")
    }
}
