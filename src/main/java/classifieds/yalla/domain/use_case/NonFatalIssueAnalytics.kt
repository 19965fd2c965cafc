/*
 * Logs a single non_fatal_issues event that several trackers share. The trackers are told apart by
 * the name field, and the stack trace and message are sent with it, all sanitized.
 */
package classifieds.yalla.domain.use_case

import analytics.sanitize
import analytics.stackTrace
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class NonFatalIssueAnalytics(
    private val analytics: FirebaseAnalytics
) {

    companion object

    fun logNonFatalIssue(name: String, e: Throwable?, msg: String) {
        val params = bundleOf(
            "error" to sanitize(stackTrace(e)),
            "msg" to sanitize(msg),
            "name" to sanitize(name)
        )
        analytics.logEvent("non_fatal_issues", params)
    }

}
