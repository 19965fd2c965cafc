@file:JvmName("ExceptionsKt")

package classifieds.yalla.shared

import classifieds.yalla.data.api.ex.BaseApiException

/**
 * An API error's own errorMessage wins. A null receiver or missing message yields an empty string.
 */
fun Throwable?.getErrorMessage() = (this as? BaseApiException)?.errorMessage() ?: this?.message ?: ""

fun Throwable.getErrorMessageOrEmpty() =
    if (this is BaseApiException) errorMessage() ?: "" else message ?: ""

/**
 * Runs [tryBlock]; a failure goes to [onError] (or is rethrown when there is none),
 * and [onFinally] always runs afterwards.
 */
suspend fun exceptionsHandler(
    tryBlock: suspend () -> Unit,
    onError: (suspend (Throwable) -> Unit)?,
    onFinally: (suspend () -> Unit)?
) {
    try {
        tryBlock()
    } catch (e: Throwable) {
        // Rethrows only when onError is null. The finally block still runs onFinally before the
        // exception leaves.
        onError?.invoke(e) ?: throw e
    } finally {
        onFinally?.invoke()
    }
}
