/*
 * Converts failures from network calls into the app's own exception types. I/O failures become
 * NetworkException, HTTP errors are sorted by status code and body, Moshi data errors become
 * UnexpectedException, and anything else is returned as is. Each recognised error is reported to
 * the crash reporter and the analytics tracker along with its request path. After that, an
 * optional callback such as ErrorLogger's can see or replace the result.
 */
package classifieds.yalla.shared.data.network

import classifieds.yalla.domain.use_case.AnalyticsTrackApiIssueUseCase
import classifieds.yalla.domain.use_case.HttpIssueReporter
import classifieds.yalla.shared.core.exception.ApiException
import classifieds.yalla.shared.core.exception.InvalidModelException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.UnauthorisedException
import classifieds.yalla.shared.core.exception.UnexpectedException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.model.ApiError
import classifieds.yalla.shared.data.model.UnauthorisedPayload
import classifieds.yalla.shared.data.storage.LocalizedResources
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.HttpURLConnection
import retrofit2.HttpException
import classifieds.yalla.data.api.APIManager

class ErrorMapper(
        private val resStorage: LocalizedResources,
        private val moshi: Moshi,
        private val reportCrashlyticsExceptionUseCase: HttpIssueReporter,
        private val trackApiIssueUseCase: AnalyticsTrackApiIssueUseCase) {

    /**
     * The body is read once. Status INVALID_MODEL_HTTP_CODE goes to InvalidModelException, and 401
     * parses an UnauthorisedPayload. Any other code tries to parse ApiError and falls back to
     * UnexpectedException.
     */
    private fun mapHttpException(e: Throwable): Throwable {
        val ex = e as HttpException
        val httpErrorCode = ex.code()

        try {
            // A missing response or body throws NullPointerException here, and reading can throw
            // IOException. Both are recorded and become UnexpectedException below.
            val body = ex.response()!!.errorBody()!!.string()
            return when (httpErrorCode) {
                APIManager.INVALID_MODEL_HTTP_CODE -> InvalidModelException.fromResponse(ex,
                        body, moshi)
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    val adapter =
                            moshi.adapter(UnauthorisedPayload::class.java).serializeNulls().lenient().nullSafe()
                    var payload: UnauthorisedPayload? = null
                    // A malformed or unrelated body leaves payload null. The result is still an
                    // UnauthorisedException, just without email or mobile.
                    try {
                        payload = adapter.fromJson(body)
                    } catch (exception: Exception) { // do nothing
                    }
                    UnauthorisedException(payload, ex)
                }
                else -> {
                    val adapter = moshi.adapter(ApiError::class.java).serializeNulls().lenient().nullSafe()
                    var apiError: ApiError? = null
                    try {
                        apiError = adapter.fromJson(body)
                    } catch (exception: Exception) { // do nothing
                    }
                    // apiError is null when parsing failed or the body was JSON null.
                    if (apiError != null) {
                        ApiException(apiError, ex)
                    } else {
                        toUnexpectedError(ex, httpErrorCode)
                    }
                }
            }
        } catch (exp: IOException) {
            RxErrorReporter.recordException2(exp, RxCrimeScene.create())
            return toUnexpectedError(ex, httpErrorCode)
        } catch (exp: NullPointerException) {
            RxErrorReporter.recordException2(exp, RxCrimeScene.create())
            return toUnexpectedError(ex, httpErrorCode)
        }
    }

    private fun toUnexpectedError(e: Throwable, httpErrorCode: Int): Throwable {
        return UnexpectedException(resStorage.defaultLocale, e, httpErrorCode)
    }

    suspend fun mapError(e: Throwable, path: String, block: (suspend (Throwable) -> Throwable?)? = null): Throwable {
        val mapped: Throwable? = when (e) {
            is IOException -> NetworkException(resStorage.localeTag, e)
            is HttpException -> mapHttpException(e)
            is JsonDataException -> toUnexpectedError(e, -1)
            else -> null
        }

        // This code goes only to analytics. Non-HTTP errors send 0, although JsonDataException is
        // wrapped with -1 above.
        val httpErrorCode = if (e is HttpException) {
            e.code()
        } else {
            0
        }

        if (mapped != null) {
            reportCrashlyticsExceptionUseCase.reportRequestError(e, path)
            trackApiIssueUseCase.trackApiIssue(e, path, httpErrorCode)
            // If the callback returns null, the mapped error is used. Errors with no mapping skip
            // reporting and the callback entirely.
            return block?.invoke(mapped) ?: mapped
        } else {
            return e
        }
    }
}
