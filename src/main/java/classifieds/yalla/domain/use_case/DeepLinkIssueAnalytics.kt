/*
 * Logs a deep_link_issues Firebase event with the error's stack trace and the failing deep link.
 * Both values go through sanitize, and the link is stored under the msg key.
 */
package classifieds.yalla.domain.use_case

import analytics.sanitize
import analytics.stackTrace
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class DeepLinkIssueAnalytics(
    private val analytics: FirebaseAnalytics
) {

    companion object

    fun logDeepLinkIssue(e: Throwable?, deepLink: String) {
        val params = bundleOf(
            "error" to sanitize(stackTrace(e)),
            "msg" to sanitize(deepLink),
        )
        analytics.logEvent("deep_link_issues", params)
    }

}
