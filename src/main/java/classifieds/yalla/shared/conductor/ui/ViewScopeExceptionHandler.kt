/*
 * Passes every exception it receives to the shared handleUncaught extension and ignores the
 * coroutine context; the key given to the constructor decides which context slot it fills.
 */
package classifieds.yalla.shared.conductor.ui

import classifieds.yalla.shared.core.exception.handleUncaught
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Handles uncaught exceptions for coroutines launched from [viewScope].
 */
internal class ViewScopeExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.handleUncaught()
    }
}
