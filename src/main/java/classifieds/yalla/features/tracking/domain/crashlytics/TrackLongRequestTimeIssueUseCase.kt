/*
 * Reports a slow request as a Firebase Analytics "long_request_time" event. invoke puts the
 * request key, host, a message with the user id and duration, and the experiments key into one
 * map, logs it as a bundle and returns that same map.
 */
package classifieds.yalla.features.tracking.domain.crashlytics

import classifieds.yalla.features.profile.UserStorage
import com.google.firebase.analytics.FirebaseAnalytics
import experiments.ExperimentsResolver
import params.AnalyticsParams

class TrackLongRequestTimeIssueUseCase(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val userStorage: UserStorage,
    private val experimentsResolver: ExperimentsResolver
) {
    suspend operator fun invoke(timeSec: Long, key: String?, host: String): Map<String, String> {
        val uid = userStorage.loadFeatured()
        // The %d conversions need integer values, so uid 42 and timeSec 7 give "user_id=42,
        // time_sec=7".
        val msg = String.format("user_id=%1\$d, time_sec=%2\$d", uid, timeSec)
        val user = experimentsResolver.getExperiments()
        val server = user.getUserKey()
        val data = mapOf("key" to AnalyticsParams.toParamValue(key), "host" to AnalyticsParams.toParamValue(host), "msg" to AnalyticsParams.toParamValue(msg), "experiments" to AnalyticsParams.toParamValue(server))
        firebaseAnalytics.logEvent("long_request_time", AnalyticsParams.toBundle(data))
        return data
    }

    companion object
}
