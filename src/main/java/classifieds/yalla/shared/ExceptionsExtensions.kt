/*
 * Provides helpers that turn errors into message text, run suspend code with optional error and
 * cleanup handlers, and route RxJava errors. handleRxError logs every throwable and unwraps
 * UndeliverableException to its cause. It then drops cancellation, I/O and interruption errors,
 * passes a few exception types to the thread's uncaught handler, and reports the rest.
 */
package classifieds.yalla.shared

import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.shared.core.rx.RxErrorReporter
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * For a BaseApiException, a null errorMessage() gives an empty string without falling back to
 * message, unlike getMessageText below.
 */
fun Throwable.getErrorMessage(): String = if (this is BaseApiException) errorMessage().orEmpty() else message.orEmpty()

suspend fun exceptionsHandler(
    block: suspend () -> Unit,
    handler: (suspend (Throwable) -> Unit)? = null,
    finallyBlock: (suspend () -> Unit)? = null,
) {
    try {
        block.invoke()
    } catch (ex: Throwable) {
        // Without a handler the exception is rethrown; with one it is not. finallyBlock runs in
        // either case.
        handler?.invoke(ex) ?: throw ex
    } finally {
        finallyBlock?.invoke()
    }
}

fun Throwable?.getMessageText(): String = (this as? BaseApiException)?.errorMessage() ?: this?.message.orEmpty()

fun handleRxError(throwable: Throwable) {
    var throwable = throwable

    RxErrorReporter.logError(throwable)

    if (throwable is UndeliverableException) {
        throwable = throwable.cause ?: throwable
    }

    when {
        RxErrorReporter.isCausedBy(CancellationException::class.java, throwable, 0) -> {
            return
        }
        RxErrorReporter.isCausedBy(IOException::class.java, throwable, 0) -> {
            return
        }
        RxErrorReporter.isCausedBy(InterruptedException::class.java, throwable, 0) -> {
            return
        }
        // If the thread has no uncaught handler, these cases are dropped and never reach report.
        throwable is NullPointerException || throwable is IllegalArgumentException -> {
            Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
            return
        }
        throwable is OnErrorNotImplementedException -> {
            Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
            return
        }
        throwable is IllegalStateException -> {
            Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
            return
        }
    }
    RxErrorReporter.report(throwable)
}
