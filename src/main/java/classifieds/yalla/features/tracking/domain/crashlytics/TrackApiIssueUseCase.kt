/*
 * Reports a failed API call as a tracking event unless it failed with an UnknownHostException.
 * trackIssue builds a Bundle of country, HTTP code, error, body and method, each passed through
 * encode(). reportIssue then routes that Bundle by status code to the server-issue tracker or the
 * client-issue tracker.
 */
package classifieds.yalla.features.tracking.domain.crashlytics

import android.os.Bundle
import androidx.core.os.bundleOf
import classifieds.yalla.features.location.CountryManager
import java.net.UnknownHostException
import java.util.Locale

class TrackApiIssueUseCase(
    private val trackInternalServerIssueUseCase: TrackInternalServerIssueUseCase,
    private val trackClientIssueUseCase: TrackClientIssueUseCase,
    private val countryManager: CountryManager
) {

    // Server errors (5xx) and client-side issues are tracked separately
    private fun reportIssue(httpCode: Int, params: Bundle) {
        when {
            // Any code below 500 goes to the client tracker, including the default 0: 503 is sent
            // to the server tracker, while 404 or 0 goes to the client one.
            httpCode >= 500 -> {
                trackInternalServerIssueUseCase.track(params)
            }

            else -> {
                trackClientIssueUseCase.track(params)
            }
        }
    }

    suspend fun trackIssue(exception: Throwable?, method: String?, httpCode: Int = 0, body: String? = null) {
        // An UnknownHostException ends the call with nothing tracked, while a null exception falls
        // to the else branch and is reported.
        when (exception) {
            is UnknownHostException -> return
            else -> {
                // Locale.ROOT keeps the upper-casing the same whatever the device language is.
                val country = countryManager.getCountryCode().uppercase(Locale.ROOT).encode()
                reportIssue(
                    httpCode,
                    bundleOf(
                        "country" to country,
                        "http_code" to httpCode.toString().encode(),
                        "error" to exception.describe().encode(),
                        "body" to body.encode(),
                        "method" to method.encode()
                    )
                )
            }
        }
    }
}
