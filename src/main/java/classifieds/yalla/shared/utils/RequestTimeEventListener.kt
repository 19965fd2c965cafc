/*
 * Reports slow OkHttp calls. callStart records the start time and requestHeadersEnd captures the
 * Request-Id header. Then callEnd or callFailed measure the elapsed time and launch the tracking
 * use case on the app scope. Both values live in the listener's fields and are overwritten by each
 * new call.
 */
package classifieds.yalla.shared.utils

import app.scope.AppCoroutineScope
import classifieds.yalla.features.tracking.domain.crashlytics.TrackLongRequestTimeIssueUseCase
import java.io.IOException
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Request

class RequestTimeEventListener(
    private val trackUseCase: TrackLongRequestTimeIssueUseCase,
    private val appCoroutineScope: AppCoroutineScope,
) : EventListener() {


    private var callStartTime: LocalDateTime = LocalDateTime.now()
    private var requestId: String? = null

    // Tracks calls that took longer than 5 seconds since callStart.
    private fun reportLongRequest(call: Call) {
        // Duration.seconds truncates, so 5.9 s counts as 5 and is not reported, while 6.2 s counts
        // as 6.
        val requestTime = Duration.between(callStartTime, LocalDateTime.now()).seconds
        if (requestTime > 5) {
            val request = call.request()

            // The use case is launched rather than awaited, so the callback returns without
            // waiting for it.
            appCoroutineScope.launch {
                trackUseCase(
                    timeSec = requestTime,
                    key = requestId,
                    host = request.url.toString()
                )
            }
        }
    }

    override fun callEnd(call: Call) {
        reportLongRequest(call)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        reportLongRequest(call)
    }

    override fun callStart(call: Call) {
        callStartTime = LocalDateTime.now()
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        // This is null when the request has no Request-Id header, and the report then carries no
        // key.
        requestId = request.headers["Request-Id"]
    }

    companion object
}
