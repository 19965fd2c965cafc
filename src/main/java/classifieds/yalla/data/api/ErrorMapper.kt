/*
 * Turns exceptions from network calls into the app's own error types, reports them, and lets the
 * caller replace the result. mapError chooses a branch by exception type. HTTP failures go through
 * createApiException, which reads the error body once and parses it according to the status code.
 * When that body is missing, unreadable or unparsable, the result falls back to
 * UnexpectedException. Exceptions of any other type are returned unchanged and are not reported.
 */
package classifieds.yalla.data.api

import classifieds.yalla.data.api.ex.ApiException
import classifieds.yalla.data.api.ex.InvalidModelException
import classifieds.yalla.data.api.ex.NetworkException
import classifieds.yalla.data.api.ex.UnauthorisedException
import classifieds.yalla.data.api.ex.UnexpectedException
import classifieds.yalla.features.tracking.domain.crashlytics.ReportCrashlyticsExceptionUseCase
import classifieds.yalla.features.tracking.domain.crashlytics.TrackApiIssueUseCase
import classifieds.yalla.model3.ApiError
import classifieds.yalla.model3.UnauthorisedPayload
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.translations.data.local.ResourceStorage
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException

class ErrorMapper @Inject constructor(
        private val resStorage: ResourceStorage,
        private val moshi: Moshi,
        private val reportCrashlyticsExceptionUseCase: ReportCrashlyticsExceptionUseCase,
        private val trackApiIssueUseCase: TrackApiIssueUseCase
) {

    private fun createApiException(e: Throwable): Throwable {
        val errorCode = (e as HttpException).code()
        return try {
            // The body is read before the status switch. So a missing response or body, where the
            // !! throws NullPointerException, or a read failure (IOException) lands in the catches
            // below, even for 401 and 422.
            val errorBody = e.response()!!.errorBody()!!.string()
            when (errorCode) {
                401 -> {
                    // A 401 still yields UnauthorisedException when the payload can't be parsed;
                    // the payload is then null.
                    val adapter = moshi.adapter(UnauthorisedPayload::class.java).serializeNulls().lenient().nullSafe()
                    val payload = try {
                        adapter.fromJson(errorBody)
                    } catch (e1: Exception) {
                        null
                    }
                    return UnauthorisedException(payload, e)
                }
                422 -> InvalidModelException.parse(e, errorBody, moshi)
                else -> {
                    val adapter = moshi.adapter(ApiError::class.java).serializeNulls().lenient().nullSafe()
                    var apiError: ApiError? = null
                    try {
                        apiError = adapter.fromJson(errorBody)
                    } catch (e1: Exception) {
                        // json parsing failed
                    }
                    // A body that parses to null, such as the JSON literal null accepted by the
                    // nullSafe adapter, also ends up as an UnexpectedException.
                    if (apiError != null) {
                        return ApiException(apiError, e)
                    }
                    return createUnexpectedException(e, errorCode)
                }
            }
        } catch (error: IOException) {
            val unexpected = createUnexpectedException(e,  errorCode)
            RxErrorReporter.report(error, RxCrimeScene.get())
            unexpected
        } catch (error: NullPointerException) {
            val unexpected = createUnexpectedException(e,  errorCode)
            RxErrorReporter.report(error, RxCrimeScene.get())
            unexpected
        }

    }

    private fun createUnexpectedException(e: Throwable,  errorCode: Int): Throwable {
        return UnexpectedException(resStorage.unexpectedErrorMessage, e, errorCode)
    }

    suspend fun mapError(e: Throwable, method: String, handleUnauthorisedApiException: (suspend (Throwable) -> Throwable?)? = null): Throwable {
        var error: Throwable? = null
        when (e) {
            is IOException -> {
                error = NetworkException(resStorage.networkErrorMessage, e)
            }
            is HttpException -> {
                error = createApiException(e)
            }
            is JsonDataException -> {
                // The code -1 marks an UnexpectedException that has no HTTP status.
                error = createUnexpectedException(e, -1)
            }
        }

        if (error == null) return e

        // Non-HTTP failures are tracked with code 0; for example, an IOException becomes a
        // NetworkException and is tracked as 0.
        val httpCode = (e as? HttpException)?.code() ?: 0

        // Reporting and tracking receive the original exception e, not the mapped one.
        reportCrashlyticsExceptionUseCase.report(e, method)
        trackApiIssueUseCase.trackIssue(e, method, httpCode)

        // The handler may replace the mapped error, and a null return from the handler keeps the
        // mapped error.
        return if (handleUnauthorisedApiException == null) error else handleUnauthorisedApiException(error) ?: error
    }
}
