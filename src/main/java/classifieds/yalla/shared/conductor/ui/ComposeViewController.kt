/*
 * Base for Conductor controllers whose view is always a ComposeView. When the view is created, the
 * controller registers itself as the view tree's lifecycle, ViewModelStore and saved-state owner,
 * then hands the view to the subclass, which usually calls setContent. Configuration changes that
 * arrive while detached are held back until the next attach. Window-theme hooks run when context
 * becomes available and again on each re-attach after a detach. Destroying the view drops the
 * reference and disposes viewDisposableScope.
 */
package classifieds.yalla.shared.conductor.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.bluelinelabs.conductor.ControllerArgs
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import disposable.DisposableScope

abstract class ComposeViewController protected constructor(args: ControllerArgs?) : LifecycleController(args),
    BackPressHandler {

    protected open val enableApplyWindowTheme = true

    protected val viewDisposableScope = DisposableScope()

    private var _containerView: ComposeView? = null
    /**
     * Null before onCreateView and after onDestroyView.
     */
    override val containerView: ComposeView?
        get() = _containerView

    /**
     * True when the most recent completed change was an exit rather than an enter.
     */
    private var hasExited = false

    /**
     * Set on every detach, so onAttach can tell a re-attach from the first attach; theming for the
     * first attach already ran in onContextAvailable.
     */
    private var wasDetachedBefore: Boolean = false

    private var isConfigurationChangedPostponedForUI: Boolean = false

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?,
    ): View {
        val view = ComposeView(container.context)
        _containerView = view
        // The owners are set before the subclass hook runs, so composables can resolve lifecycle,
        // ViewModel and saved state as soon as content is set.
        view.setViewTreeLifecycleOwner(this)
        view.setViewTreeViewModelStoreOwner(this)
        view.setViewTreeSavedStateRegistryOwner(this)
        onCreateView(view, savedViewState)
        return view
    }

    protected abstract fun onCreateView(view: ComposeView, savedViewState: Bundle?)

    /**
     * Does nothing when no view exists, for example after onDestroyView.
     */
    protected fun setContent(content: @Composable () -> Unit) {
        _containerView?.setContent(content)
    }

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
     * Back is not consumed by default.
     */
    override fun onBackPressed(): Boolean = false

    /**
     * Example: three rotations while detached only set the flag; the next onAttach then calls
     * onAttachedConfigurationChanged once.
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
        // No view exists yet at this point, so the view-taking variant receives null.
        onApplyWindowTheme()
        onApplyWindowTheme(null)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        if (isConfigurationChangedPostponedForUI) {
            isConfigurationChangedPostponedForUI = false
            onAttachedConfigurationChanged()
        }
        // Only a re-attach re-applies the theme, this time with the real view.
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
        // The reference is cleared after the superclass finishes, so containerView stays readable
        // during super.onDestroyView.
        _containerView = null
        viewDisposableScope.dispose()
    }

    override fun onDetach(view: View) {
        wasDetachedBefore = true
        super.onDetach(view)
    }
}
