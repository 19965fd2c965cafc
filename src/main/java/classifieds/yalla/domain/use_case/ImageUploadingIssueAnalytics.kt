/*
 * Logs an image_uploading_issue event holding the failure's stack trace, its message and the
 * upload key, each passed through sanitize.
 */
package classifieds.yalla.domain.use_case

import analytics.sanitize
import analytics.stackTrace
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class ImageUploadingIssueAnalytics(
    private val analytics: FirebaseAnalytics
) {

    companion object

    fun logImageUploadingIssue(e: Throwable?, key: String) {
        val params = Bundle()
        val error = stackTrace(e)
        params.putString("error", sanitize(error))
        // A null throwable gives a null message, which is still passed to sanitize.
        val errorMsg = e?.message
        params.putString("error_msg", sanitize(errorMsg))
        params.putString("key", sanitize(key))
        analytics.logEvent("image_uploading_issue", params)
    }

}
