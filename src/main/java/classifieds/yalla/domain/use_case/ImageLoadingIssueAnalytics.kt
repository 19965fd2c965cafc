/*
 * Logs every image-load failure as an image_loading_issue event with the message, status and host.
 * Server-side failures are also forwarded to the internal-server-error event.
 */
package classifieds.yalla.domain.use_case

import analytics.sanitize
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class ImageLoadingIssueAnalytics(
    private val analytics: FirebaseAnalytics,
    private val trackInternalServerIssueUseCase: InternalServerIssueAnalytics
) {

    companion object

    fun logImageLoadingIssue(status: Int, msg: String, host: String) {
        val params = bundleOf(
            "msg" to sanitize(msg),
            "code" to sanitize(status.toString()),
            "host" to sanitize(host)
        )
        analytics.logEvent("image_loading_issue", params)
        // Example: status 502 sends both events, while 404 sends only the first. The same bundle
        // gains a method field before it is sent the second time.
        if (status >= 500) {
            params.putString("method", sanitize("image_loading_issue"))
            trackInternalServerIssueUseCase.logInternalServerIssue(params)
        }
    }

}
