/*
 * Logs a caller-built bundle as an internal_server_error event. Both the API tracker and the
 * image-loading tracker send their server failures here.
 */
package classifieds.yalla.domain.use_case

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class InternalServerIssueAnalytics(
    private val analytics: FirebaseAnalytics
) {

    companion object

    fun logInternalServerIssue(params: Bundle) {
        analytics.logEvent("internal_server_error", params)
    }

}
