/*
 * Attaches details of a failed request to Crashlytics as custom keys and log lines.
 * reportRequestError always records the method path first. It then adds status, message, request
 * id and URL for a Retrofit HttpException, or only the exception text for any other throwable.
 */
package classifieds.yalla.domain.use_case

import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.HttpException

class HttpIssueReporter(
    private val crashlytics: FirebaseCrashlytics
) {

    companion object

    private fun logCustomKey(key: String, value: String?) {
        // A null value is stored as an empty key but logged with the text null.
        crashlytics.setCustomKey(key, value.orEmpty())
        crashlytics.log("$key $value")
    }

    private fun logHttpException(e: HttpException) {
        logCustomKey("http_code", e.code().toString())
        logCustomKey("http_message", e.message())
        e.response()
            ?.raw()
            ?.request
            ?.let { request ->
                logCustomKey("http_request_id", request.headers["Request-Id"])
                logCustomKey("http_url", request.url.toString())
                // The exception is recorded only when the raw request can be reached.
                crashlytics.recordException(e)
            }
    }

    private fun logGenericException(e: Throwable) {
        logCustomKey("http_exception", e.toString())
    }

    fun reportRequestError(e: Throwable?, method: String) {
        logCustomKey("http_method_path", method)
        when(e) {
            // A null throwable leaves only the method path recorded.
            null -> { }
            is HttpException -> logHttpException(e)
            else -> logGenericException(e)
        }
    }
}
