/*
 * Logs a socket_issues event with the throwable's stack trace and message plus the caller's
 * message, all sanitized.
 */
package classifieds.yalla.domain.use_case

import analytics.sanitize
import analytics.stackTrace
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class SocketIssueAnalytics(
    private val analytics: FirebaseAnalytics
) {

    companion object

    fun logSocketIssue(e: Throwable?, msg: String) {
        // An empty caller message suppresses the event completely, even when a throwable is given.
        if (msg.isEmpty()) return
        val params = bundleOf(
            "error" to sanitize(stackTrace(e)),
            "error_msg" to sanitize(e?.message),
            "msg" to sanitize(msg)
        )
        analytics.logEvent("socket_issues", params)
    }

}
