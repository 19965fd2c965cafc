/*
 * Logs a notification_issues event with the sanitized stack trace of the optional throwable and
 * the caller's message. Nothing is filtered, so an empty message is still sent.
 */
package classifieds.yalla.domain.use_case

import analytics.sanitize
import analytics.stackTrace
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class NotificationIssueAnalytics(
    private val analytics: FirebaseAnalytics
) {

    companion object

    fun logNotificationIssue(e: Throwable?, msg: String) {
        val params = bundleOf(
            "error" to sanitize(stackTrace(e)),
            "msg" to sanitize(msg)
        )
        analytics.logEvent("notification_issues", params)
    }

}
