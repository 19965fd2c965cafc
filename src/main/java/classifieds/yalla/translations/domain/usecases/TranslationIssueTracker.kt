/*
 * Reports a failed string format to Firebase Analytics as a "translation_issue" event, with the
 * sanitized stack trace and the sanitized string as parameters.
 */
package classifieds.yalla.translations.domain.usecases

import androidx.core.os.bundleOf
import analytics.sanitize
import analytics.stackTrace
import com.google.firebase.analytics.FirebaseAnalytics

class TranslationIssueTracker(private val firebaseAnalytics: FirebaseAnalytics) {

    fun logTranslationIssue(ex: Throwable?, string: String) {
        val params = bundleOf(
            "error" to sanitize(stackTrace(ex)),
            "string" to sanitize(string)
        )
        firebaseAnalytics.logEvent(
            "translation_issue",
            params
        )
    }
}
