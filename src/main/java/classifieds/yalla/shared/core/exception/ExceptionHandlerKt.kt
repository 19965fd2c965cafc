package classifieds.yalla.shared.core.exception

import classifieds.yalla.shared.core.rx.RxErrorReporter.hasCause
import classifieds.yalla.shared.core.rx.RxErrorReporter.logException
import classifieds.yalla.shared.core.rx.RxErrorReporter.logStackTrace
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Without onError, every throwable, including cancellation, is rethrown; onFinally runs in both
 * cases.
 */
suspend fun exceptionsHandler(
    block: suspend () -> Unit,
    onError: (suspend (Throwable) -> Unit)? = null,
    onFinally: (suspend () -> Unit)? = null
) {
    try {
        block()
    } catch (error: Throwable) {
        // invoke returns Unit when onError is set, so the throw only happens when onError is null.
        onError?.invoke(error) ?: throw error
    } finally {
        onFinally?.invoke()
    }
}

// Ignores expected errors, passes likely bugs to the thread's uncaught exception handler and logs the rest
fun handleUncaught(t: Throwable) {
    // Every throwable is logged first, even ones that are then ignored.
    logStackTrace(t)
    // unwrap an error that RxJava could not deliver
    val undeliverable = t is UndeliverableException
    // An undeliverable error without a cause is examined as it is.
    val throwable = if (undeliverable) t.cause ?: t else t
    if (hasCause(CancellationException::class.java, throwable, 0)) {
        // cancellation is expected, nothing to report
    } else if (hasCause(IOException::class.java, throwable, 0)
            || hasCause(InterruptedException::class.java, throwable, 0)) {
        // network problems and interruptions are ignored
    } else if (throwable is NullPointerException
            || throwable is IllegalArgumentException
            || throwable is OnErrorNotImplementedException) {
        // likely a bug in the application, let it crash
        Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), throwable)
    } else if (throwable is IllegalStateException) {
        // Nothing happens if the current thread has no uncaught exception handler.
        Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), throwable)
    } else {
        // add the exception to the logs and continue
        logException(throwable)
    }
}

@JvmName("handleUncaughtOf")
fun Throwable.handleUncaught() = handleUncaught(this)
