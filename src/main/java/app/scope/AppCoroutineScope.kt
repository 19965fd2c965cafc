/*
 * Supplies a coroutine scope whose single root SupervisorJob keeps one failed child from
 * cancelling the others. Its dispatcher is IO by default, and the supplied handler receives
 * uncaught exceptions.
 */
package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AppCoroutineScope(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    exceptionHandler: CoroutineExceptionHandler
) : CoroutineScope {

    // Root job of the scope, combined with the dispatcher, handler and name
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + dispatcher + exceptionHandler + CoroutineName("AppScope")
    )

    /**
     * Exposes the inner scope's context, so coroutines launched on this object share its job,
     * handler and dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
