/*
 * getErrorMessage tries a BaseApiException's errorMessage, then the throwable's message, then an
 * empty string, including for null. getErrorText picks one of the two by type and maps null to an
 * empty string.
 */
package classifieds.yalla.shared

import classifieds.yalla.shared.core.exception.BaseApiException

fun getErrorMessage(throwable: Throwable?): String {
    return (throwable as? BaseApiException)?.errorMessage ?: throwable?.message ?: ""
}

fun Throwable.getErrorText(): String {
    return when (this) {
        is BaseApiException -> errorMessage
        else -> message
    } ?: ""
}
