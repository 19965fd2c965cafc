package classifieds.yalla.shared.conductor.ui

import classifieds.yalla.shared.core.exception.handleUncaught
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Handles uncaught exceptions for coroutines launched from [viewScope].
 * This [ViewScopedController] version is used for constructor not taking [ControllerArgs].
 */
internal class ViewScopeFallbackExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    /**
     * Same handling as ViewScopeExceptionHandler. Only the Bundle constructor of
     * ViewScopedController installs it.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.handleUncaught()
    }
}
