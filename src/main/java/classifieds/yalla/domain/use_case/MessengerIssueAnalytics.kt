/*
 * Logs a messenger_issues event that holds only the sanitized message under the msg key. No
 * throwable is taken.
 */
package classifieds.yalla.domain.use_case

import analytics.sanitize
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class MessengerIssueAnalytics(
    private val analytics: FirebaseAnalytics
) {

    companion object

    fun logMessengerIssue(message: String) {
        val params = bundleOf(
            "msg" to sanitize(message)
        )
        analytics.logEvent("messenger_issues", params)
    }

}
