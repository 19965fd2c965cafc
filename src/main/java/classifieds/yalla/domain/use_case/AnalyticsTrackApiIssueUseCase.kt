/*
 * Builds a Firebase parameter bundle for a failed API call and sends it to one of two events
 * chosen by HTTP status. Codes of 500 and above go to the internal-server-error event, and every
 * other code goes to the client-error event. trackApiIssue must be called from a coroutine because
 * the country code comes from a suspending call.
 */
package classifieds.yalla.domain.use_case

import analytics.sanitize
import analytics.stackTrace
import android.os.Bundle
import androidx.core.os.bundleOf
import geo.LocationSource
import java.net.UnknownHostException

class AnalyticsTrackApiIssueUseCase(
    private val trackInternalServerIssueUseCase: InternalServerIssueAnalytics,
    private val trackClientIssueUseCase: ClientErrorAnalytics,
    private val countryCodeProvider: LocationSource
) {
    private fun track(
        httpCode: Int,
        params: Bundle
    ) {
        when {
            // Example: 503 goes to the server event, while 404, or the default 0 when no code is
            // known, goes to the client event.
            httpCode >= 500 -> {
                trackInternalServerIssueUseCase.logInternalServerIssue(params)
            }
            else -> {
                trackClientIssueUseCase.logClientError(params)
            }
        }
    }

    suspend fun trackApiIssue(
        e: Throwable?,
        method: String?,
        httpCode: Int = 0,
        body: String? = null
    ) {
        // A failed host lookup is dropped before the country lookup, so no event is logged for it.
        if (e is UnknownHostException) return
        val params = bundleOf(
            "country" to sanitize(countryCodeProvider.countryCodeSuspend().uppercase()),
            "http_code" to sanitize(httpCode.toString()),
            "error" to sanitize(stackTrace(e)),
            "body" to sanitize(body),
            "method" to sanitize(method)
        )
        track(
            httpCode = httpCode,
            params = params
        )
    }
}
