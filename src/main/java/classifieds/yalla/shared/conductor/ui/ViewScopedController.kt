/*
 * A controller base for any inflated view, with a coroutine scope whose life matches the view's.
 * The scope always combines a SupervisorJob, the immediate main dispatcher and an exception
 * handler. It is built in the constructor and rebuilt in onCreateView for every new view, then
 * cancelled, together with viewDisposableScope, in onDestroyView. The configuration-postponement
 * and window-theme hooks behave as in the Compose controller.
 */
package classifieds.yalla.shared.conductor.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.bluelinelabs.conductor.ControllerArgs
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import disposable.DisposableScope
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Base Controller class which provides potentially cancellable [viewDisposableScope] - cancelled on [ViewScopedController.onDestroyView] call.
 */
abstract class ViewScopedController : LifecycleController, BackPressHandler {

    protected val viewDisposableScope = DisposableScope()

    /**
     * The Bundle constructor uses the fallback handler and the ControllerArgs constructor uses the
     * standard one; in the code shown, both call handleUncaught.
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler

    /**
     * Replaced with each new view, because onDestroyView cancels the old job and a cancelled job
     * cannot start new children.
     */
    private var viewScopeJob: CompletableJob

    /**
     * Reassigned per view, so code must read it afresh instead of caching it across view
     * recreation.
     */
    protected var viewScope: CoroutineScope

    private var _containerView: View? = null
    override val containerView: View?
        get() = _containerView

    private var hasExited = false

    private var wasDetachedBefore: Boolean = false

    private var isConfigurationChangedPostponedForUI: Boolean = false

    protected constructor(args: Bundle) : super(args) {
        coroutineExceptionHandler = ViewScopeFallbackExceptionHandler(CoroutineExceptionHandler.Key)
        // A SupervisorJob means one failing child coroutine does not cancel its siblings, and
        // Main.immediate runs launches made on the main thread without redispatching them.
        viewScopeJob = SupervisorJob()
        viewScope = CoroutineScope(
            viewScopeJob + Dispatchers.Main.immediate + coroutineExceptionHandler,
        )
    }

    protected constructor(args: ControllerArgs?) : super(args) {
        coroutineExceptionHandler = ViewScopeExceptionHandler(CoroutineExceptionHandler.Key)
        viewScopeJob = SupervisorJob()
        viewScope = CoroutineScope(
            viewScopeJob + Dispatchers.Main.immediate + coroutineExceptionHandler,
        )
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?,
    ): View {
        val view = inflateView(inflater, container, savedViewState)
        _containerView = view
        view.setViewTreeLifecycleOwner(this)
        view.setViewTreeViewModelStoreOwner(this)
        view.setViewTreeSavedStateRegistryOwner(this)
        // Example: the view is destroyed when another controller is pushed and recreated on pop;
        // without this fresh job, coroutines launched in the new view would be cancelled at once.
        viewScopeJob = SupervisorJob()
        viewScope = CoroutineScope(
            viewScopeJob + Dispatchers.Main.immediate + coroutineExceptionHandler
        )
        // Binding happens after the scope is ready, so onBindView can launch coroutines in
        // viewScope.
        onBindView(view, savedViewState)
        return view
    }

    protected abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View

    protected abstract fun onBindView(view: View, savedViewState: Bundle?)

    protected open fun onApplyWindowTheme(view: View?) {
        // for override
    }

    protected open fun onApplyWindowTheme() {
        // for override
    }

    protected open fun onAttachedConfigurationChanged() {
        // for override
    }

    /**
     * The flag is set while detached and consumed by onAttach, so several detached changes
     * collapse into one callback.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (isAttached) {
            if (isConfigurationChangedPostponedForUI) {
                isConfigurationChangedPostponedForUI = false
            }
            onAttachedConfigurationChanged()
        } else {
            isConfigurationChangedPostponedForUI = true
        }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        onApplyWindowTheme()
        onApplyWindowTheme(null)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        if (isConfigurationChangedPostponedForUI) {
            isConfigurationChangedPostponedForUI = false
            onAttachedConfigurationChanged()
        }
        // Re-attach only; first-attach theming already ran in onContextAvailable with a null view.
        if (wasDetachedBefore) {
            wasDetachedBefore = false
            onApplyWindowTheme()
            onApplyWindowTheme(view)
        }
    }

    override fun onChangeEnded(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeEnded(changeHandler, changeType)
        hasExited = !changeType.isEnter
        if (isDestroyed) {
            applicationContext
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (hasExited) {
            applicationContext
        }
    }

    override fun onDestroyView(view: View) {
        applicationContext
        super.onDestroyView(view)
        _containerView = null
        viewDisposableScope.dispose()
        // Cancels every coroutine launched for this view; the next onCreateView builds a new
        // scope.
        viewScopeJob.cancel()
        viewScope.cancel()
    }

    override fun onDetach(view: View) {
        wasDetachedBefore = true
        super.onDetach(view)
    }

    /**
     * Back is not consumed unless a subclass overrides this.
     */
    override fun onBackPressed(): Boolean = false
}
