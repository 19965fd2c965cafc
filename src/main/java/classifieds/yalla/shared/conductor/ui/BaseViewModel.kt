/*
 * Ties a view model's coroutine and Rx work to lifecycle calls made by its host. presenterScope
 * and presenterSubsScope2 live from construction until onDestroy, which cancels and disposes them
 * for good. viewScope is rebuilt on each onAttachView and cancelled on onDetachView, so work
 * launched in it stops whenever the view goes away. Both scopes run on the main dispatcher and
 * share one handler that passes uncaught coroutine failures to handleUncaught.
 */
package classifieds.yalla.shared.conductor.ui

import classifieds.yalla.shared.core.exception.handleUncaught
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class BaseViewModel {

    /**
     * Keyed with CoroutineExceptionHandler.Key so coroutines in either scope find it as their
     * uncaught-exception handler.
     */
    private val coroutineExceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key)
    private var viewScopeJob: CompletableJob = SupervisorJob()
    /**
     * This first scope is usable before any attach; each onAttachView replaces it. SupervisorJob
     * keeps one failing child from cancelling its siblings.
     */
    protected var viewScope: CoroutineScope = CoroutineScope(viewScopeJob + Dispatchers.Main.immediate + coroutineExceptionHandler)
    protected var isAttached = false
    private val presenterScopeJob: CompletableJob = SupervisorJob()
    protected val presenterScope: CoroutineScope = CoroutineScope(presenterScopeJob + Dispatchers.Main.immediate + coroutineExceptionHandler)

    protected val presenterSubsScope2: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    open fun onAttachView() {
        isAttached = true
        // A cancelled job cannot be restarted, so a fresh job and scope are needed; without them,
        // launches after a reattach would never run.
        viewScopeJob = SupervisorJob()
        viewScope = CoroutineScope(viewScopeJob + Dispatchers.Main.immediate + coroutineExceptionHandler)
    }

    open fun onCreate() {
    }

    open fun onDestroy() {
        presenterSubsScope2.dispose()
        // The job is a val and is never recreated, so presenterScope cannot start work again after
        // this call.
        presenterScopeJob.cancel()
    }

    open fun onDetachView() {
        isAttached = false
        viewScopeJob.cancel()
        viewScope.cancel()
    }

    class CoroutineErrorHandler(
        key: CoroutineExceptionHandler.Key
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.handleUncaught()
        }
    }
}
