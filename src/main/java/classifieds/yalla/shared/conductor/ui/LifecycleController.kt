/*
 * Base Conductor controller that exposes a lifecycle, a ViewModelStore and a SavedStateRegistry by
 * delegating to a ControllerLifecycleOwner built around itself, so AndroidX components can observe
 * and scope to it. It also forwards configuration changes from the application context to an
 * overridable hook, registering for them while the controller has a context and unregistering when
 * it loses it.
 */
package classifieds.yalla.shared.conductor.ui

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import com.bluelinelabs.conductor.ControllerArgs
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.toBundle

abstract class LifecycleController : Controller, LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner {

    constructor(args: Bundle) : super(args)
    constructor(args: ControllerArgs?) : super(args.toBundle())

    /**
     * Creating the owner adds a lifecycle listener to this controller, so lifecycle events follow
     * from this point on.
     */
    private val lifecycleOwner: ControllerLifecycleOwner = ControllerLifecycleOwner(this)
    override val lifecycle: Lifecycle
        get() = lifecycleOwner.lifecycle
    override val viewModelStore: ViewModelStore
        get() = lifecycleOwner.viewModelStore
    override val savedStateRegistry: SavedStateRegistry
        get() = lifecycleOwner.savedStateRegistry

    /** The view this controller shows; subclasses that keep their own view return it here. */
    open val containerView: View?
        get() = view

    /**
     * Receives the new configuration while the controller has a context. Subclasses decide what to
     * redo.
     */
    open fun onConfigurationChanged(newConfig: Configuration) {
    }

    /**
     * One instance is kept so the object later unregistered is the same one that was registered.
     */
    private val configurationCallbacks = object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            this@LifecycleController.onConfigurationChanged(newConfig)
        }

        @Deprecated("Deprecated in Java")
        override fun onLowMemory() {
        }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // Registered on the application context, matching the unregister call, so callbacks go
        // through to onConfigurationChanged until onContextUnavailable.
        context.applicationContext.registerComponentCallbacks(configurationCallbacks)
    }

    override fun onContextUnavailable() {
        // Unregisters before the superclass runs, while applicationContext can still be reached;
        // if it is null, the step is skipped.
        applicationContext?.unregisterComponentCallbacks(configurationCallbacks)
        super.onContextUnavailable()
    }
}
