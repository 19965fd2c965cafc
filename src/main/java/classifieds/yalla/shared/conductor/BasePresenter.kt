/*
 * Base presenter that holds the attached view and two lifetimes of work. The view scope, with its
 * coroutines and disposables, is rebuilt in onAttachView and torn down in onDetachView. The
 * presenter scope lives until onDestroy. Both coroutine scopes run on the main dispatcher under a
 * SupervisorJob, so one failed child does not cancel its siblings, and uncaught failures go to
 * handleUncaught.
 */
package classifieds.yalla.shared.conductor

import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.core.exception.handleUncaught
import disposable.DisposableScope
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class BasePresenter<V> : BackPressHandler {
    var view: V? = null
        protected set

    protected val viewScopeDisposables = DisposableScope()
    protected val presenterSubsScope2 = DisposableScope()

    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.handleUncaught()
    }

    /**
     * A cancelled job cannot start new work, so onAttachView makes a fresh job and scope on every
     * attach.
     */
    private var viewScopeJob: CompletableJob = SupervisorJob()
    protected var viewScope: CoroutineScope = CoroutineScope(viewScopeJob + Dispatchers.Main.immediate + coroutineExceptionHandler)

    private val presenterScopeJob: CompletableJob = SupervisorJob()
    protected val presenterScope: CoroutineScope = CoroutineScope(presenterScopeJob + Dispatchers.Main.immediate + coroutineExceptionHandler)

    open fun onCreate() {

    }

    open fun onDestroy() {
        presenterSubsScope2.clear()
        // Never recreated, so coroutines launched in presenterScope after onDestroy are cancelled
        // at once.
        presenterScopeJob.cancel()
    }

    open fun onAttachView(view: V) {
        this.view = view
        viewScopeJob = SupervisorJob()
        viewScope = CoroutineScope(viewScopeJob + Dispatchers.Main.immediate + coroutineExceptionHandler)
    }

    open fun onDetachView() {
        viewScopeDisposables.clear()

        viewScopeJob.cancel()
        viewScope.cancel()

        view = null
    }

    override fun onBackPressed(): Boolean {
        return false
    }

}
