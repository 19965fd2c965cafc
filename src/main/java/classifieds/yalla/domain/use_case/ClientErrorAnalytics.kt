/*
 * Logs a caller-built bundle to Firebase Analytics as a client_errors event and adds no fields of
 * its own.
 */
package classifieds.yalla.domain.use_case

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class ClientErrorAnalytics(
    private val analytics: FirebaseAnalytics
) {

    companion object

    fun logClientError(params: Bundle) {
        analytics.logEvent("client_errors", params)
    }

}
